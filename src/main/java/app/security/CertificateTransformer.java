package app.security;

import java.security.cert.X509Certificate;

/**
 * Maps a certificate to another certificate.
 */
public interface CertificateTransformer {
    /**
     * Returns the certificate to use in place of the given one.
     */
    X509Certificate transform(final X509Certificate certificate);
}
