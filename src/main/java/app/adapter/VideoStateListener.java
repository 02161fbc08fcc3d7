package app.adapter;

/** Told when a video's media view is ready, and handed the handler that a request answers to. */
public interface VideoStateListener {
    void onVideoMediaReady();

    /**
     * Takes Object; the test passes a ResponseHandler, which gets the target.
     */
    void attach(Object media);
}
