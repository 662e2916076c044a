package serialization2;

import org.json.JSONObject;

/**
 * Interface to be implemented by classes that can be converted to JSON.
 */
public interface JsonConvertible {
    /**
     * Converts this object to a JSON representation.
     *
     * @return JSONObject representation of this object
     */
    JSONObject toJson();
}
