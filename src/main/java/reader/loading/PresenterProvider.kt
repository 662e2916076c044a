/*
 * Gives the current reading progress, creating the presenter lazily on the first read.
 */
package reader.loading

import app.layout.model.Chunk
import dagger.Lazy
import javax.inject.Inject

class PresenterProvider @Inject constructor(
    private val presenter: Lazy<ReaderPresenter>
) {
    val state: Chunk
        get() = presenter.get().readingProgress
}
