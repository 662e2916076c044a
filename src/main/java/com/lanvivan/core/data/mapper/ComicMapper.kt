/*
 * Converts comic metadata in two stages: network results become remote models through the
 * from*Result functions, and those models become app domain types through the to* functions. Each
 * level maps its own fields and delegates pages to the page mapper, which in turn maps content and
 * preview through the image mapper. The comicbookType string passes through the model unchanged
 * and is only turned into flags at the domain step.
 */
package com.lanvivan.core.data.mapper

import app.comic.ComicImage
import app.comic.ComicPage
import app.comic.ComicbookMetadata
import com.lanvivan.core.data.remote.model.ComicImageModel
import com.lanvivan.core.data.remote.model.ComicPageModel
import com.lanvivan.core.data.remote.model.ComicbookMetaModel
import com.lanvivan.core.data.remote.results.ComicImageResult
import com.lanvivan.core.data.remote.results.ComicPageResult
import com.lanvivan.core.data.remote.results.ComicbookMetaResult

fun ComicImageModel.toComicImage(): ComicImage =
    ComicImage(
        sizeBytes = size,
        width = width,
        height = height,
        contentType = contentType,
        uri = uri,
        path = path
    )

fun ComicPageModel.toComicPage(): ComicPage =
    ComicPage(
        position = position,
        placeholder = placeholder,
        backgroundColor = backgroundColor,
        content = content.toComicImage(),
        preview = preview.toComicImage()
    )

/**
 * Pagination is inverted only when comicbookType equals "MANGA" exactly, and the book is a webtoon
 * only for "WEBTOON". Any other value, including a different letter case, leaves both flags false.
 * The two flags are never both true.
 */
fun ComicbookMetaModel.toComicbookMeta(): ComicbookMetadata =
    ComicbookMetadata(
        uuid = uuid,
        sizeBytes = sizeBytes,
        sha256 = sha256,
        backgroundColor = backgroundColor,
        createdAt = createdAt,
        pagesShown = pagesShown,
        pagesTotal = pagesTotal,
        pages = pages.map { it.toComicPage() },
        invertedPagination = comicbookType == "MANGA",
        isWebtoon = comicbookType == "WEBTOON"
    )

/**
 * The !! on uris.image and uris.path throws NullPointerException when either is null. That failure
 * propagates up through fromPageResult and fromMetaResult, so one bad image fails the whole
 * comicbook conversion.
 */
fun ComicImageResult.fromImageResult(): ComicImageModel =
    ComicImageModel(
        size = size,
        width = width,
        height = height,
        contentType = contentType,
        uri = uris.image!!,
        path = uris.path!!
    )

fun ComicPageResult.fromPageResult(): ComicPageModel =
    ComicPageModel(
        position = position,
        placeholder = placeholder,
        backgroundColor = backgroundColor,
        content = content.fromImageResult(),
        preview = preview.fromImageResult()
    )

/**
 * The result's size becomes sizeBytes, and the pages keep the order of the result list.
 */
fun ComicbookMetaResult.fromMetaResult(): ComicbookMetaModel =
    ComicbookMetaModel(
        uuid = uuid,
        sizeBytes = size,
        sha256 = sha256,
        backgroundColor = backgroundColor,
        createdAt = createdAt,
        pagesShown = pagesShown,
        pagesTotal = pagesTotal,
        pages = pages.map { it.fromPageResult() },
        comicbookType = comicbookType
    )
