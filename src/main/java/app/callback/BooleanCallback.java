package app.callback;

/** Simple callback interface for boolean results. */
public interface BooleanCallback {
    /**
     * Only success is passed; no other data reaches the callback.
     */
    void onResult(boolean success);
}
