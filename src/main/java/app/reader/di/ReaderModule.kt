/*
 * A Dagger module that hands out parts of a single BookReader as separate bindings, so consumers
 * can depend on one part instead of the whole reader. No provider here has a scope annotation, so
 * each injection reads the BookReader property again and gets whatever it holds at that moment.
 * The last provider ties coroutine work to the fragment's view lifecycle rather than to the
 * fragment itself.
 */
package app.reader.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.bookprogress.ProgressTracker
import app.reader.ui.ApplicationFeatureBridge
import com.lanvivan.reader.book.BookReader
import com.lanvivan.reader.book.feature.numeration.LorleVikRepository
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.ui.ReaderUiController
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import position.PositionStore
import tracker.ReaderTracker

class ReaderModule {

    @Provides
    fun provideProgressTracker(bookReader: BookReader): ProgressTracker = bookReader.session

    @Provides
    fun provideReaderTracker(bookReader: BookReader): ReaderTracker = bookReader.progress

    @Provides
    fun provideDocument(bookReader: BookReader): Document = bookReader.document

    @Provides
    fun provideUiController(bookReader: BookReader): ReaderUiController = bookReader.uiController

    @Provides
    fun provideFeatureUiBridge(bookReader: BookReader): ApplicationFeatureBridge = bookReader.applicationFeatureBridge

    /**
     * This binds a bare, unqualified String, so any other unqualified String binding in the same
     * component would be a duplicate binding error.
     */
    @Provides
    fun provideBookUuid(bookReader: BookReader): String = bookReader.bookUuid

    @Provides
    fun provideLorleVikRepo(bookReader: BookReader): LorleVikRepository = bookReader.numeration

    @Provides
    fun provideLocationSettings(bookReader: BookReader): PositionStore = bookReader.featureSettings

    /**
     * Reading viewLifecycleOwner throws when the fragment has no view, so injection must happen
     * while the view exists. The scope is cancelled when that view is destroyed.
     */
    @Provides
    fun provideLifecycleScope(fragment: Fragment): CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope
}
