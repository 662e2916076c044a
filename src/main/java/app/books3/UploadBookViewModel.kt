/*
 * Holds a link or a file chosen on the screen and uploads it when the user taps upload.
 * onUploadClick prefers the link over the file and passes true with either. Errors are swallowed
 * by onErrorComplete. The view state carries only a loader-dialog flag, and UploadEvent has no
 * subclasses.
 */
package app.books3

import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.logger.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import app.usecase2.UploadBookUsecase

@HiltViewModel
class UploadBookViewModel @Inject constructor(
        private val uploadBookUsecase: UploadBookUsecase
) : StateViewModel<UploadBookViewModel.ViewState, UploadBookViewModel.UploadEvent>("UploadBookPresenter") {

    /**
     * The screen sets these before calling onUploadClick.
     */
    var link: String? = null
    var file: File? = null

    /**
     * The loader dialog starts hidden.
     */
    override fun createInitialState(): ViewState = ViewState(false)

    fun onUploadClick() {
        uploadBookUsecase
                .run {
                    when {
                        // The link is checked first, so when both are set only the link is
                        // uploaded.
                        link != null -> uploadLink(true, link!!)
                        file != null -> upload(true, file!!)
                        else -> {
                            // When neither is set, a warning is logged and nothing is uploaded.
                            Logger.log(Logger.Priority.WARNING, TAG, "onUploadClick(): link == null && file == null", null)
                            // This return leaves onUploadClick itself, so nothing is subscribed.
                            return
                        }
                    }
                }
                .onErrorComplete()
                .subscribe()
    }

    data class ViewState(
            val showLoaderDialog: Boolean
    ) : StateViewModel.UiState

    sealed class UploadEvent : StateViewModel.UiEvent
}
