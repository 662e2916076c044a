/*
 * Turns value changes into row rebinds for a recycler adapter whose rows sit at fixed positions.
 * Each nested observer is an ObservableProperty delegate. After a property that uses it is
 * assigned, afterChange compares the old and new values with equals. Only when they differ does it
 * call notifyItemChanged for the positions wired into it, or notifyItemRangeChanged when a Content
 * change touches every row. The three click classes wrap a ReadListenButtonListener as function
 * values, so code expecting a (Book) -> Unit, (Comicbook) -> Unit or (Audiobook) -> Unit can reach
 * the listener.
 */
package com.lanvivan.app.book2

import com.lanvivan.app.book2.views.ReadListenButton.ReadListenButtonListener
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Comicbook
import com.lanvivan.core.model.Content
import app.market.MarketDialogState
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ui.recycler.adapter.BaseRecyclerAdapter

/**
 * Every observer below hard-codes its row positions. Inserting, removing or reordering rows in the
 * adapter means updating each number that points at a moved row; a stale number rebinds the wrong
 * row and leaves the intended one showing old data.
 */
class Book2Adapter : BaseRecyclerAdapter() {

    /**
     * Implements Function1 directly and keeps the listener as a field. Each invoke passes its
     * argument unchanged to onReadClick, so the listener receives exactly the Book the caller
     * supplied.
     */
    private class ReadClickReference(private val listener: ReadListenButtonListener) : Function1<Book, Unit> {
        override fun invoke(book: Book) {
            listener.onReadClick(book)
        }
    }

    /**
     * Same forwarding shape, but the argument goes to onReadComicsClick rather than onReadClick,
     * so a Comicbook reaches its own handler.
     */
    private class ReadComicsClickReference(private val listener: ReadListenButtonListener) : Function1<Comicbook, Unit> {
        override fun invoke(comicbook: Comicbook) {
            listener.onReadComicsClick(comicbook)
        }
    }

    /**
     * Forwards to onListenClick, so each of the three listener callbacks has its own function
     * wrapper.
     */
    private class ListenClickReference(private val listener: ReadListenButtonListener) : Function1<Audiobook, Unit> {
        override fun invoke(audiobook: Audiobook) {
            listener.onListenClick(audiobook)
        }
    }

    /**
     * Declared inner so afterChange can call the enclosing adapter's notifyItemChanged without
     * being handed a reference to it.
     */
    private inner class BooleanRow4GroupObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                // One change rebinds positions 4, 12 and 1, in that order. Setting false to true
                // and then true again gives a single rebind, because the second assignment
                // compares true with true.
                notifyItemChanged(4); notifyItemChanged(12); notifyItemChanged(1)
            }
        }
    }

    /**
     * Behaves the same as BooleanRow4GroupObserver: both rebind rows 4, 12 and 1, so properties
     * delegated to either refresh the same rows.
     */
    private inner class BooleanRow4RefreshObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                notifyItemChanged(4); notifyItemChanged(12); notifyItemChanged(1)
            }
        }
    }

    private inner class StateObserver(initialValue: MarketDialogState.MarketLink) :
        ObservableProperty<MarketDialogState.MarketLink>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: MarketDialogState.MarketLink, newValue: MarketDialogState.MarketLink) {
            // MarketLink values are compared with equals, so a new instance equal to the current
            // one does not rebind row 12.
            if (oldValue != newValue) notifyItemChanged(12)
        }
    }

    private inner class ListRow11Observer(initialValue: List<*>) :
        ObservableProperty<List<*>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<*>, newValue: List<*>) {
            // Lists compare element by element, so assigning a different list with the same
            // elements does nothing. Mutating the stored list in place and assigning the same
            // reference also does nothing, because old and new are one object. Only a list with
            // changed content rebinds row 11.
            if (oldValue != newValue) {
                notifyItemChanged(11)
            }
        }
    }

    private inner class BooleanRow14Observer(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                // Rebinds row 14 and no other row.
                notifyItemChanged(14)
            }
        }
    }

    private inner class BooleanRow0Observer(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                notifyItemChanged(0)
            }
        }
    }

    private inner class ListRow17Observer(initialValue: List<*>) :
        ObservableProperty<List<*>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<*>, newValue: List<*>) {
            if (oldValue != newValue) {
                notifyItemChanged(17)
            }
        }
    }

    private inner class ListRows16And8Observer(initialValue: List<*>) :
        ObservableProperty<List<*>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<*>, newValue: List<*>) {
            if (oldValue != newValue) {
                // A single change rebinds two separate rows, 16 and then 8, so both must still
                // render from this list if the layout is rearranged.
                notifyItemChanged(16); notifyItemChanged(8)
            }
        }
    }

    private inner class ListRows0And19Observer(initialValue: List<*>) :
        ObservableProperty<List<*>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<*>, newValue: List<*>) {
            if (oldValue != newValue) {
                // Row 0 is also refreshed by several Boolean, Int and Content observers below, so
                // it rebinds whenever any of them changes, not only this list.
                notifyItemChanged(0); notifyItemChanged(19)
            }
        }
    }

    private inner class ListRow13Observer(initialValue: List<*>) :
        ObservableProperty<List<*>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<*>, newValue: List<*>) {
            if (oldValue != newValue) {
                notifyItemChanged(13)
            }
        }
    }

    /**
     * Has the same effect as BooleanRow0Observer, BooleanRowZeroRefresher, BooleanRow0Group,
     * ToggleRefreshObserver, FlagRefreshObserver and ActiveStateObserver: each rebinds row 0 on a
     * real change.
     */
    private inner class BooleanRowZeroObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                notifyItemChanged(0)
            }
        }
    }

    private inner class ListRow15Observer(initialValue: List<*>) :
        ObservableProperty<List<*>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<*>, newValue: List<*>) {
            if (oldValue != newValue) {
                notifyItemChanged(15)
            }
        }
    }

    private inner class BooleanRow20Observer(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                notifyItemChanged(20)
            }
        }
    }

    // Any change refreshes every row of the adapter.
    private inner class ContentRangeObserver(initialValue: Content) :
        ObservableProperty<Content>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Content, newValue: Content) {
            // Passes dataCount as the count with a start of 0. With a dataCount of 22, positions 0
            // through 21 are rebound in one call.
            if (oldValue != newValue) notifyItemRangeChanged(0, dataCount)
        }
    }

    private inner class ListRow21Observer(initialValue: List<*>) :
        ObservableProperty<List<*>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<*>, newValue: List<*>) {
            if (oldValue != newValue) {
                notifyItemChanged(21)
            }
        }
    }

    private inner class BooleanRows1To4Observer(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                // Covers the consecutive rows 1 to 4 with four single notifications rather than
                // one range call.
                notifyItemChanged(1); notifyItemChanged(2); notifyItemChanged(3); notifyItemChanged(4)
            }
        }
    }

    private inner class BooleanRowZeroRefresher(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                notifyItemChanged(0)
            }
        }
    }

    private inner class BooleanGroupRefreshObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                // Rebinds rows 0, 3 and 1. Row 2 is left out here, unlike the read-and-listen
                // observers that follow.
                notifyItemChanged(0); notifyItemChanged(3); notifyItemChanged(1)
            }
        }
    }

    private inner class ListRow9Observer(initialValue: List<*>) :
        ObservableProperty<List<*>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<*>, newValue: List<*>) {
            if (oldValue != newValue) {
                notifyItemChanged(9)
            }
        }
    }

    private inner class ReadListenStateObserver(initialValue: ReadListenButtonState?) :
        ObservableProperty<ReadListenButtonState?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: ReadListenButtonState?, newValue: ReadListenButtonState?) {
            // A change to null also refreshes rows 1 to 3.
            if (oldValue != newValue) {
                // Setting the same state again, or null while already null, sends no notification.
                notifyItemChanged(2); notifyItemChanged(3); notifyItemChanged(1)
            }
        }
    }

    private inner class BooleanRow0Group(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) notifyItemChanged(0)
        }
    }

    /**
     * Unlike ContentRangeObserver, a Content change here rebinds only row 0, so other rows that
     * show content data keep their old binding.
     */
    private inner class ContentItemObserver(initialValue: Content) :
        ObservableProperty<Content>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Content, newValue: Content) {
            if (oldValue != newValue) {
                notifyItemChanged(0)
            }
        }
    }

    private inner class BooleanRow9Observer(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                notifyItemChanged(9)
            }
        }
    }

    private inner class IntegerValueObserver(initialValue: Int?) :
        ObservableProperty<Int?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
            // Null counts as its own value. Going from 5 to null, or from null to 5, rebinds row
            // 0, while 5 to 5 does not.
            if (oldValue != newValue) {
                notifyItemChanged(0)
            }
        }
    }

    private inner class ToggleRefreshObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) notifyItemChanged(0)
        }
    }

    private inner class FlagRefreshObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) notifyItemChanged(0)
        }
    }

    private inner class ActiveStateObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) notifyItemChanged(0)
        }
    }

    /**
     * Same effect as ContentItemObserver: a changed Content rebinds only row 0.
     */
    private inner class ContentRef3Observer(initialValue: Content) :
        ObservableProperty<Content>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Content, newValue: Content) {
            if (oldValue != newValue) notifyItemChanged(0)
        }
    }

    /**
     * Public, unlike the observers above, and it qualifies notifyItemChanged with
     * this@Book2Adapter. The Audience value drives row 5, which no other observer here touches.
     */
    inner class ItemRefObserver(initialValue: BookViewModel.ButtonType.Audience?) :
        ObservableProperty<BookViewModel.ButtonType.Audience?>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: BookViewModel.ButtonType.Audience?,
            newValue: BookViewModel.ButtonType.Audience?
        ) {
            // Assigning an equal value triggers no rebind; a change to null also rebinds row 5.
            if (oldValue != newValue) {
                this@Book2Adapter.notifyItemChanged(5)
            }
        }
    }

    inner class FlagPairObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                // Rebinds rows 2, 3 and 1, the same set of rows that ReadListenStateObserver
                // refreshes.
                this@Book2Adapter.notifyItemChanged(2)
                this@Book2Adapter.notifyItemChanged(3)
                this@Book2Adapter.notifyItemChanged(1)
                this@Book2Adapter.notifyItemChanged(3)
            }
        }
    }

    inner class FlagObserver10(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                // No other observer in this adapter refreshes row 10.
                this@Book2Adapter.notifyItemChanged(10)
            }
        }
    }

    inner class FlagObserver17(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                // Row 17 is also refreshed by ListRow17Observer, so either this flag changing or
                // that list changing rebinds it.
                this@Book2Adapter.notifyItemChanged(17)
            }
        }
    }

    inner class StringValueObserver(initialValue: String) :
        ObservableProperty<String>(initialValue) {

        /**
         * Strings compare by content, so assigning an equal string built elsewhere does nothing. A
         * real change rebinds row 9, which ListRow9Observer and BooleanRow9Observer also refresh.
         */
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            if (oldValue != newValue) {
                this@Book2Adapter.notifyItemChanged(9)
            }
        }
    }
}
