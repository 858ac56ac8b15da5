/*
 * Base for the screen tests, with helpers over Robolectric: building activities through their
 * lifecycle, popping started intents, running the main looper, writing preferences, enabling the
 * accessibility service in secure settings, faking installed apps and tapping PIN digits. Helpers
 * that touch Prefs.instance depend on freshSingletons having run, and JUnit runs @Before methods
 * before each test.
 */
package app.lockx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.lock.LockTypeManager;
import app.lockx.activity.MainActivity;
import app.lockx.activity.PasswordActivity;
import app.lockx.applist.AppSettings;
import app.lockx.applist.InstalledAppFinder;
import app.lockx.applist.LockDatabase;
import app.lockx.applist.SessionHolder;
import app.lockx.lock.LockManager;
import app.util.LocaleHelper;
import app.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Locale;

/**
 * Shared setup: each test starts with the app's process-wide singletons made anew, as a new
 * process would, and drops them afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LockXTestBase {
    /**
     * The application Robolectric creates for the test; helpers start activities and read started
     * intents through it.
     */
    public final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshSingletons() {
        // Clearing first means no singleton left set from elsewhere leaks in; only Prefs and
        // LocaleHelper are then rebuilt here.
        dropSingletons();
        Prefs.instance = new Prefs(app);
        LocaleHelper.instance = new LocaleHelper(app);
    }

    @After
    public void dropSingletons() {
        Prefs.instance = null;
        LocaleHelper.instance = null;
        AppSettings.instance = null;
        LockTypeManager.instance = null;
        LockDatabase.instance = null;
        InstalledAppFinder.instance = null;
        LockManager.instance = null;
        SessionHolder.instance = null;
        // Resets the default locale to US because the language test changes the JVM default to
        // German.
        Locale.setDefault(Locale.US);
    }

    public static void idle() {
        // Runs every task queued on the main looper now, so posted work, broadcasts and callbacks
        // finish before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Intent nextStarted() {
        // Pops the oldest intent the application recorded as started, or null when none is left;
        // each call consumes one.
        return shadowOf(app).getNextStartedActivity();
    }

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup() drives create, start, post-create, resume and visible, so the returned activity
        // has its views ready.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    public void setPref(String key, String value) {
        Prefs.instance.preferences.edit().putString(key, value).commit();
    }

    public void enableService() {
        ContentResolver resolver = app.getContentResolver();
        // The service counts as enabled only with both settings written; the component string is
        // package, slash, class.
        Settings.Secure.putInt(resolver, "accessibility_enabled", 1);
        Settings.Secure.putString(resolver, "enabled_accessibility_services", "app.lockx/app.lockx.service.AppAccessibilityService");
    }

    /** Installs an app with one activity, answering the given intent categories. */
    public void installApp(String packageName, String activityName, String label, String... categories) {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(packageName, activityName);
        packageManager.addActivityIfNotPresent(component);
        // The label goes straight into the package's application info, so label lookups return it.
        packageManager.getInternalMutablePackageInfo(packageName).applicationInfo.nonLocalizedLabel = label;
        // With no categories the activity gets no intent filter, so MAIN queries such as launcher
        // or home resolution do not find it.
        if (categories.length > 0) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            for (String category : categories) {
                filter.addCategory(category);
            }
            packageManager.addIntentFilterForActivity(component, filter);
        }
    }

    /** Starts the launcher activity and waits until its app list is shown. */
    public MainActivity startMain() throws InterruptedException {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Polls up to 250 times, 20 ms apart, about five seconds; sleeping lets other threads
        // progress while idle runs what they posted. It returns even if the list never shows, and
        // the caller's assertions then fail.
        for (int i = 0; i < 250 && main.appList.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        return main;
    }

    public static void typePin(PasswordActivity activity, String pin) {
        for (char digit : pin.toCharArray()) {
            // Each character's offset from '0' picks the button, so "2580" presses buttons 2, 5, 8
            // and 0; a non-digit gives an index outside 0 to 9.
            activity.classicView.buttons.get(digit - '0').performClick();
        }
    }
}
