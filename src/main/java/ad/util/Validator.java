/*
 * Precondition checks that throw instead of returning a result: IllegalStateException when called
 * before OM SDK activation, IllegalArgumentException for bad arguments. validateCreative rejects
 * an impression owner of NONE and rejects NATIVE ownership combined with a DEFINED_BY_JAVASCRIPT
 * creative or impression type.
 */
package ad.util;

import android.text.TextUtils;

import com.iab.omid.library.vungle.adsession.CreativeType;
import com.iab.omid.library.vungle.adsession.ImpressionType;
import com.iab.omid.library.vungle.adsession.Owner;

import ad.sdk.OmSdkActivation;

public class Validator {

    public static void ensureActivated() {
        if (!OmSdkActivation.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    /**
     * Checks run in order, so Owner.NONE is reported first even when the types are also invalid.
     */
    public static void validateCreative(Owner impressionOwner, CreativeType creativeType, ImpressionType impressionType) {
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }

        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT) {
            if (impressionOwner == Owner.NATIVE) {
                throw new IllegalArgumentException(
                        "ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript"
                );
            }
        }

        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT) {
            if (impressionOwner == Owner.NATIVE) {
                throw new IllegalArgumentException(
                        "ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript"
                );
            }
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkMaxLength(String subject, int length, String message) {
        // A string exactly length characters long passes; only a longer one throws. A null subject
        // throws NullPointerException.
        if (subject.length() > length) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String string, String message) {
        // TextUtils.isEmpty treats null and the empty string alike, so both throw.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }
}
