/*
 * Rewrites an item's HTML content according to content modification options and returns a copy of
 * the item with the new content. transform parses the content once into a jsoup Document. Each
 * enabled helper then mutates that same document in place, in a fixed order, before it is
 * serialized back. Order matters: when lazy loading is on, sources are moved off src first, so the
 * absolute-path step, which selects only img elements that still have src, finds nothing to
 * rewrite.
 */
package com.lanvivan.reader.book.model.document.content.transformer

import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.model.epub.EpubSource
import parse.HtmlParser
import org.jsoup.nodes.Document
import app.layout.model.Item2
import java.io.File

class ItemContentTransformerImpl(
        private val options: EpubSource.ContentModificationOptions
) : ItemContentTransformer {

    companion object {
        private const val TAG = "ItemContentTransformerImpl"

        /**
         * Receives an image's original src once src is removed, so the produced HTML carries no
         * src for that image.
         */
        private const val ATTR_NEW_SRC = "real-src"
        private const val ATTR_SRC = "src"
        private const val ATTR_ALT = "alt"

        private const val CLASS_PAGE_BREAK = "page-break"
    }

    // Sets a blank alt text on every image
    private fun blankImageAlts(document: Document): Document {
        document.select("img")
                .forEach {
                    it.attr(ATTR_ALT, " ")
                }
        return document
    }

    private fun appendEndScreen(document: Document) {
        val text = options.bookEndText
        // The end text becomes the h2 of an end-screen div appended after all existing body
        // content.
        val html = "<div class=\"end-screen\"><h2>$text</h2></div>"
        document.body().append(html)
    }

    private fun appendPageBreak(document: Document) {
        // The reassignment puts the new div, not body, in element, so the page-break class lands
        // on the appended last child.
        var element = document.body()
        element = element.appendElement("div")
        element.addClass(CLASS_PAGE_BREAK)
    }

    private fun backupImageSources(document: Document): Document {
        document.select("img[$ATTR_SRC]")
                .forEach {
                    val realSrc = it.attr(ATTR_SRC)
                    it.removeAttr(ATTR_SRC)
                            .attr(ATTR_NEW_SRC, realSrc)
                }

        return document
    }

    private fun relativeImageSourceToAbsolute(document: Document, item: Item2): Document {
        document.select("img[$ATTR_SRC]")
                .forEach {
                    val src = it.attr(ATTR_SRC)
                    // Resolves src against the directory of the item's source file and
                    // canonicalizes it, e.g. /book/text/ch1.xhtml with ../img/a.png gives
                    // /book/img/a.png.
                    val absolutePath = File(File(item.sourceFileName).parent, src).canonicalPath
                    Logger.d(TAG, "relativeImageSourceToAbsolute: replaced $src to $absolutePath")
                    it.attr(ATTR_SRC, absolutePath)
                }

        return document
    }

    override fun transform(item: Item2): Item2 {
        val content = item.content
        // Null or empty content is rejected with IllegalArgumentException instead of yielding an
        // empty document.
        if (content.isNullOrEmpty()) {
            throw IllegalArgumentException("item.content must be not empty!")
        }

        val document = HtmlParser.parse(content)

        if (options.supportLazyImagesLoading) {
            backupImageSources(document)
        }

        if (options.supportAbsoluteImagesPaths) {
            relativeImageSourceToAbsolute(document, item)
        }

        if (options.addPageBreaks) {
            appendPageBreak(document)
        }

        // The comparison is exact, so a range ending at 0.9999 gets no end screen.
        if (item.progress.endInclusive == 1.0) {
            appendEndScreen(document)
        }

        if (options.addEmptyAlternateTextForImage) {
            // Runs last and selects every img regardless of src, so images whose source was moved
            // to real-src also get the blank alt.
            blankImageAlts(document)
        }

        // Only content differs in the returned copy; the passed item is left as it was.
        return item.copy(content = document.toString())
    }
}
