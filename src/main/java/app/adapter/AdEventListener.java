package app.adapter;

/** Receives ad events; the caller hands it in. */
public interface AdEventListener {
    /**
     * Gets the very AdEvent object given to dispatchEvent, not a copy.
     */
    void onEvent(AdEvent event);
}
