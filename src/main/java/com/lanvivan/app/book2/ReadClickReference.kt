/*
 * Adapts a ReadListenButtonListener to a (Book) -> Unit callback, storing it as the bound receiver
 * along with the onReadClick name and signature.
 */
package com.lanvivan.app.book2

import com.lanvivan.app.book2.views.ReadListenButton
import com.lanvivan.core.model.Book
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to [ReadListenButton.ReadListenButtonListener.onReadClick].
 */
internal class ReadClickReference(
    receiver: ReadListenButton.ReadListenButtonListener
) : FunctionReferenceImpl(
    1,
    receiver,
    ReadListenButton.ReadListenButtonListener::class.java,
    "onReadClick",
    "onReadClick(Lcom/lanvivan/core/model/Book;)V",
    0
), Function1<Book, Unit> {
    /**
     * Each call casts the bound receiver back to the listener and passes the book straight
     * through.
     */
    override fun invoke(p1: Book) {
        (receiver as ReadListenButton.ReadListenButtonListener).onReadClick(p1)
    }
}
