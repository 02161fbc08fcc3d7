package app.adapter;

/** Hosts a video; its media view stays null until the caller sets one. */
public class VideoHost {
    /**
     * Public and mutable; onVideoMediaReady does nothing while it is null.
     */
    public MediaView mediaView;
}
