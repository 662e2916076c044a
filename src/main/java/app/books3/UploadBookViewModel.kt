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

    var link: String? = null
    var file: File? = null

    override fun createInitialState(): ViewState = ViewState(false)

    fun onUploadClick() {
        uploadBookUsecase
                .run {
                    when {
                        // A link takes priority when both a link and a file are set.
                        link != null -> uploadLink(true, link!!)
                        file != null -> upload(true, file!!)
                        else -> {
                            // When neither is set, a warning is logged, provided the tag is
                            // present and the priority is at least Logger.minPriority, and the
                            // method returns without subscribing.
                            val logTag = tag
                            if (logTag != null) {
                                val priority = Logger.Priority.WARNING
                                if (priority >= Logger.minPriority) {
                                    Logger.log(priority, logTag, "onUploadClick(): link == null && file == null", null)
                                }
                            }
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
