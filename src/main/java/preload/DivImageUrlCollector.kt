/*
 * Walks every div in a card's states and starts an image load for each image URL the card asks to
 * preload, collecting the returned load references. Each typed visit first runs defaultVisit to
 * handle the div's backgrounds, then handles its own image fields. Container types recurse into
 * their children through visit. Every load is counted on the shared LoadTracker before it starts,
 * and its callback reports back to that same tracker.
 */
package preload

import com.yandex.div.core.images.DivImageLoader
import com.yandex.div.core.images.LoadReference
import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivBackground
import com.yandex.div2.DivData

class DivImageUrlCollector(
    private val callback: LoadTracker,
    private val imageLoader: DivImageLoader
) : DivVisitor<Unit>() {

    /**
     * Every load started during a walk adds its reference here, and collectImageUrls returns this
     * list, so a second call on one instance appends to the first call's results.
     */
    private val imageRefs: MutableList<LoadReference> = mutableListOf()

    /**
     * Only image backgrounds are scanned, and only when their preloadRequired resolves to true.
     */
    private fun collectBackgroundUrls(div: Div, resolver: ExpressionResolver) {
        // A div with no background list adds nothing here, and one Image background can yield
        // several URLs, each loaded on its own.
        div.value().background?.forEach { background ->
            if (background is DivBackground.Image) {
                if (background.value.preloadRequired.evaluate(resolver)) {
                    UrlUtils.extractUrlsFromExpression(background.value.imageUrl)
                        .forEach { url ->
                            callback.incrementPending()
                            val ref = imageLoader.loadBitmap(
                                url, UrlUtils.createImageRequest(callback, url)
                            )
                            imageRefs.add(ref)
                        }
                }
            }
        }
    }

    /**
     * Div types without their own override land here, and every override calls it first, so
     * backgrounds are collected for all div types.
     */
    override fun defaultVisit(data: Div, resolver: ExpressionResolver) {
        collectBackgroundUrls(data, resolver)
    }

    override fun visit(data: Div.Text, resolver: ExpressionResolver) {
        defaultVisit(data, resolver)
        // Inline text images have no preloadRequired check, so every URL found in them is loaded.
        data.value.images?.forEach { image ->
            UrlUtils.extractUrlsFromExpression(image.url).forEach { url ->
                callback.incrementPending()
                val ref = imageLoader.loadBitmap(url, UrlUtils.createImageRequest(callback, url))
                imageRefs.add(ref)
            }
        }
    }

    override fun visit(data: Div.GifImage, resolver: ExpressionResolver) {
        defaultVisit(data, resolver)
        // The gif URL is loaded only when preloadRequired resolves to true for this resolver.
        if (data.value.preloadRequired.evaluate(resolver)) {
            UrlUtils.extractUrlsFromExpression(data.value.gifUrl)
                .forEach { url ->
                    callback.incrementPending()
                    // Gifs are fetched with loadDrawable instead of loadBitmap, and the request's
                    // callback handles both kinds of success the same way.
                    val ref = imageLoader.loadDrawable(url, UrlUtils.createImageRequest(callback, url))
                    imageRefs.add(ref)
                }
        }
    }

    override fun visit(data: Div.Image, resolver: ExpressionResolver) {
        defaultVisit(data, resolver)
        if (data.value.preloadRequired.evaluate(resolver)) {
            UrlUtils.extractUrlsFromExpression(data.value.imageUrl)
                .forEach { url ->
                    callback.incrementPending()
                    val ref = imageLoader.loadBitmap(url, UrlUtils.createImageRequest(callback, url))
                    imageRefs.add(ref)
                }
        }
    }

    override fun visit(data: Div.Pager, resolver: ExpressionResolver) {
        defaultVisit(data, resolver)
        // Null items are skipped, and each child goes back through visit, so nested containers are
        // walked to any depth.
        data.value.items?.forEach { item -> visit(item, resolver) }
    }

    override fun visit(data: Div.State, resolver: ExpressionResolver) {
        defaultVisit(data, resolver)
        // States without a div are skipped.
        data.value.states.forEach { item -> item.div?.let { visit(it, resolver) } }
    }

    override fun visit(data: Div.Tabs, resolver: ExpressionResolver) {
        defaultVisit(data, resolver)
        // Tab items are not nullable here, and every tab's div is walked.
        data.value.items.forEach { item -> visit(item.div, resolver) }
    }

    override fun visit(data: Div.Container, resolver: ExpressionResolver) {
        defaultVisit(data, resolver)
        data.value.items?.forEach { item -> visit(item, resolver) }
    }

    override fun visit(data: Div.Gallery, resolver: ExpressionResolver) {
        defaultVisit(data, resolver)
        data.value.items?.forEach { item -> visit(item, resolver) }
    }

    override fun visit(data: Div.Grid, resolver: ExpressionResolver) {
        defaultVisit(data, resolver)
        data.value.items?.forEach { item -> visit(item, resolver) }
    }

    /**
     * Each state's root div starts its own walk, so a card with three states is scanned from three
     * roots into one list.
     */
    fun collectImageUrls(divData: DivData): List<LoadReference> {
        // Everything is resolved with the fixed ExpressionResolver.EMPTY, not a per-card resolver.
        // Returns the same mutable list that was filled during the walk.
        divData.states.forEach { visit(it.div, ExpressionResolver.EMPTY) }
        return imageRefs
    }
}
