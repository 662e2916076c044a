/*
 * Holds key bytes as a copied ByteArrayWrapper. Instances come only from create, which demands a
 * non-null SecretKeyAccess and passes data to wrap, so null data also ends in a
 * NullPointerException.
 */
package crypto.bytes;

import com.google.crypto.tink.SecretKeyAccess;

public final class SecretKeyHandle {
    private final ByteArrayWrapper keyset;

    private SecretKeyHandle(ByteArrayWrapper keyset) {
        this.keyset = keyset;
    }

    public static SecretKeyHandle create(byte[] data, SecretKeyAccess secretKeyAccess) {
        if (secretKeyAccess == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }
        return new SecretKeyHandle(ByteArrayWrapper.wrap(data));
    }

    public int size() {
        return keyset.size();
    }
}
