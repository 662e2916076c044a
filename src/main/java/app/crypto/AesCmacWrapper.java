/*
 * Holds an AES-CMAC implementation only when Tink is not restricted to FIPS mode. The constructor
 * checks the not-FIPS compatibility flag and throws GeneralSecurityException when it fails.
 */
package app.crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.mac.a_2;
import com.google.crypto.tink.mac.g_2;

import java.security.GeneralSecurityException;

public final class AesCmacWrapper implements g_2 {
    private static final TinkFipsUtil.AlgorithmFipsCompatibility fipsCompatibility = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
    private final a_2 mac;

    public AesCmacWrapper(a_2 aes_cmac_jce) throws GeneralSecurityException {
        if (fipsCompatibility.isCompatible()) {
            this.mac = aes_cmac_jce;
            return;
        }
        throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
    }
}
