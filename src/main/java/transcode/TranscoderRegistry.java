/*
 * Keeps an ordered list of transcoders, each tied to a source class and a target class, and finds
 * one for a resource class and a requested class. If the resource class is already assignable to
 * the requested class, the passthrough transcoder is returned; otherwise the first matching entry
 * wins. All methods synchronize on the registry, so registration and lookup can come from
 * different threads.
 */
package transcode;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    /**
     * Kept in registration order, with duplicates allowed; earlier entries shadow later entries
     * that match the same request.
     */
    private final List transcoders = new ArrayList();

    public synchronized ResourceTranscoder getTranscoder(Class resourceClass, Class transcodeClass) {
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return PassthroughTranscoder.getInstance();
        }
        for (TranscoderEntry entry : (List<TranscoderEntry>) transcoders) {
            if (entry.isSupported(resourceClass, transcodeClass)) {
                return entry.transcoder;
            }
        }
        // Finding no match is an error here, whereas getTranscodedClasses returns an empty list
        // instead.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass
                + " to " + transcodeClass);
    }

    public synchronized List getTranscodedClasses(Class resourceClass, Class transcodeClass) {
        List transcodedClasses = new ArrayList();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodedClasses.add(transcodeClass);
            return transcodedClasses;
        }
        for (TranscoderEntry transcoder : (List<TranscoderEntry>) transcoders) {
            if (transcoder.isSupported(resourceClass, transcodeClass)
                    && !transcodedClasses.contains(transcoder.toClass)) {
                transcodedClasses.add(transcoder.toClass);
            }
        }
        return transcodedClasses;
    }

    public synchronized void register(
            Class fromClass, Class toClass, ResourceTranscoder transcoder) {
        transcoders.add(new TranscoderEntry(fromClass, toClass, transcoder));
    }

    private static final class TranscoderEntry {
        final Class fromClass;

        final Class toClass;

        final ResourceTranscoder transcoder;

        TranscoderEntry(
                Class fromClass, Class toClass, ResourceTranscoder transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean isSupported(Class resourceClass, Class transcodeClass) {
            // Matches subtypes on the source side and supertypes on the requested side. For
            // example, an entry from Drawable to byte[] serves a request from BitmapDrawable to
            // byte[], because Drawable is assignable from BitmapDrawable.
            return fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(toClass);
        }
    }
}
