package core.app.password;

/**
 * Results of a lock view: the two setup rounds, and the check against the saved hash.
 */
public interface PassListener {
    /**
     * During setup, onFirstInputEntered is followed by onPasswordConfirmed or onPasswordMismatch.
     */
    void onFirstInputEntered();

    void onPasswordConfirmed();

    void onPasswordMismatch();

    void onPasswordCorrect();

    void onPasswordIncorrect();
}
