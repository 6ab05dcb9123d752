/*
 * Turns a millisecond duration into a two-field clock string with caller-supplied unit labels. It
 * then lays the string out as a centred StaticLayout exactly as wide as the text. The Builder
 * fills in the paint and labels, and build refuses to return a formatter without a paint because
 * buildLayout measures with it.
 */
package app.badge;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.Locale;

public class TimeTextFormatter {
    
    public TextPaint textPaint;
    public SpannableStringBuilder textBuilder;
    public String hourLabel = "";
    public String minuteLabel = "";
    public String secondLabel = "";

    /**
     * Reuses the single SpannableStringBuilder, clearing its text and spans before appending. The
     * layout width is the measured text width, so the string fits on one line.
     */
    public Layout buildLayout(long timestamp) {
        String time = formatTime(timestamp);

        int textWidth = (int) textPaint.measureText(time);

        textBuilder.clear();
        textBuilder.clearSpans();
        textBuilder.append(time);

        return new StaticLayout(
            textBuilder, 
            textPaint, 
            textWidth, 
            Layout.Alignment.ALIGN_CENTER, 
            1.0f,
            0.0f, 
            true);
    }

    /**
     * Splits the duration into whole hours, minutes and seconds and keeps two fields. 3,725,000 ms
     * is 1 h 2 min 5 s and formats as "01", hour label, "02", minute label. 125,000 ms gives "02",
     * minute label, "05", second label. The labels become part of the format pattern, so they must
     * not contain %.
     */
    public final String formatTime(long timestamp) {
        
        int hour = (int) (timestamp / 3600000L);
        timestamp -= hour * 3600000;

        int minute = (int) (timestamp / 60000L);
        timestamp -= minute * 60000;

        int second = (int) (timestamp / 1000L);

        Locale locale = Locale.getDefault();

        String editedHour = String.format(locale, "%02d", hour);
        String editedMinute = String.format(locale, "%02d", minute);
        String editedSecond = String.format(locale, "%02d", second);

        String hourLabel = this.hourLabel == null ? "" : this.hourLabel;
        String minuteLabel = this.minuteLabel == null ? "" : this.minuteLabel;
        String secondLabel = this.secondLabel == null ? "" : this.secondLabel;

        if (hour > 0) {
            String format = "%s" + hourLabel + "%s" + minuteLabel;
            return String.format(locale, format, editedHour, editedMinute);
        }else {
            String format = "%s" + minuteLabel + "%s" + secondLabel;
            return String.format(locale, format, editedMinute, editedSecond);
        }
    }

    /**
     * Instances come only from the Builder.
     */
    private TimeTextFormatter() {}

    public static class Builder {

        public TimeTextFormatter formatter = new TimeTextFormatter();

        public Builder setTextPaint(TextPaint textPaint) {
            formatter.textPaint = textPaint;
            formatter.textBuilder = new SpannableStringBuilder();
            return this;
        }

        public Builder setHourLabel(String label) {
            formatter.hourLabel = label;
            return this;
        }

        public Builder setMinuteLabel(String label) {
            formatter.minuteLabel = label;
            return this;
        }

        public Builder setSecondLabel(String label) {
            formatter.secondLabel = label;
            return this;
        }

        /**
         * Returns the same instance on every call, so later setter calls on this Builder still
         * change it.
         */
        public TimeTextFormatter build() {
            if (formatter.textPaint == null) {
                throw new NullPointerException("must use setTextPaint()");
            }

            return formatter;
        }
    }
}
