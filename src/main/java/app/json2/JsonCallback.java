/*
 * Receives a JSONObject together with the URL string it is reported for.
 */
package app.json2;

import org.json.JSONObject;

public interface JsonCallback {

    void onResult(String url, JSONObject json);
}
