/*
 * Maps an upload failure to an RTMUploadResult with HTTP status -1 and a status chosen by the
 * exception type.
 */
package upload2

import com.yandex.browser.rtm.RTMUploadResult
import java.io.IOException
import javax.net.ssl.SSLException

fun Throwable.toUploadResult(): RTMUploadResult {
    val httpStatusCode = -1
    // SSLException extends IOException, so it must be tested first to yield TLS_ERROR.
    val uploadStatus = when (this) {
        is SSLException -> RTMUploadResult.Status.TLS_ERROR
        is IOException -> RTMUploadResult.Status.GENERIC_CONNECTIVITY_ERROR
        else -> RTMUploadResult.Status.UNKNOWN
    }
    return RTMUploadResult(httpStatusCode, uploadStatus)
}
