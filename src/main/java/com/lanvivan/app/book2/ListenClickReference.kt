/*
 * Wraps one ReadListenButtonListener as an (Audiobook) -> Unit; the superclass arguments give
 * arity 1, the receiver, the owner interface, and the onListenClick name and JVM signature.
 */
package com.lanvivan.app.book2

import com.lanvivan.app.book2.views.ReadListenButton
import com.lanvivan.core.model.Audiobook
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to [ReadListenButton.ReadListenButtonListener.onListenClick].
 */
internal class ListenClickReference(
    receiver: ReadListenButton.ReadListenButtonListener
) : FunctionReferenceImpl(
    1,
    receiver,
    ReadListenButton.ReadListenButtonListener::class.java,
    "onListenClick",
    "onListenClick(Lcom/lanvivan/core/model/Audiobook;)V",
    0
), Function1<Audiobook, Unit> {
    /**
     * Casts the stored receiver back to the listener and forwards the audiobook.
     */
    override fun invoke(p1: Audiobook) {
        (receiver as ReadListenButton.ReadListenButtonListener).onListenClick(p1)
    }
}
