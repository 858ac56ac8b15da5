/*
 * Adapts the platform fingerprint service to a two-method listener. One shared instance is created
 * by getInstance. startListening stores the listener and starts authentication with a fresh
 * cancellation signal, and success and failure callbacks go to onUnlocked and onLocked.
 * stopListening cancels the signal and drops the listener, so results that arrive later are
 * ignored.
 */
package app.lockx.lock;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public class LockManager extends FingerprintManager.AuthenticationCallback {
    public static LockManager instance;

    public LockListener listener;
    public boolean enabled;

    public CancellationSignal cancellationSignal;
    public FingerprintManager fingerprintManager;

    public LockManager(Context context) {
        // getSystemService can return null when the service is absent, which is why the uses below
        // check for null first.
        fingerprintManager = context.getSystemService(FingerprintManager.class);
    }

    /**
     * True when fingerprint hardware is present and a fingerprint is enrolled.
     */
    public boolean isFingerprintAvailable() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Starts fingerprint authentication; its result reaches the listener until stopListening.
     */
    public void startListening(LockListener listener) {
        this.listener = listener;
        // A new signal is needed for each call, because a cancelled CancellationSignal stays
        // cancelled and cannot serve another authentication.
        this.cancellationSignal = new CancellationSignal();
        if (fingerprintManager != null) {
            fingerprintManager.authenticate(null, cancellationSignal, 0, this, null);
        }
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        // With the listener null, the callbacks below do nothing if the system still reports a
        // result.
        listener = null;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (listener != null) {
            listener.onUnlocked();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (listener != null) {
            listener.onLocked();
        }
    }

    public static LockManager getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored once the instance
        // exists.
        if (instance == null) {
            instance = new LockManager(context);
        }
        return instance;
    }

    public interface LockListener {
        void onLocked();

        void onUnlocked();
    }
}
