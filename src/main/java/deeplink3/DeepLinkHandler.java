/*
 * Abstract handler that receives a deep-link Uri together with a map and a JSON object.
 */
package deeplink3;

import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

public abstract class DeepLinkHandler {
    public abstract void handle(Uri uri, Map map, JSONObject jSONObject);
}
