/* Stand-in for the User Messaging Platform SDK (com.google.android.ump:user-messaging-platform, not served here): only the members this project calls. Consent is never granted by the stand-in: there is no form for anyone to answer. */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
