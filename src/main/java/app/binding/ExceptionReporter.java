/*
 * Adapts an ErrorCollector to the ErrorSink interface: the one-argument log hands the exception
 * and the stored collector to ErrorCollector.report, and the two-argument log passes this
 * reporter, the exception and the string to CharsetConstants.log.
 */
package app.binding;

import app.log.CharsetConstants;
import app.log.ErrorSink;

public final class ExceptionReporter implements ErrorSink {

    public final ErrorCollector collector;

    public ExceptionReporter(ErrorCollector collector) {
        this.collector = collector;
    }

    @Override
    public final void log(Exception e) {
        ErrorCollector.report(collector, e);
    }

    @Override
    public void log(Exception exception, String s) {
        CharsetConstants.log(this, exception, s);
    }
}
