/*
 * Wraps the Document.Metadata suspend getters as RxJava Singles; each subscription blocks its
 * subscribing thread with runBlocking until the value arrives.
 */
package com.lanvivan.reader.book.model.document

import io.reactivex.Single
import kotlinx.coroutines.runBlocking

internal object MetadataRxCompat {

    fun getDocumentUuid(metadata: Document.Metadata): Single<String> =
        Single.fromCallable {
            runBlocking { metadata.getDocumentUuid() }
        }

    fun getLanguage(metadata: Document.Metadata): Single<String> =
        Single.fromCallable {
            runBlocking { metadata.getLanguage() }
        }
}
