/* Stand-in for the User Messaging Platform SDK (com.google.android.ump:user-messaging-platform, not served here): only the members this project calls. Consent is never granted by the stand-in: there is no form for anyone to answer. */
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
