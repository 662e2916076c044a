/*
 * Specializes BaseUploadRequest so that a transport error carried in Response2 becomes an
 * RTMUploadResult through toUploadResult, while responses without an error use the base mapping.
 */
package upload2

import app.network5.ChatFetcher
import app.network5.Response2
import app.util2.BaseUploadRequest
import app.util2.UploadCallback
import com.yandex.browser.rtm.RTMUploadResult

class UploadRequest(
    url: String,
    payload: String,
    network: ChatFetcher,
    callback: UploadCallback
) : BaseUploadRequest(url, payload, network) {

    override fun upload(): RTMUploadResult {
        return super.upload()
    }

    override fun mapResponse(response: Response2): RTMUploadResult? {
        val throwable = response.error
        // A null error fails the is-check and falls through to the base mapping.
        return if (throwable is Throwable) {
            throwable.toUploadResult()
        } else {
            super.mapResponse(response)
        }
    }
}
