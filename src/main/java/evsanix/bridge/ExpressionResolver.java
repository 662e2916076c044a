/*
 * Resolves colors and maps from a JSONObject and a string key.
 */
package evsanix.bridge;

import java.util.Map;

import org.json.JSONObject;

public interface ExpressionResolver {
	Integer resolveColor(JSONObject jSONObject, String str, Integer defaultColor);

	Map resolveMap(JSONObject jSONObject, String str);

	abstract class ColorResolverDefaults {
		public static Integer resolveColorDefaults(ExpressionResolver expressionResolver, JSONObject jSONObject,
												   String str, Integer defaultColor, int i, Object obj) {
			if (obj != null) {
				throw new UnsupportedOperationException(
						"Super calls with default arguments not supported in this target, function: resolveColor");
			}
			// Kotlin default-argument bridge: bit 4 of i marks the third parameter, defaultColor,
			// as omitted, so it becomes null. For example, i = 4 passes null, while i = 0 keeps
			// the given color. A non-null obj signals a super call and is rejected above.
			if ((i & 4) != 0) {
				defaultColor = null;
			}
			return expressionResolver.resolveColor(jSONObject, str, defaultColor);
		}
	}
}
