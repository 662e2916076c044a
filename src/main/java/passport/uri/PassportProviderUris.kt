package passport.uri

import android.net.Uri

object PassportProviderUris {
    val uidUri: Uri = Uri.Builder()
        .scheme("content")
        .authority("yandex.auto.PassportUidContentProvider")
        .appendPath("uid")
        .build()

    /**
     * Shares the authority with uidUri and differs only in the last path segment.
     */
    private val staffAccountTokenUri: Uri = Uri.Builder()
        .scheme("content")
        .authority("yandex.auto.PassportUidContentProvider")
        .appendPath("staff_or_beta_tester_account_token")
        .build()

    private val uidColumns: Array<String> = arrayOf("uid_id")

    private val staffAccountTokenColumns: Array<String> = arrayOf("staff_account_token_id")
}
