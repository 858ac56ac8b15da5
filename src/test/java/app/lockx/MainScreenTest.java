/*
 * Covers the main screen: the first-run path through welcome and PIN setup, the permission prompt
 * while the accessibility service is off, the two-group app list with lock toggling, and search.
 * Tests walk screens by hand. Each activity records the intent it starts, the test pops it with
 * nextStarted and builds the next activity from it, and receiveResult passes a result back to the
 * screen that asked for it.
 */
package app.lockx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.lock.LockTypeManager;
import app.lockx.activity.MainActivity;
import app.lockx.activity.PasswordActivity;
import app.lockx.activity.PermissionActivity;
import app.lockx.activity.WelcomeActivity;
import app.lockx.applist.LockDatabase;
import app.lockx.service.AppAccessibilityService;

import common.util.crypto.hash.PasswordHasher;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends LockXTestBase {

    @Test
    public void firstRunSetsPinThenOpensMainScreen() throws Exception {
        // With no saved PIN, the main screen finishes at once and hands on to the welcome screen.
        MainActivity main = startMain();
        assertTrue(main.isFinishing());
        Intent welcomeIntent = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        WelcomeActivity welcome = start(WelcomeActivity.class, welcomeIntent);
        welcome.findViewById(R.id.btnStart).performClick();
        Intent setup = nextStarted();
        PasswordActivity password = start(PasswordActivity.class, setup);
        // Entering 2580 twice completes setup, and the saved hash must match it.
        typePin(password, "2580");
        typePin(password, "2580");
        assertTrue(password.isFinishing());
        assertTrue(PasswordHasher.matches("2580", LockTypeManager.getInstance().getSavedPassword()));

        // Delivering RESULT_OK for the setup intent makes the welcome screen open the main screen
        // and finish.
        shadowOf(welcome).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void permissionPromptClosesWhenServiceStarts() throws Exception {
        // A PIN is saved but the service is not enabled in settings, and the test expects the main
        // screen to open the permission prompt.
        LockTypeManager.getInstance().savePassword("1234");
        startMain();
        Intent prompt = nextStarted();
        assertEquals(PermissionActivity.class.getName(), prompt.getComponent().getClassName());

        PermissionActivity permission = start(PermissionActivity.class, prompt);
        assertFalse(permission.isFinishing());
        // Creating the service and running the looper while the prompt is open must make the
        // prompt finish.
        Robolectric.setupService(AppAccessibilityService.class);
        idle();
        assertTrue(permission.isFinishing());
    }

    /**
     * Saves a PIN, enables the service, installs one app without categories and one with the
     * launcher category, and locks only the first. The list test expects the first in userApps and
     * the launcher app in systemApps.
     */
    public MainActivity mainWithApps() throws Exception {
        LockTypeManager.getInstance().savePassword("1234");
        enableService();
        installApp("com.whatsapp", "com.whatsapp.Main", "WhatsApp");
        installApp("com.example.notes", "com.example.notes.Main", "Notes", Intent.CATEGORY_LAUNCHER);
        LockDatabase.getInstance(app).insertPackage("com.whatsapp");
        return startMain();
    }

    @Test
    public void listShowsBothGroupsAndTapTogglesLock() throws Exception {
        MainActivity main = mainWithApps();
        assertEquals(1, main.adapter.userApps.size());
        assertEquals("WhatsApp", main.adapter.userApps.get(0).label);
        assertTrue(main.adapter.userApps.get(0).selected);
        assertEquals(1, main.adapter.systemApps.size());
        assertEquals("Notes", main.adapter.systemApps.get(0).label);
        assertFalse(main.adapter.systemApps.get(0).selected);

        // getChildView(1, 0, ...) builds the row for the first child of group 1, the system group.
        // One click adds the package to the lock database, and a second click removes it and
        // clears selected.
        View row = main.adapter.getChildView(1, 0, false, null, main.appList);
        row.performClick();
        assertTrue(LockDatabase.getInstance(app).hasPackage("com.example.notes"));
        row.performClick();
        assertFalse(LockDatabase.getInstance(app).hasPackage("com.example.notes"));
        assertFalse(main.adapter.systemApps.get(0).selected);
    }

    @Test
    public void searchFiltersBothGroupsAndCloseRestores() throws Exception {
        MainActivity main = mainWithApps();
        main.onMenuItemClick(main.toolbar.getMenu().findItem(R.id.menu_search));
        assertEquals(View.VISIBLE, main.searchView.getVisibility());
        assertEquals(View.GONE, main.mainView.getVisibility());

        // "NOT" matches only the Notes label, which shows that the filter ignores case: group 0
        // drops to zero children and group 1 keeps one.
        main.searchInput.setText("NOT");
        assertEquals(0, main.adapter.getChildrenCount(0));
        assertEquals(1, main.adapter.getChildrenCount(1));

        // Closing search must bring both groups back to one child each and show the main view
        // again.
        main.onMenuItemClick(main.toolbar.getMenu().findItem(R.id.menu_close));
        assertEquals(1, main.adapter.getChildrenCount(0));
        assertEquals(1, main.adapter.getChildrenCount(1));
        assertEquals(View.VISIBLE, main.mainView.getVisibility());
    }
}
