package app.adapter;

/** Hosts the listener that ad events are dispatched to. */
public class EventHost {
    public final AdEventListener listener;

    /**
     * Kept as given, even null; final, so it cannot be swapped.
     */
    public EventHost(AdEventListener listener) {
        this.listener = listener;
    }
}
