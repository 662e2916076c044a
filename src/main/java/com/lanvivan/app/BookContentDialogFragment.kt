/*
 * Shows a book's table of contents as a chapter picker, with a loader on a transparent dialog
 * until it is ready. onCreate takes the book from the arguments, and onCreateView shows the
 * loader. onViewCreated starts an Rx load on the io scheduler whose result comes back on the main
 * thread. On success the loader is hidden and a TableOfContents dialog is built: picking a chapter
 * navigates to the reader, and closing the picker dismisses this fragment. A load error shows a
 * message and dismisses at once.
 */
package com.lanvivan.app

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bundles.putValue
import com.lanvivan.common.logger.Logger.debug
import com.lanvivan.core.ui.utils.NightModeChecker
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.show
import com.lanvivan.reader.book.data.ParsedBookMetadata
import com.lanvivan.reader.book.model.epub.NavigationPoint
import com.lanvivan.reader.book.model.epub.toNavigationModel
import com.lanvivan.reader.book.ui.TableOfContents
import dagger.hilt.android.AndroidEntryPoint
import delegates.subscriptionDelegate
import errors.showError
import javax.inject.Inject
import app.book.model.Book2
import app.analytics.events.AppScreenRouter
import com.github.terrakok.cicerone.Router
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import app.toc.Chapter
import app.usecase2.BookFilesUsecase
import app.usecase2.BookMetadataUsecase

@AndroidEntryPoint
class BookContentDialogFragment : BaseSupportComponentFragment() {

    @Inject
    lateinit var getBookMetadataUsecase: BookMetadataUsecase

    @Inject
    lateinit var getBookFilesUsecase: BookFilesUsecase

    @Inject
    lateinit var destinations: AppScreenRouter

    @Inject
    lateinit var router: Router

    private lateinit var loader: View
    private lateinit var book: Book2

    private var tableOfContentSubscription: Subscription? by subscriptionDelegate()

    // Reads the table of contents from local files when present, otherwise from the remote metadata;
    // deferred, so the check too runs on the io scheduler set in subscribeToTableOfContent
    private fun loadTableOfContent() =
        Single.defer { if (getBookFilesUsecase.isDownloaded(book)) {
            Single.fromCallable { getBookFilesUsecase.getFileObservable(book) }
        } else {
            getBookMetadataUsecase.getBookMetadata(book)
        } }
            .map { ParsedBookMetadata(it).navPoints.map(NavigationPoint::toNavigationModel) }

    private fun subscribeToTableOfContent() {
        tableOfContentSubscription = loadTableOfContent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { chapters -> onTableOfContentLoaded(chapters) },
                { showLoadError(it) }
            )
    }

    // region Callbacks

    private fun onTableOfContentLoaded(chapters: List<Chapter>) {
        hide(loader)
        // The card's chapter uuid and the progress percent may each be null, since both the card
        // and progressOrDefault are read with safe calls.
        showChapterList(chapters, book.card?.chapterUuid, book.progressOrDefault?.percent)
    }

    private fun showChapterList(chapters: List<Chapter>, chapterUuid: String?, progress: Int?) {
        logBookContentsEvent(book.uuid)
        // Both picker callbacks capture this flag. The selection callback sets it before opening
        // the reader, so the dismiss callback can tell a close after a selection from a plain
        // close.
        var handled = false
        val isNightMode = NightModeChecker.isNightMode(resources)
        val style = if (isNightMode) {
            R.style.Theme_Lanvivan_Light_Sheet_ChapterPicker
        } else {
            R.style.Theme_Lanvivan_Dark_Sheet_ChapterPicker
        }
        TableOfContents.create(chapters)
            .setOnChapterSelected { chapter ->
                handled = true
                logChapterEvent("book", book.uuid)
                openReader(chapter)
            }
            .setCurrentChapterId(chapterUuid)
            .setCurrentProgress(progress)
            .setOnDismiss {
                if (!handled) {
                    // Logs the book screen event; only logged when the picker closed without a
                    // selection.
                    logBookEvent(book.uuid)
                }
                // Dismisses this fragment whenever the picker closes, whether or not a chapter was
                // chosen.
                dismiss()
            }
            .buildDialog(requireContext(), style)
    }

    private fun openReader(chapter: Chapter) {
        debug(TAG) { "openReader(): book = $book, chapter = $chapter" }
        // The reader gets the book's saved cfi, which may be null, together with the chosen
        // chapter's src as fragment.
        val params = destinations.reader(
            book = book,
            source = TAG,
            startCfi = book.progressOrDefault?.cfi,
            fragment = chapter.src, serial = null
        )
        router.navigateTo(params)
    }

    private fun showLoadError(throwable: Throwable) {
        showError(requireContext(), throwable)
        // The loader is never hidden on this path, because the fragment is dismissed instead.
        dismiss()
    }

    // endregion

    // region Fragment lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that is not a Book2, becomes null through as? and then
        // throws. The fragment must therefore be created through newInstance or with the same key.
        book = arguments?.getSerializable(KEY_BOOK) as? Book2
            ?: throw IllegalArgumentException("Book must be provided: $arguments")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_fragment_book_content, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The non-null assertion fails if the layout lacks this id. The loader stays visible until
        // the contents load.
        loader = root.findViewById<View>(R.id.dialog_fragment_book_content_loader)!!
        show(loader)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including those from the picker's dismiss callback and from
        // showLoadError.
        tableOfContentSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load starts here rather than in onCreate so that loader, which is set in
        // onCreateView, is initialized before onTableOfContentLoaded can hide it.
        subscribeToTableOfContent()
    }

    // endregion

    companion object {

        private const val TAG = "BookContentDialogFragment"
        private const val KEY_BOOK = "book"

        fun newInstance(book: Book2): BookContentDialogFragment {
            val fragment = BookContentDialogFragment()
            val bundle = Bundle()
            // Stored under KEY_BOOK, the key that onCreate reads back with getSerializable.
            bundle.putValue(KEY_BOOK, book)
            fragment.arguments = bundle
            return fragment
        }
    }
}
