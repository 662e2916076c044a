/*
 * Keeps the latest context menu selection, context menu action and view size in three
 * BehaviorRelays, so a subscriber that arrives late still gets the most recent value at once.
 * Writers push through sendContextMenuSelection, sendContextMenuAction and setSize, and readers
 * get Flowables that keep only the newest value for slow consumers. Action and selection streams
 * are moved to the Android main thread.
 */
package com.lanvivan.reader.book.ui.viewmodel

import android.graphics.Point
import app.signal.ContextMenuViewModel
import com.lanvivan.reader.book.ui.page.contextmenu.ContextMenuAction2
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import selection.ContextMenuSelection

class ContextMenuRelay : ContextMenuViewModel {

    private val selectionRelay: BehaviorRelay<ContextMenuSelection> = BehaviorRelay.create()
    private val contextMenuRelay: BehaviorRelay<ContextMenuAction2> = BehaviorRelay.create()
    private val sizeRelay: BehaviorRelay<Point> = BehaviorRelay.create()


    override fun observeSize(): Flowable<Point> {
        // Size has no observeOn, so subscribers receive it on whichever thread called setSize.
        return sizeRelay.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun observeContextMenu(): Flowable<ContextMenuAction2> {
        // Switching to the main thread here lets menu UI code react without its own scheduling.
        return contextMenuRelay.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendContextMenuAction(action: ContextMenuAction2) {
        contextMenuRelay.accept(action);
    }

    override fun setSize(size: Point) {
        sizeRelay.accept(size);
    }

    override fun sendContextMenuSelection(contextMenuSelection: ContextMenuSelection) {
        selectionRelay.accept(contextMenuSelection);
    }

    override fun observeContextSelection(): Flowable<ContextMenuSelection> {
        return selectionRelay.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
