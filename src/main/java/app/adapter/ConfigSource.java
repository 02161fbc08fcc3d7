package app.adapter;

/** Supplies a configuration value. */
public interface ConfigSource {
    /**
     * MultiListener returns the stored string here, or "{}" when unset.
     */
    Object get();
}
