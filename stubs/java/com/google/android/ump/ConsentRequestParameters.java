/* Stand-in for the User Messaging Platform SDK (com.google.android.ump:user-messaging-platform, not served here): only the members this project calls. Consent is never granted by the stand-in: there is no form for anyone to answer. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAge(boolean tagForUnderAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
