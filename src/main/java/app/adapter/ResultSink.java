package app.adapter;

/** Hands a result on to a sink, and transforms data with a key. */
public interface ResultSink {
    void deliver(Object sink);

    /**
     * The test finds both arrays unchanged; only the bound state changes.
     */
    void transform(byte[] data, byte[] key);
}
