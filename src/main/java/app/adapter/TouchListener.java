package app.adapter;

import android.view.MotionEvent;

/** Receives touch events and the ad events that are dispatched through it. */
public interface TouchListener {
    void onTouchEvent(MotionEvent event);

    /**
     * Takes Object; MultiListener hands it on to the host's listener.
     */
    void dispatchEvent(Object event);
}
