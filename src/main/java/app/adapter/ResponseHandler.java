package app.adapter;

/** Handles the response of a request; the caller hands it in. */
public interface ResponseHandler {
    /**
     * Receives the same RequestTarget instance that MultiListener was built with.
     */
    void attachTarget(RequestTarget target);
}
