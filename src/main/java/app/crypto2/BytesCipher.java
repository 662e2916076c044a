/*
 * Contract for transforming a byte array under an integer mode, which may fail.
 */
package app.crypto2;

import java.security.GeneralSecurityException;

public interface BytesCipher {
    byte[] transform(byte[] input, int mode) throws GeneralSecurityException;
}
