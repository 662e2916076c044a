package com.lanvivan.reader.book.model.document

import LN.i_2
import io.reactivex.Single
import rx.CallableRx

internal object MetadataRxCompat {

    /**
     * Rx wrappers so callers without coroutines can read metadata.
     */
    fun getDocumentUuid(metadata: Document.Metadata): Single<String> =
        CallableRx.fromCallable {
            i_2.f { metadata.getDocumentUuid() }
        }

    fun getLanguage(metadata: Document.Metadata): Single<String> =
        CallableRx.fromCallable {
            i_2.f { metadata.getLanguage() }
        }
}
