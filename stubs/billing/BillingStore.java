// Stand-in for the app store's billing service: a billing service is not rebuilt here. It
// answers every purchase unpaid; only a test's own call to setPaidForTest may change that.
package billing;

import android.app.Activity;
import android.content.Intent;

public class BillingStore {
    private static boolean paid = false;

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    /** Asks to buy the product; true when the store answers paid. */
    public boolean purchase(Activity activity, String productId) {
        return paid;
    }

    /** Takes a purchase flow's result; this stand-in runs no flow, so none is a purchase. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
