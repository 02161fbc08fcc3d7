package app.adapter;

import android.content.SharedPreferences;

/** Holds the SharedPreferences that the flag configuration is read from. */
public class ConfigHolder extends PrefsHolder {
    /**
     * MultiListener.get reads flag_configuration from these prefs, or gives "{}".
     */
    public ConfigHolder(SharedPreferences prefs) {
        super(prefs);
    }
}
