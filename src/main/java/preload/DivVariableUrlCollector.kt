/*
 * Starts a bitmap load for every URL found in the card's string and URL variables. It uses the
 * same LoadTracker counting as the div walk and collects the load references.
 */
package preload

import com.yandex.div2.DivData
import com.yandex.div2.DivVariable
import com.yandex.div.core.images.DivImageLoader
import com.yandex.div.core.images.LoadReference

class DivVariableUrlCollector(
    private val callback: LoadTracker,
    private val imageLoader: DivImageLoader
) : VariableVisitor() {

    private val urlVariableRefs: MutableList<LoadReference> = mutableListOf()

    /**
     * Number, integer, boolean, color, dict and array variables all fall through to here and load
     * nothing.
     */
    override fun visitVariable(variable: DivVariable) {
    }

    override fun visitStringVariable(data: DivVariable.Str) {
        val url = data.value.value // Extract the string value from the variable.
        // One string can hold several URLs, and each distinct one is counted and loaded
        // separately.
        UrlUtils.extractUrls(url).forEach { extractedUrl ->
            callback.incrementPending()
            val ref = imageLoader.loadBitmap(
                extractedUrl, UrlUtils.createImageRequest(callback, extractedUrl)
            )
            urlVariableRefs.add(ref)
        }
    }

    override fun visitUrlVariable(data: DivVariable.Url) {
        val uri = data.value.value // Extract the URI value from the variable.
        UrlUtils.extractUrlsFromUri(uri).forEach { extractedUrl ->
            callback.incrementPending()
            val ref = imageLoader.loadBitmap(
                extractedUrl, UrlUtils.createImageRequest(callback, extractedUrl)
            )
            urlVariableRefs.add(ref)
        }
    }

    /**
     * With no variables the list comes back empty and nothing is added to the tracker's pending
     * count.
     */
    fun collectVariableUrls(divData: DivData): List<LoadReference> {
        divData.variables?.forEach { variable -> visit(variable) }
        return urlVariableRefs
    }
}
