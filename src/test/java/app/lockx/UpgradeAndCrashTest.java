/*
 * Checks two app-wide paths: the pro upgrade, which stays unpaid until a purchase update arrives,
 * and the uncaught-exception handler, which must kill the process and open a crash screen showing
 * the stack trace.
 */
package app.lockx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.billing.BillingManager;
import app.lock.LockTypeManager;
import app.lockx.activity.CrashActivity;
import app.lockx.activity.MainActivity;

import d.b.a.a.l;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;

public class UpgradeAndCrashTest extends LockXTestBase {

    @Test
    public void upgradeStaysUnpaidUntilPurchaseUpdate() throws Exception {
        LockTypeManager.getInstance().savePassword("1234");
        enableService();
        MainActivity main = startMain();
        main.onMenuItemClick(main.toolbar.getMenu().findItem(R.id.menu_upgrade));
        assertFalse(BillingManager.isProPurchased(app));
        // Choosing upgrade shows the loading container while nothing is purchased yet.
        assertEquals(View.VISIBLE, main.loadingContainer.getVisibility());

        // After main.a receives a one-element list holding an l made from the string
        // app.lockx.pro, the test expects the pro purchase to be recorded and the loader hidden.
        // It also expects the loader hidden on a newly started main screen.
        main.a(0, Collections.singletonList(new l("app.lockx.pro")));
        assertTrue(BillingManager.isProPurchased(app));
        assertEquals(View.GONE, main.loadingContainer.getVisibility());
        assertEquals(View.GONE, startMain().loadingContainer.getVisibility());
    }

    @Test
    public void uncaughtExceptionShowsCrashScreen() {
        // Calls the installed default handler directly. Under Robolectric, ShadowProcess only
        // records the kill, so the test keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        Intent crash = nextStarted();
        assertEquals(CrashActivity.class.getName(), crash.getComponent().getClassName());
        CrashActivity activity = start(CrashActivity.class, crash);
        String shown = ((TextView) activity.findViewById(R.id.tvCrash)).getText().toString();
        assertTrue(shown.startsWith("java.lang.IllegalStateException: boom"));
        // The text must start with the exception's toString and include frames from this class,
        // where the exception was created.
        assertTrue(shown.contains("at app.lockx.UpgradeAndCrashTest"));
    }
}
