/*
 * Lets a ReadListenButtonListener stand in as a (Comicbook) -> Unit; the constructor binds the
 * listener as receiver and describes onReadComicsClick with arity 1 and its JVM signature.
 */
package com.lanvivan.app.book2

import com.lanvivan.app.book2.views.ReadListenButton
import com.lanvivan.core.model.Comicbook
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to [ReadListenButton.ReadListenButtonListener.onReadComicsClick].
 */
internal class ReadComicsClickReference(
    receiver: ReadListenButton.ReadListenButtonListener
) : FunctionReferenceImpl(
    1,
    receiver,
    ReadListenButton.ReadListenButtonListener::class.java,
    "onReadComicsClick",
    "onReadComicsClick(Lcom/lanvivan/core/model/Comicbook;)V",
    0
), Function1<Comicbook, Unit> {
    /**
     * Forwards the comicbook to the bound listener, returning Unit.
     */
    override fun invoke(p1: Comicbook) {
        (receiver as ReadListenButton.ReadListenButtonListener).onReadComicsClick(p1)
    }
}
