/*
 * Runs the lock screen in one of two modes chosen by intent extras. The static starters build the
 * intents: setup intents carry EXTRA_SETUP and a level and are started for a result with request
 * code 100, while check intents carry the locked package. initViews reads the extras and
 * configures either the PIN view or the pattern view, and the chosen view calls back through
 * PassListener. Fingerprint results arrive through LockManager.LockListener between onResume and
 * onPause. A successful setup ends with RESULT_OK, and a successful check ends in unlock.
 */
package app.lockx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.lock.LockType;
import app.lock.LockTypeManager;
import app.lock.RelockMode;
import app.lockx.R;
import app.lockx.applist.AppSettings;
import app.lockx.lock.LockManager;
import app.lockx.password.ClassicLockView;
import app.lockx.password.PatternLockView;

import core.app.base.ActivityLauncher;
import core.app.password.PassListener;

import java.util.Random;

/**
 * Lock screen. In setup mode it asks for a new PIN or pattern twice and returns RESULT_OK; in check
 * mode it guards a locked app until the right PIN, pattern or fingerprint is given.
 */
public class PasswordActivity extends ActivityLauncher implements PassListener, LockManager.LockListener, View.OnClickListener {
    public static final String EXTRA_SETUP = "extra_setup";
    public static final String EXTRA_PACKAGE = "extra_package";
    public static final String EXTRA_LOCK_TYPE = "extra_lock_type";
    public static final String EXTRA_LEVEL = "extra_level";
    /**
     * Colours for the RANDOM background mode; initData picks one for each launch.
     */
    public static final int[] RANDOM_COLORS = {0xFF263238, 0xFF1A237E, 0xFF004D40, 0xFF4A148C, 0xFFB71C1C, 0xFF3E2723};

    /**
     * Set from EXTRA_SETUP. It is false for intents built by checkIntent, because they omit that
     * extra.
     */
    public boolean isSetup;
    public String lockedPackage;
    public LockType lockType;
    /**
     * Either the PIN length or the pattern grid size, taken from the caller or from storedLevel.
     */
    public int level;
    public TextView messageView;
    public ClassicLockView classicView;
    public PatternLockView patternView;

    public static void startSetupPassword(Activity activity, LockType lockType) {
        // Uses the level saved in settings; startSetupPasswordWithLevel lets a caller pass a
        // different level.
        startSetupPasswordWithLevel(activity, lockType, storedLevel(lockType));
    }

    public static void startSetupPasswordWithLevel(Activity activity, LockType lockType, int level) {
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.putExtra(EXTRA_SETUP, true);
        intent.putExtra(EXTRA_LOCK_TYPE, lockType.toString());
        intent.putExtra(EXTRA_LEVEL, level);
        // Request code 100 is the value that WelcomeActivity and ResetPasswordActivity check
        // together with RESULT_OK.
        activity.startActivityForResult(intent, 100);
    }

    public static void startPasswordCheck(Activity activity, String lockedPackage, LockType lockType) {
        // No request code is used, because check mode reports nothing back and only finishes.
        activity.startActivity(checkIntent(activity, lockedPackage, lockType));
    }

    public static void startLockedApp(Context context, String lockedPackage, LockType lockType) {
        Intent intent = checkIntent(context, lockedPackage, lockType);
        // Android requires this flag when an activity is started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Intent checkIntent(Context context, String lockedPackage, LockType lockType) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra(EXTRA_PACKAGE, lockedPackage);
        // The lock type travels as its toString text and initViews turns it back with valueOf, so
        // both sides rely on toString giving the constant's name.
        intent.putExtra(EXTRA_LOCK_TYPE, lockType.toString());
        return intent;
    }

    /**
     * The stored level index as a PIN length (4 to 6) or a pattern grid size (3 to 5).
     */
    public static int storedLevel(LockType lockType) {
        if (lockType == LockType.PIN) {
            // For example, a stored classic level of 1 gives a 5-digit PIN, and a stored pattern
            // level of 0 gives a 3 x 3 grid.
            return 4 + AppSettings.getInstance().getPassLevelClassic();
        }
        return 3 + AppSettings.getInstance().getPassLevelPattern();
    }

    /**
     * ClassicLockView is handed the random-keyboard setting as soon as the inflater creates it, so
     * its keys are shuffled once, when its inflation finishes.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (ClassicLockView.class.getName().equals(name)) {
            ClassicLockView view = new ClassicLockView(context, attrs);
            view.setIsRandomKeyboard(AppSettings.getInstance().isRandomKeyboard());
            return view;
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_password;
    }

    @Override
    public void initViews() {
        Intent intent = this.getIntent();
        this.isSetup = intent.getBooleanExtra(EXTRA_SETUP, false);
        this.lockedPackage = intent.getStringExtra(EXTRA_PACKAGE);
        // valueOf throws if the extra is missing or names no constant, so every starter has to put
        // EXTRA_LOCK_TYPE.
        this.lockType = LockType.valueOf(intent.getStringExtra(EXTRA_LOCK_TYPE));
        // Check intents carry no level and fall back to the stored one, which must match the level
        // the password was saved with.
        this.level = intent.getIntExtra(EXTRA_LEVEL, storedLevel(this.lockType));
        this.messageView = this.findViewById(R.id.tvMessage);
        this.classicView = this.findViewById(R.id.classicView);
        this.patternView = this.findViewById(R.id.patternView);
        View forgot = this.findViewById(R.id.tvForgot);
        // There is no old password to reset during setup, so the link is hidden; otherwise onClick
        // opens ResetPasswordActivity.
        if (this.isSetup) {
            forgot.setVisibility(View.GONE);
        } else {
            forgot.setOnClickListener(this);
        }
        if (this.lockType == LockType.PIN) {
            this.patternView.setVisibility(View.GONE);
            // The PIN view is given its sibling views from this layout, and setPasswordLevel sets
            // its length.
            this.classicView.setEPass(this.findViewById(R.id.ePass));
            this.classicView.setIvBackSpace(this.findViewById(R.id.ivBackSpace));
            this.classicView.setDivider(this.findViewById(R.id.divider));
            this.classicView.setIsSetup(this.isSetup);
            this.classicView.setPasswordLevel(this.level);
            this.classicView.setOnPassListener(this);
        } else {
            this.classicView.setVisibility(View.GONE);
            this.patternView.setGridSize(this.level);
            this.patternView.setIsSetup(this.isSetup);
            // Invisible mode applies only when checking, so during setup the pattern is always
            // drawn.
            this.patternView.setInvisible(!this.isSetup && AppSettings.getInstance().isInvisibleMode());
            this.patternView.setOnPassListener(this);
        }
    }

    @Override
    public void initData() {
        // The same text view later shows the confirm, mismatch and wrong-password messages from
        // the callbacks.
        this.messageView.setText(this.isSetup ? R.string.enter_new_password : R.string.enter_password);
        View root = this.findViewById(R.id.viewRoot);
        AppSettings.BackgroundMode background = AppSettings.getInstance().getBackground();
        if (background == AppSettings.BackgroundMode.RANDOM) {
            // nextInt over the array length gives an index from 0 to 5, which selects one of the
            // six colours.
            root.setBackgroundColor(RANDOM_COLORS[new Random().nextInt(RANDOM_COLORS.length)]);
        } else if (background == AppSettings.BackgroundMode.APPICON && this.lockedPackage != null) {
            try {
                root.setBackground(this.getPackageManager().getApplicationIcon(this.lockedPackage));
            } catch (PackageManager.NameNotFoundException e) {
                // the theme's background stays
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fingerprint unlock is used only in check mode. This activity is the listener and
        // receives onUnlocked or onLocked.
        if (!this.isSetup && AppSettings.getInstance().isFingerprintEnabled() && LockManager.getInstance(this.getApplicationContext()).isFingerprintAvailable()) {
            LockManager.getInstance(this.getApplicationContext()).startListening(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is called on every pause, whether or not onResume started listening.
        LockManager.getInstance(this.getApplicationContext()).stopListening();
    }

    @Override
    public void onBackPressed() {
        // In check mode, back brings the home screen forward and finishes, so the locked app
        // underneath is not shown.
        if (this.isSetup) {
            super.onBackPressed();
            return;
        }
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(home);
        this.finish();
    }

    @Override
    public void onClick(View view) {
        // Only the forgot link registers this listener, so any click that arrives here comes from
        // that link.
        ActivityLauncher.launch(this, ResetPasswordActivity.class);
    }

    @Override
    public void onFirstInputEntered() {
        // Setup only: the view now waits for the repeat entry.
        this.messageView.setText(R.string.confirm_password);
    }

    @Override
    public void onPasswordConfirmed() {
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onPasswordMismatch() {
        // For patterns the view has already dropped the first entry, so the next entry starts
        // setup over.
        this.messageView.setText(R.string.password_mismatch);
    }

    @Override
    public void onPasswordCorrect() {
        this.unlock();
    }

    @Override
    public void onPasswordIncorrect() {
        // The screen stays open for another try; nothing here limits the number of attempts.
        this.messageView.setText(R.string.wrong_password);
    }

    @Override
    public void onUnlocked() {
        // A fingerprint success takes the same path as a correct PIN or pattern.
        this.unlock();
    }

    @Override
    public void onLocked() {
        this.messageView.setText(R.string.fingerprint_not_recognized);
    }

    /**
     * Outside IMMEDIATELY mode the service stops locking until home or screen-off sets it again.
     */
    public void unlock() {
        if (AppSettings.getInstance().getReLockDelay() != RelockMode.IMMEDIATELY) {
            // In IMMEDIATELY mode the flag is left set, so the next launch of the locked app asks
            // again.
            LockTypeManager.getInstance().passwordEnabled = false;
        }
        this.finish();
    }
}
