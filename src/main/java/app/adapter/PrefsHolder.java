package app.adapter;

import android.content.SharedPreferences;

/** Holds the SharedPreferences that settings are read from. */
public class PrefsHolder {
    public final SharedPreferences prefs;

    /**
     * Kept as given; reads go to these prefs, so later edits show.
     */
    public PrefsHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
