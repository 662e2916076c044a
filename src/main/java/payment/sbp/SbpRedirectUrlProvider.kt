package payment.sbp

import android.content.Context

class SbpRedirectUrlProvider(
    private val context: Context,
) {
    fun getRedirectUrl(): String {
        return "$REDIRECT_SCHEME://${context.packageName}$SBP_AUTH_PATH"
    }

    private companion object {
        const val REDIRECT_SCHEME = "plus"
        const val SBP_AUTH_PATH = "/sbp/redirect"
    }
}
