package verification

/**
 * The result of verifying a certificate chain's timestamps; an invalid one carries its failure.
 */
sealed class VerificationResult {

    sealed class Invalid : VerificationResult() {

        /**
         * A failure whose description is its toString.
         */
        abstract class Failure : Invalid()
    }
}
