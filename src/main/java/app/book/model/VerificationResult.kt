/*
 * Limits verification outcomes to two kinds: a success that carries contact details and a
 * communication type, or a Failure subclass that supplies an error and its type.
 */
package app.book.model

import com.lanvivan.core.model.CommunicationType
import com.lanvivan.core.model.VerificationErrorType

sealed class VerificationResult {

    data class Success(
        val email: String?,
        val phoneNumber: String?,
        val communicationType: CommunicationType,
    ) : VerificationResult()

    abstract class Failure protected constructor() : VerificationResult() {
        abstract val error: Throwable
        abstract val errorType: VerificationErrorType
    }
}
