// Stand-in for the app's wrapper of the Amazon in-app purchasing SDK (not served), which
// StoreBillingHelper loads by name: the store is "Amazon" and every purchase comes back unpaid,
// so the BUY and SUBSCRIBE flags stay unset.
package billing;

import android.app.Activity;
import android.content.Context;

public class StoreBilling {
    /** Purchases asked for, for the record; none is ever granted. */
    public static int purchaseRequests;

    public static void init(Context context) {
    }

    public static void buy(Activity activity) {
        purchaseRequests++;
    }

    public static String type() {
        return "Amazon";
    }
}
