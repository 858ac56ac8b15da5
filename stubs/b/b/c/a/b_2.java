package b.b.c.a;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;

/**
 * Stand-in for the support library's fingerprint manager (obfuscated as b.b.c.a.b): hands on to
 * android.hardware.fingerprint.FingerprintManager.
 */
public class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public FingerprintManager manager() {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /**
     * True when fingerprint hardware is present and a fingerprint is enrolled.
     */
    public boolean b() {
        FingerprintManager manager = manager();
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public void a(int flags, b.b.d.a_2 cancel, final a_2 callback, Handler handler) {
        FingerprintManager manager = manager();
        if (manager == null) {
            return;
        }
        manager.authenticate(null, cancel == null ? null : cancel.signal, flags, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onAuthenticationSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthenticationFailed();
            }
        }, handler);
    }

    /**
     * Authentication callback.
     */
    public static abstract class a_2 {
        public void onAuthenticationSucceeded() {
        }

        public void onAuthenticationFailed() {
        }
    }
}
