/*
 * Keeps Encoder entries keyed by data type, in registration order. getEncoder returns the first
 * entry whose type is the requested class or one of its supertypes, or null if none match. Both
 * public methods are synchronized.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    private final List<EncoderEntry<?>> encoders = new ArrayList<>();
    private static final class EncoderEntry<T> {
        private final Class<T> type;
        final Encoder encoder;

        EncoderEntry(Class<T> type, Encoder encoder) {
            this.type = type;
            this.encoder = encoder;
        }

        boolean handles(Class<?> dataClass) {
            return type.isAssignableFrom(dataClass);
        }
    }

    public synchronized <T> void register(Class<T> dataClass, Encoder encoder) {
        encoders.add(new EncoderEntry<>(dataClass, encoder));
    }

    @SuppressWarnings("NullAway")
    public synchronized <T> Encoder getEncoder(Class<T> dataClass) {
        // The scan follows registration order, so an earlier entry for a supertype shadows later
        // entries for its subtypes.
        for (EncoderEntry<?> entry : encoders) {
            if (entry.handles(dataClass)) {
                    return entry.encoder;
            }
        }
        return null;
    }
}
