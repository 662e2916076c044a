/*
 * Keeps ResourceEncoder entries keyed by data class, in registration order. getDecoder returns the
 * encoder of the first entry whose class is the requested class or one of its supertypes. If no
 * entry matches, it returns null. Both methods are synchronized on the registry.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class DecoderRegistry {
    private final List<DecoderEntry<?>> decoders = new ArrayList<>();

    public synchronized <T> void add(
            Class<T> dataClass, ResourceEncoder decoder) {
        decoders.add(new DecoderEntry<>(dataClass, decoder));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized <T> ResourceEncoder getDecoder(Class<T> dataClass) {
        int size = decoders.size();
        // The first match wins, so an entry for a broad type such as Object, if registered
        // earlier, hides later and more specific entries.
        for (int i = 0; i < size; i++) {
            DecoderEntry<?> entry = decoders.get(i);

            if (entry.handles(dataClass)) {
                return entry.decoder;

            }
        }

        return null;
    }

    private static final class DecoderEntry<T> {
        private final Class<T> dataClass;
        final ResourceEncoder decoder;

        DecoderEntry(Class<T> dataClass, ResourceEncoder decoder) {
            this.dataClass = dataClass;
            this.decoder = decoder;
        }

        boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
