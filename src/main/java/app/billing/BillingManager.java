/*
 * Keeps purchase states in the default shared preferences under keys of the form type:sku, so
 * isProPurchased can answer without a billing connection. startConnection creates the client,
 * writes purchasedState for each in-app purchase the client returns and then calls the listener.
 * launchBuyFlow uses that client, so it must come after startConnection.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import d.b.a.a.BillingClient;
import d.b.a.a.l;
import d.b.a.a.m;

/**
 * Connects to billing, records the purchases and keeps their state in the app's preferences.
 */
public class BillingManager {
    /**
     * The value stored for a bought item. A missing key reads as 0 in isProPurchased, which counts
     * as not bought.
     */
    public static int purchasedState = 1;
    public BillingClient billingClient;

    public void startConnection(Context context, Listener listener, m purchasesListener) {
        this.billingClient = new BillingClient(purchasesListener);
        for (l purchase : this.billingClient.queryPurchases("inapp")) {
            // The value returned by a() becomes the sku part of the key.
            savePurchaseState(context, purchase.a(), purchasedState, "inapp");
        }
        listener.onComplete();
    }

    public void launchBuyFlow(Activity activity, String sku, String type) {
        this.billingClient.launchBillingFlow(activity, sku, type);
    }

    public static void savePurchaseState(Context context, String sku, int state, String type) {
        // For example, type inapp and sku app.lockx.pro give the key inapp:app.lockx.pro, which is
        // the key isProPurchased reads. apply() updates the in-memory copy at once and writes to
        // disk later.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(type + ":" + sku, state).apply();
    }

    public static boolean isProPurchased(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("inapp:app.lockx.pro", 0) == purchasedState;
    }

    public interface Listener {
        void onComplete();
    }
}
