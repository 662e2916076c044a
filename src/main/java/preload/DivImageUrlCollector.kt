package preload

import app.dalrolio.DivRecursiveVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivBackground
import com.yandex.div2.DivData
import gm.DivImageLoader
import gm.LoadReference

/**
 * Walks the div tree and starts an image load for every URL found. Each URL is counted as pending
 * on the shared tracker before its load begins.
 */
class DivImageUrlCollector(
    private val callback: LoadTracker,
    private val imageLoader: DivImageLoader
) : DivRecursiveVisitor() {

    private val imageRefs: MutableList<LoadReference> = mutableListOf()

    /**
     * Only backgrounds of type c_2 are scanned, and only when their f flag resolves to true.
     */
    private fun collectBackgroundUrls(div: Div, resolver: ExpressionResolver) {
        div.b().a()?.forEach { background ->
            if (background is DivBackground.c_2) {
                if (background.c().f.b(resolver)) {
                    UrlUtils.extractUrlsFromExpression(background.c().e)
                        .forEach { url ->
                            callback.incrementPending()
                            val ref = imageLoader.loadImage(
                                url, UrlUtils.createImageRequest(callback, url)
                            )
                            imageRefs.add(ref)
                        }
                }
            }
        }
    }

    /**
     * Every node type routes through here, so backgrounds are collected for each visited div.
     */
    override fun visitBase(data: Div, resolver: ExpressionResolver) {
        collectBackgroundUrls(data, resolver)
    }

    override fun visitText(data: Div.r_2, resolver: ExpressionResolver) {
        visitBase(data, resolver)
        data.c().F?.forEach { image ->
            UrlUtils.extractUrlsFromExpression(image.i).forEach { url ->
                callback.incrementPending()
                val ref = imageLoader.loadImage(url, UrlUtils.createImageRequest(callback, url))
                imageRefs.add(ref)
            }
        }
    }

    override fun visitImageItems(data: Div.f_2, resolver: ExpressionResolver) {
        visitBase(data, resolver)
        // The u URL is loaded only when E resolves to true for this resolver.
        if (data.c().E.b(resolver)) {
            UrlUtils.extractUrlsFromExpression(data.c().u)
                .forEach { url ->
                    callback.incrementPending()
                    val ref = imageLoader.loadImage(url, UrlUtils.createImageRequest(callback, url))
                    imageRefs.add(ref)
                }
        }
    }

    override fun visitSliderItems(data: Div.h_2, resolver: ExpressionResolver) {
        visitBase(data, resolver)
        if (data.c().H.b(resolver)) {
            UrlUtils.extractUrlsFromExpression(data.c().B)
                .forEach { url ->
                    callback.incrementPending()
                    val ref = imageLoader.loadImage(url, UrlUtils.createImageRequest(callback, url))
                    imageRefs.add(ref)
                }
        }
    }

    override fun visitContainer(data: Div.k_2, resolver: ExpressionResolver) {
        visitBase(data, resolver)
        data.c().t?.forEach { item -> visit(item, resolver) }
    }

    override fun visitPager(data: Div.o_2, resolver: ExpressionResolver) {
        visitBase(data, resolver)
        // Pager items with a null c are skipped.
        data.c().y.forEach { item -> item.c?.let { visit(it, resolver) } }
    }

    override fun visitTabs(data: Div.q_2, resolver: ExpressionResolver) {
        visitBase(data, resolver)
        data.c().q.forEach { item -> visit(item.a_6, resolver) }
    }

    override fun visitContainerItems(data: Div.c_2, resolver: ExpressionResolver) {
        visitBase(data, resolver)
        data.c().A?.forEach { item -> visit(item, resolver) }
    }

    override fun visitGalleryItems(data: Div.e_2, resolver: ExpressionResolver) {
        visitBase(data, resolver)
        data.c().u?.forEach { item -> visit(item, resolver) }
    }

    override fun visitSeparatorItems(data: Div.g_2, resolver: ExpressionResolver) {
        visitBase(data, resolver)
        data.c().y?.forEach { item -> visit(item, resolver) }
    }

    fun collectImageUrls(divData: DivData): List<LoadReference> {
        // Everything is resolved with the fixed ExpressionResolver.b, not a per-card resolver.
        // Returns the same mutable list that was filled during the walk.
        divData.c.forEach { visit(it.a_6, ExpressionResolver.b) }
        return imageRefs
    }
}
