package app.adapter;

import org.json.JSONObject;

/** Supplies a JSON payload. */
public interface JsonSource {
    /**
     * Gives a JSONObject, whereas MultiListener.get gives the stored string.
     */
    JSONObject getJsonPayload();
}
