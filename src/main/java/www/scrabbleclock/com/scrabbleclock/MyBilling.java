package www.scrabbleclock.com.scrabbleclock;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import billing.BillingStore;

/**
 * Buys the remove-ads product from the store. A paid purchase stores "isAdsDisable" = true in
 * "mypref", which turns the interstitial and the promo off.
 */
public class MyBilling {
    private static MyBilling object;
    private final Activity activity;
    private final BillingStore store = new BillingStore();

    private MyBilling(Activity activity) {
        this.activity = activity;
    }

    /**
     * The one MyBilling, made on first use for the given activity, and made again when another
     * activity asks.
     */
    public static MyBilling getObject(Activity activity) {
        if (object == null || object.activity != activity)
            object = new MyBilling(activity);
        return object;
    }

    public void purchaseRemoveAds() {
        if (store.purchase(activity, "remove_ads")) {
            activity.getSharedPreferences("mypref", Activity.MODE_PRIVATE).edit().putBoolean("isAdsDisable", true).commit();
            Toast.makeText(activity, "Thank you! Ads are removed.", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "The purchase did not complete.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hands a purchase flow's result to the store.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        store.handleActivityResult(requestCode, resultCode, data);
    }
}
