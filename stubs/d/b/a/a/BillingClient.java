package d.b.a.a;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Billing library's client. No store is reached: nothing is owned, and a buy
 * flow ends unpaid (response 3, billing unavailable, with no purchases).
 */
public class BillingClient {
    public static final int BILLING_UNAVAILABLE = 3;
    public final m listener;

    public BillingClient(m listener) {
        this.listener = listener;
    }

    public List<l> queryPurchases(String type) {
        return new ArrayList<>();
    }

    /**
     * Fails at once through the listener; the library opens Play's purchase screen instead.
     */
    public void launchBillingFlow(Activity activity, String sku, String type) {
        listener.a(BILLING_UNAVAILABLE, null);
    }

    /**
     * Ends the connection.
     */
    public void a() {
    }
}
