/*
 * Singleton verification failure for a certificate chain that has no issuer; toString gives its
 * message.
 */
package certificate.chain.errors;

import verification.VerificationResult;

public final class ChainMissingIssuerError extends VerificationResult.Invalid.Failure {
    /**
     * Code uses this single shared instance; the private constructor stops others from being made.
     */
    public static final ChainMissingIssuerError instance = new ChainMissingIssuerError();

    private ChainMissingIssuerError() {
    }

    @Override
    public String toString() {
        return "Chain with PreCertificate or Certificate must contain issuer";
    }
}
