/*
 * Computes SHA-1 digests of byte arrays, or of strings taken as UTF-8 bytes. Each call gets a new
 * MessageDigest through getMessageDigest, which turns an unknown algorithm name into an
 * IllegalArgumentException.
 */
package digest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Utils {

    public static MessageDigest getMessageDigest(final String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static MessageDigest getSha1Digest() {
        return getMessageDigest("SHA-1");
    }

    public static byte[] sha1(final String data) {
        return sha1(data.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] sha1(final byte[] data) {
        return getSha1Digest().digest(data);
    }
}
