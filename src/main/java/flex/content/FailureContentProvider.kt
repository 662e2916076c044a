/*
 * Turns an error document into failure content. When no engine critical error is reported, attach
 * converts the document to block info, builds failure content from it and passes it to the failure
 * controller; createView and bindView also delegate to that controller. While the critical-error
 * check returns true, all three calls skip the controller, and createView returns an empty Space
 * instead. The check runs again on every call.
 */
package flex.content

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import blocks.BlockInfo
import plus.features.ContentUpdate
import com.yandex.plus.bdui.content.FailureContent
import com.yandex.plus.bdui.ui.ContentController
import convert.toBlockInfo
import flex.engine.document2.DocumentError
import presenters.PresenterBase
import shared.SharedState

/**
 * Renders failure content through the failure content controller; shows an empty space
 * while the engine has a critical error.
 */
internal class FailureContentProvider(
    private val hasEngineCriticalError: () -> Boolean,
    private val failureController: ContentController<*>,
    private val failureContentFactory: (BlockInfo) -> FailureContent,
) : PresenterBase() {

    override fun createView(container: ViewGroup): View = if (hasEngineCriticalError()) {
        Space(container.context)
    } else {
        failureController.createView(container)
    }

    override fun bindView(view: View) {
        // Returning early keeps the failure controller from binding the Space that createView
        // returned while the error holds.
        if (hasEngineCriticalError()) return
        failureController.bindView(view)
    }

    override fun handleUpdate(update: Unit) = Unit

    /**
     * The controller is typed with a wildcard, so this unchecked cast is what allows process to be
     * called with FailureContent.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(errorDocument: DocumentError) {
        if (hasEngineCriticalError()) return
        val blockInfo = errorDocument.toBlockInfo()
        val content = failureContentFactory(blockInfo)
        // The update carries only the failure content: it has no query, empty shared resources,
        // and contentEnabled set to false.
        val update = ContentUpdate(
            query = null,
            resources = SharedState.empty(),
            content = content,
            contentEnabled = false,
        )
        (failureController as ContentController<FailureContent>).process(update, null)
    }
}
