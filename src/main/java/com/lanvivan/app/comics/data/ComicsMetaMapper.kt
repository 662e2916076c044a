/*
 * Converts comicbook metadata into the reader's ComicsMeta, building a preview and a content image
 * for every page with that page's placeholder and one shared background color. Pages are numbered
 * by list position, so three pages get indexes 0, 1 and 2.
 */
package com.lanvivan.app.comics.data

import readermodel.ComicsPage
import readermodel.ComicsMeta
import readermodel.ComicsPageImage
import geometry.Size2
import android.graphics.Color
import app.comic.ComicbookMetadata
import com.lanvivan.common.logger.Logger

fun ComicbookMetadata.toReaderComicsMeta(): ComicsMeta {

    // A color string that parseColor rejects is logged and replaced by black, which then also
    // serves as the default background.
    val backgroundColor = try {
        Color.parseColor(this.backgroundColor)
    } catch (ex: Throwable) {
        Logger.error("ComicbookMeta.toReaderComicsMeta()", "Unable to parse color '${this.backgroundColor}'", ex)
        Color.BLACK
    }

    val typedPages = pages.withIndex().map { (index, pageMeta) ->
        val placeholder = pageMeta.placeholder

        val contentImage = ComicsPageImage(
            size = Size2(pageMeta.content.width, pageMeta.content.height),
            sizeBytes = pageMeta.content.sizeBytes,
            contentType = pageMeta.content.contentType,
            uri = pageMeta.content.uri,
            placeholder = placeholder,
            backgroundColor = backgroundColor
        )

        val previewImage = ComicsPageImage(
            size = Size2(pageMeta.preview.width, pageMeta.preview.height),
            sizeBytes = pageMeta.preview.sizeBytes,
            contentType = pageMeta.preview.contentType,
            uri = pageMeta.preview.uri,
            placeholder = placeholder,
            backgroundColor = backgroundColor
        )

        ComicsPage(
            index = index,
            preview = previewImage,
            content = contentImage
        )
    }

    // The check runs after mapping, so metadata with no pages fails here with
    // IllegalStateException instead of yielding a meta with an empty page list.
    if (typedPages.isEmpty()) {
        throw IllegalStateException("ComicbookMeta.toReaderComicsMeta(): empty list of pages!")
    }

    // invertedPagination becomes isRtl and pagesShown becomes pagesToShow.
    return ComicsMeta(
        uuid = uuid,
        pagesToShow = pagesShown,
        pagesTotal = pagesTotal,
        pages = typedPages,
        defaultBackgroundColor = backgroundColor,
        isRtl = invertedPagination,
        isWebtoon = isWebtoon
    )
}
