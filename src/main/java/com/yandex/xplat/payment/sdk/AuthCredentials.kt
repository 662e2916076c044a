/*
 * Turns an optional token and uid into a wrapped result. If both are missing, the result is
 * success with no credentials. If only one is missing, the error is reported and a failure is
 * returned. If both are set, the result is success with the credentials.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ErrorReporter
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.ExpressionWrapperFactory
import com.yandex.xplat.common.isNullOrEmpty

open class AuthCredentials(val oauthToken: String, val uid: String) {

    companion object {

        /**
         * Null and empty count alike, so a null token with uid "42" takes the missing-oauth branch
         * and fails.
         */
        fun create(oauthToken: String?, uid: String?): ExpressionWrapper<AuthCredentials?> {
            val oauthTokenIsNullOrEmpty = oauthToken.isNullOrEmpty()
            val uidIsNullOrEmpty = uid.isNullOrEmpty()
            if (oauthTokenIsNullOrEmpty && uidIsNullOrEmpty) {
                // neither value is set: no credentials
                return ExpressionWrapperFactory.success(null)
            }
            if (oauthTokenIsNullOrEmpty && !uidIsNullOrEmpty) {
                val error = MobileBackendAuthError.oauthFieldMissingError()
                ErrorReporter.report(error.message)
                return ExpressionWrapperFactory.failure(error)
            }
            if (!oauthTokenIsNullOrEmpty && uidIsNullOrEmpty) {
                val error = MobileBackendAuthError.uidFieldMissingError()
                ErrorReporter.report(error.message)
                return ExpressionWrapperFactory.failure(error)
            }
            // The checks above rule out every missing value, so neither non-null assertion can
            // throw here.
            return ExpressionWrapperFactory.success(AuthCredentials(oauthToken!!, uid!!))
        }
    }
}
