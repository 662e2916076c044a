/*
 * Static helpers for media metadata retrieval: closing a resource while discarding checked
 * exceptions, widening int arrays to long arrays, matching a byte signature at the start of a
 * buffer, and attaching a MediaDataSource to a MediaMetadataRetriever.
 */
package media.retriever;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

import java.io.Closeable;

class RetrieverUtils {

    static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }

        try {
            c.close();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
        }
    }

    static long[] toLongArray(Object array) {
        if (array instanceof int[]) {
            int[] intArray = (int[]) array;
            long[] longArray = new long[intArray.length];
            for (int i = 0; i < intArray.length; ++i) {
                longArray[i] = intArray[i];
            }
            return longArray;
        } else if (array instanceof long[]) {
            // A long[] comes back as the same array object, so later writes through the result
            // change the input.
            return (long[]) array;
        } else {
            // Any other type, including null, yields null rather than an exception.
            return null;
        }
    }

    static boolean startsWith(byte[] buf, byte[] signature) {
        if (buf == null || signature == null) {
            return false;
        }
        // A buffer shorter than the signature cannot match, while an empty signature matches any
        // non-null buffer.
        if (buf.length < signature.length) {
            return false;
        }

        for (int i = 0; i < signature.length; i++) {
            if (buf[i] != signature[i]) {
                return false;
            }
        }
        return true;
    }

    static class DataSourceSetter {
        private DataSourceSetter() {
        }

        static void attachDataSource(MediaMetadataRetriever retriever, MediaDataSource mediaDataSource) {
            retriever.setDataSource(mediaDataSource);
        }
    }

    private RetrieverUtils() {
    }

}
