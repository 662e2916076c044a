/*
 * Runs ComicsReaderViewModel's background load against a comicbook registered under a fixed UUID,
 * then checks the page list, load state, page position and preview info it ends with. The test
 * first creates a ComicsReaderController for that UUID and gives it a configuration holding a
 * ComicsDocument over an in-memory meta provider. Only after that registration is the view model
 * built, with the same UUID in its SavedStateHandle. The Rx io and main-thread schedulers are
 * swapped for trampoline, so the loading work runs on the test thread.
 */
package com.lanvivan.reader.comics.ui

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.comics.pages.PageItem
import comics2.ComicsConfiguration
import comics2.ComicsReader
import controller.ComicsReaderController
import document.ComicsDocument
import geometry.Size2
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import listener.ComicsReaderListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import position2.PositionTracker
import readermodel.ComicsMeta
import readermodel.ComicsPage
import readermodel.ComicsPageImage
import readersource.ComicbookMetaProvider

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ComicsReaderViewModelTest {

    /**
     * Proxy for interface T whose every method returns null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Page image of the given size with a fixed byte size, type and URL, and a white background
     * colour.
     */
    private fun image(width: Int, height: Int) =
        ComicsPageImage(Size2(width, height), 1024L, "image/jpeg", "file:///page.jpg", "", Color.WHITE)

    @Before
    fun immediateSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        // Removes the comicbook registered under UUID so later tests start without it, then
        // restores the default schedulers.
        ComicsReader.remove(UUID)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aPreviewOfARightToLeftComicbookLoadsItsPagesIntoThePageList() {
        // A preview: 2 of the comicbook's 3 pages, read right to left.
        val meta = ComicsMeta(
            uuid = UUID,
            pagesToShow = 2,
            pagesTotal = 3,
            pages = listOf(ComicsPage(0, image(10, 15), image(100, 150)), ComicsPage(1, image(10, 20), image(100, 200))),
            defaultBackgroundColor = Color.BLACK,
            isRtl = true,
            isWebtoon = false,
        )
        val provider = object : ComicbookMetaProvider {
            override fun getMeta(): Single<ComicsMeta> = Single.just(meta)
            override fun release() = Unit
        }
        ComicsReaderController.create(UUID, fake<ComicsReaderListener>())
            .updateConfiguration(ComicsConfiguration(fake(), fake(), fake(), fake(), ComicsDocument(provider)))

        val viewModel = ComicsReaderViewModel(SavedStateHandle(mapOf("comicbook_uuid" to UUID, "page_position" to 1)))
        // The checks run only after the background load has finished.
        viewModel.startBackgroundLoad().join()

        // The latest emission of pagesFlow is taken as the current page list.
        val pages = viewModel.viewModel.uiManager.pagesFlow.test().values().last()
        // Each page's ratio is height over width: 150/100 = 1.5 and 200/100 = 2.0 (the small
        // images give the same), and each page keeps the image's white colour.
        assertEquals(listOf(PageItem(0, 1.5, Color.WHITE), PageItem(1, 2.0, Color.WHITE)), pages)
        val state = viewModel.viewModel.uiManager.state!!
        assertEquals(ViewModel.UIManager.State.LOADED, state.state)
        assertEquals(true, state.hasContent)
        assertEquals(false, state.fromCache)
        // The page_position of 1 from the saved state is kept as the page position.
        assertEquals(1, viewModel.pagePosition)
        // Only 2 of the 3 pages are shown, so isPreview is true and pagesCount counts the 2 shown
        // pages.
        assertEquals(
            PositionTracker.ComicsMetaInfo(isPreview = true, pagesCount = 2, importUrn = UUID),
            viewModel.repository.pageState.comicsMetaInfo,
        )
    }

    private companion object {
        const val UUID = "comicbook-1"
    }
}
