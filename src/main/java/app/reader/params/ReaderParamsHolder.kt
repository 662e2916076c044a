package app.reader.params

import androidx.lifecycle.SavedStateHandle
import app.reader.loading.ReaderParamsProvider
import app.ui.params.getParams
import app.ui.params.setParams
import com.lanvivan.core.model.params.BookReaderParams
import javax.inject.Inject

/**
 * Keeps the reader params in SavedStateHandle, so they outlive process death, and hands them to
 * the loading flow.
 */
class ReaderParamsHolder @Inject constructor(
    private val savedState: SavedStateHandle
) : ReaderParamsProvider {
    override val params: BookReaderParams
        get() = savedState.getParams() as BookReaderParams


    /**
     * Once a load has applied the params, only the book info is kept and the rest is dropped, so a
     * later load starts again from the book's default position.
     */
    override fun markApplied() {
        val params = this.params
        // Keep only the book info; the other params are cleared and the last one keeps its default
        savedState.setParams(
            BookReaderParams(params.bookInfo, null, null, false)
        )
    }
}
