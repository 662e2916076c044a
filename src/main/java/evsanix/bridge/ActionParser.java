/*
 * Turns a JSONObject into an ActionContext through its single parse method.
 */
package evsanix.bridge;

import org.json.JSONObject;

public interface ActionParser {
	ActionContext parse(JSONObject jSONObject);
}
