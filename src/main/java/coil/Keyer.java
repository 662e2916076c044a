/*
 * Contract that turns data plus request Options into a String key.
 */
package coil;

import coil.request.Options;

/**
 * 缓存的key
 */
public interface Keyer {
    String key(Object data, Options options);
}
