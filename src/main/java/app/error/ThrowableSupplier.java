/*
 * Abstract source read by ThrowableHelper.getThrowable, which returns its result unchanged.
 */
package app.error;

/**
 * 提供一个 Throwable。
 */
public abstract class ThrowableSupplier {
    public abstract Throwable getThrowable();
}
