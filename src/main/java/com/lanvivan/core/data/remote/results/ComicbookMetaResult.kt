/*
 * Describes a comicbook as a Result with no defaults, so every field must be given, and only uris
 * and comicbookType may be null.
 */
package com.lanvivan.core.data.remote.results


data class ComicbookMetaResult(
    val uuid: String,
    val size: Long,
    val sha256: String,
    val backgroundColor: String,
    val createdAt: Long,
    val uris: UrisResult?,
    val pagesShown: Int,
    val pagesTotal: Int,
    val pages: List<ComicPageResult>,
    val comicbookType: String?
) : Result()
