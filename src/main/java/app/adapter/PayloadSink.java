package app.adapter;

/** Accepts delivered payloads; the caller hands it in. */
public interface PayloadSink {
    /**
     * deliver passes the Payload bound at construction itself, not a copy.
     */
    void accept(Payload payload);
}
