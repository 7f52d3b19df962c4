package app.platform;

/**
 * Platform services used by the game: sign-in, messages, score submission,
 * localized strings and stored values.
 */
public interface GameServices {
    /** Callback interface for sign-in result notifications. */
    interface SignInCallback {
        /**
         * signedIn carries the outcome of a sign-in attempt. Instances are registered through
         * setSignInListener.
         */
        void onResult(boolean signedIn);
    }

    /** Returns the identifier of the signed-in account. */
    String getAccountId();

    /** Shows the given message to the user. */
    void showMessage(String message);

    /** Starts sign-in. */
    void signIn();

    /**
     * Submits a score.
     * @param key   the score key
     * @param score the value to record
     * @param mode  the game mode identifier
     */
    void submitScore(String key, int score, int mode);

    /**
     * Resolves a localization key to a display string.
     * @param key  the localization key
     * @param lang the language code
     * @return the localized string
     */
    String getLocalizedString(String key, String lang);

    /** Returns true if the user is currently signed in. */
    boolean isSignedIn();

    /**
     * Sets the listener to be notified about sign-in results.
     * @param listener the callback
     */
    void setSignInListener(SignInCallback listener);

    /**
     * Reads a stored integer value.
     * @param key          the storage key
     * @param defaultValue the fallback value
     * @return the stored value
     */
    int getStoredInt(String key, int defaultValue);
}
