/*
 * Copies picked content URIs to files, keeps those with a supported extension and uploads each
 * through uploadBookUsecase, reporting progress and failures as UploadEvent values on events.
 * Copying runs on the io scheduler and the later steps are observed on the main thread. The relay
 * does not replay, so only subscribers present at emit time get an event; dispose ends running
 * work.
 */
package com.lanvivan.utils

import android.content.ContentResolver
import android.net.Uri
import com.lanvivan.common.logger.Logger
import app.nullsafety.UnexpectedNullException
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import interop.toV2Completable
import rxutils.plusAssign
import app.usecase2.UploadBookUsecase
import java.io.File
import java.io.IOException
import javax.inject.Inject

class UploadBookHelper @Inject constructor(
    private val uploadBookUsecase: UploadBookUsecase,
) {

    /**
     * Once disposed, any later uploadBooks subscription is disposed as soon as it is added.
     */
    private val disposables = CompositeDisposable()

    sealed class UploadEvent {
        class BatchUploadResult(val successCount: Int, val totalCount: Int) : UploadEvent()
        class FileUploadFailed(val fileName: String) : UploadEvent()
        object ReadFileError : UploadEvent()
        class BooksReadyForUpload(val successCount: Int, val totalCount: Int) : UploadEvent()
        class FileFormatNotSupported(val fileName: String) : UploadEvent()
    }

    private val subject = PublishRelay.create<UploadEvent>()

    /**
     * LATEST keeps only the newest undelivered event when a subscriber falls behind, so earlier
     * events in a burst can be skipped.
     */
    val events: Flowable<UploadEvent> = subject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * BooksReadyForUpload compares usable files with picked URIs; for example, 4 URIs with one
     * unreadable and one .pdf give 2 of 4. flatMapSingle starts every upload without a concurrency
     * limit.
     */
    fun uploadBooks(uris: List<Uri>, contentResolver: ContentResolver) {
        // resolveFiles runs inside fromCallable when subscribed, so subscribeOn moves the file
        // copying to the io scheduler.
        disposables += Observable.fromCallable { resolveFiles(uris, contentResolver) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { files ->
                emit(UploadEvent.BooksReadyForUpload(files.size, uris.size))
            }
            .flatMap { files ->
                Observable.fromIterable(files)
                    .flatMapSingle { file -> uploadFile(file) }
            }
            .toList()
            .subscribe(::countSuccessResults)
    }

    /**
     * The results true, false, true give BatchUploadResult(2, 3); a single upload, or none, emits
     * nothing here and relies on the per-file events.
     */
    private fun countSuccessResults(results: List<Boolean>) {
        val total = results.size
        val succeeded = results.count { it }
        if (total > 1) {
            emit(UploadEvent.BatchUploadResult(succeeded, total))
        }
    }

    fun dispose() {
        disposables.dispose()
    }

    /**
     * A failing URI is logged and reported but does not stop the others, and a null copy is
     * skipped without an event. This runs on the io thread, so ReadFileError is emitted from
     * there.
     */
    private fun resolveFiles(uris: List<Uri>, contentResolver: ContentResolver): List<File> {
        val files = ArrayList<File>()
        uris.forEach { uri ->
            try {
                val file: File? = ContentUriFileCopier(contentResolver).copyToTempFile(uri)
                file?.let {
                    files.add(it)
                }
            } catch (e : IOException) {
                Logger.e("UploadBookHelper", "Error get file from uri: $uri", e)
                emit(UploadEvent.ReadFileError)
            }
        }
        return files.filter { isSupportedFile(it) }
    }

    /**
     * Each error becomes false after its event is sent, so one failed upload does not end the
     * batch. UnexpectedNullException is reported as an unsupported format.
     */
    private fun uploadFile(file: File): Single<Boolean> {
        return uploadBookUsecase.upload(true, file).toV2Completable()
            .doOnError { e ->
                if (e is UnexpectedNullException) {
                    emit(UploadEvent.FileFormatNotSupported(file.name))
                } else {
                    emit(UploadEvent.FileUploadFailed(file.name))
                }
            }
            .doOnComplete {
                Logger.d("UploadBookHelper", "Book is uploaded, ${file.name}")
            }
            .toSingle { true }
            .onErrorReturn { false }
    }

    private fun emit(event: UploadEvent) {
        subject.accept(event)
    }

    companion object {
        /**
         * endsWith is case-sensitive here, so a file named BOOK.EPUB is rejected.
         */
        private fun isSupportedFile(file: File) = file.name.endsWith(".fb2")
                || file.name.endsWith(".fb2.zip")
                || file.name.endsWith(".epub")
    }
}
