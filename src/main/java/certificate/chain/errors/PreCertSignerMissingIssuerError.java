/*
 * Singleton verification failure for a chain whose PreCertificate signing certificate has no
 * issuer; toString describes the case.
 */
package certificate.chain.errors;

import verification.VerificationResult;

public final class PreCertSignerMissingIssuerError extends VerificationResult.Invalid.Failure {
    /**
     * Code uses this single shared instance; because the constructor is private, no other instance
     * exists.
     */
    public static final PreCertSignerMissingIssuerError instance = new PreCertSignerMissingIssuerError();

    private PreCertSignerMissingIssuerError() {
    }

    @Override
    public String toString() {
        return "Chain with PreCertificate signed by PreCertificate Signing Cert must contain issuer";
    }
}
