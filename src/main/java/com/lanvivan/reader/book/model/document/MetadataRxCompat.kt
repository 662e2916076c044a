package com.lanvivan.reader.book.model.document

import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import rx.CallableRx

internal object MetadataRxCompat {

    /**
     * Rx wrappers so callers without coroutines can read metadata.
     */
    fun getDocumentUuid(metadata: Document.Metadata): Single<String> =
        CallableRx.fromCallable {
            runBlocking { metadata.getDocumentUuid() }
        }

    fun getLanguage(metadata: Document.Metadata): Single<String> =
        CallableRx.fromCallable {
            runBlocking { metadata.getLanguage() }
        }
}
