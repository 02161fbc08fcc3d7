package app.adapter;

/** Told of an error. */
public interface ErrorListener {
    /**
     * Takes any Throwable, so unchecked exceptions and errors fit too.
     */
    void onError(Throwable throwable);
}
