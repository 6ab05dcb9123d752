/*
 * Returns the given supplier's Throwable; a null supplier throws NullPointerException.
 */
package app.error;

public final class ThrowableHelper {
    private ThrowableHelper() {

    }

    public static Throwable getThrowable(ThrowableSupplier supplier) {
        return supplier.getThrowable();
    }
}
