package app.signal

import android.graphics.Point
import com.lanvivan.reader.book.ui.page.contextmenu.ContextMenuAction2
import io.reactivex.Flowable
import selection.ContextMenuSelection

/**
 * The reader's context menu: the text selection it is shown for, the action chosen in it and the
 * size it may take.
 */
interface ContextMenuViewModel {

    fun observeSize(): Flowable<Point>

    fun observeContextMenu(): Flowable<ContextMenuAction2>

    fun setSize(size: Point)

    fun sendContextMenuSelection(contextMenuSelection: ContextMenuSelection)

    fun observeContextSelection(): Flowable<ContextMenuSelection>
}
