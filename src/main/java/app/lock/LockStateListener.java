/*
 * Callbacks for lock events: unlock, lock, password change, lock shown or hidden.
 */
package app.lock;

public interface LockStateListener {
    void onUnlocked();
    void onLocked();
    void onPasswordChanged();
    void onLockShown();
    void onLockHidden();
}
