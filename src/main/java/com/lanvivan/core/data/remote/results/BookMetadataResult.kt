/*
 * Plain class extending Result that pairs a document UUID with raw byte arrays, where only
 * previewSizes may be null, and instances compare by reference.
 */
package com.lanvivan.core.data.remote.results


class BookMetadataResult(
    val documentUuid: String,
    val container: ByteArray,
    val opf: ByteArray,
    val ncx: ByteArray,
    val sizes: ByteArray,
    val previewSizes: ByteArray?,
    val totalSymbols: ByteArray,
): Result()
