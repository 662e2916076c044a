/*
 * Sends a book for upload from either a link or a file that the caller has set on the view model
 * beforehand. The request is fired from uploadBook and its outcome never reaches the view state.
 */
package com.lanvivan.app.viewmodels.book

import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.core.domain.usecase.book.UploadBookUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

@HiltViewModel
class UploadBookViewModel @Inject constructor(
    private val uploadBookUsecase: UploadBookUseCase,
) : BaseViewModel("UploadBookPresenter") {

    var uploadLink: String? = null
    var uploadFile: File? = null

    override fun createInitialState(): ViewState {
        return ViewState(
            showLoaderDialog = false,
        )
    }

    /**
     * Reads uploadLink and uploadFile once. When both are set the link wins, and when neither is
     * set only a warning is logged.
     */
    fun uploadBook() {
        val link = uploadLink
        val file = uploadFile

        when {
            link != null -> {
                uploadBook(link)
            }

            file != null -> {
                uploadBook(file)
            }

            else -> logWarning { "onUploadClick(): link == null && file == null" }
        }
    }

    private fun uploadBook(link: String) {
        uploadBookUsecase.executeWithLink(true, link)
            .onErrorComplete()
            .subscribe()
    }

    private fun uploadBook(file: File) {
        uploadBookUsecase.executeWithFile(true, file)
            .onErrorComplete()
            .subscribe()
    }

    sealed class Event : ViewModelEvent

    data class ViewState(
        val showLoaderDialog: Boolean,
    ) : ViewModelState
}
