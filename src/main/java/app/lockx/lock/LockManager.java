package app.lockx.lock;

import android.content.Context;

import b.b.c.a.b_2;

public class LockManager extends b_2.a_2 {
    public static LockManager instance;

    public LockListener listener;
    public boolean enabled;

    public b.b.d.a_2 store;
    public b_2 lockHelper;

    public LockManager(Context context) {
        lockHelper = new b_2(context);
    }

    public boolean isLockEnabled() {
        return lockHelper.b();
    }

    /**
     * Starts fingerprint authentication; its result reaches the listener until stopListening.
     */
    public void startListening(LockListener listener) {
        this.listener = listener;
        this.store = new b.b.d.a_2();
        lockHelper.a(0, store, this, null);
    }

    public void stopListening() {
        if (store != null) {
            store.a();
            store = null;
        }
        listener = null;
    }

    @Override
    public void onAuthenticationSucceeded() {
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

    /**
     * Creates the shared instance on the first call only; later calls return that instance and
     * ignore the context they pass.
     */
    public static LockManager getInstance(Context context) {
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
