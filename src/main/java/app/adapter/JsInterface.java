package app.adapter;

/** The JavaScript side of a media view; the caller hands it in. */
public interface JsInterface {
    /**
     * onVideoMediaReady sends "_videoMediaView" here, once for each call.
     */
    void handle(String message);
}
