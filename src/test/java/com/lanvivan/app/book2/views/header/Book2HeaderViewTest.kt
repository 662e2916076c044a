/*
 * Binds a Book2HeaderView to a book with two authors and one series, then checks the title, the
 * comma-joined authors, the visible series row and the hidden warning. The header is injected
 * through Hilt's view component path. HostActivity therefore acts as its own generated component
 * manager and returns Components, a single object that serves as entry point, builder and
 * component and injects the header by hand. Flags answer false through a proxy, feature toggles
 * come from a repository over a proxy REST API that answers null, and the content-access check
 * answers false.
 */
package com.lanvivan.app.book2.views.header

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.book.model.Author
import app.book.model.Book2
import app.book.model.SeriesIssue
import app.content.ContentAccess
import app.features.AudioSynthesisPolicy
import app.features.GetFeatureToggleUsecase
import com.lanvivan.R
import com.lanvivan.core.data.local.store.FeaturesLocalStore
import com.lanvivan.core.data.remote.rest.FeaturesRestApi
import com.lanvivan.core.data.remote.store.FeaturesRemoteStore
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class Book2HeaderViewTest {

    @Test
    fun bookShowsItsTitleAuthorsAndSeries() {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().setTheme(R.style.Theme_Lanvivan)
        controller.setup().use {
            val header = Book2HeaderView(controller.get())
            val book = Book2(
                uuid = "b1",
                title = "Anna",
                authors = listOf(Author("a1", "Leo Tolstoy"), Author("a2", "Ann Editor")),
                series = listOf(SeriesIssue(uuid = "s1", title = "Classics")),
            )

            header.bindBook(book)

            assertEquals("Anna", header.requireViewById<TextView>(R.id.bookHeaderTitle).text.toString())
            // Authors are joined with a comma and a space, in list order.
            assertEquals("Leo Tolstoy, Ann Editor", header.requireViewById<TextView>(R.id.bookHeaderAuthors).text.toString())
            assertEquals(View.VISIBLE, header.requireViewById<View>(R.id.bookHeaderSeriesContainer).visibility)
            // The expected series text starts with a space, so the view writes a space before the
            // series title.
            assertEquals(" Classics", header.requireViewById<TextView>(R.id.bookHeaderSeriesName).text.toString())
            // With these injected values the warning row is GONE.
            assertEquals(View.GONE, header.requireViewById<View>(R.id.warningText).visibility)
        }
    }

    /** A screen whose view component injects the header: flags and toggles off, an adult profile. */
    class HostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
        /**
         * The component is created along with the activity, so every view built in it is served by
         * this same object.
         */
        private val component = Components(this)

        /**
         * When the header injects itself, Hilt's ViewComponentManager reaches the activity through
         * the view's context and takes this object as its builder entry point.
         */
        override fun generatedComponent(): Any = component
    }

    private class Components(private val context: Context) : ViewComponentManager.ViewComponentBuilderEntryPoint,
        ViewComponentBuilder, ViewComponent, HeaderViewEntryPoint, GeneratedComponent {

        /**
         * Every builder step returns this same object, so the chain viewComponentBuilder(),
         * view(...), build() ends here, where injectHeaderView does the work.
         */
        override fun viewComponentBuilder(): ViewComponentBuilder = this
        override fun view(view: View): ViewComponentBuilder = this
        override fun build(): ViewComponent = this

        /**
         * Each HeaderViewMembersInjector call sets one injected member of the header. A member
         * added to the header needs its own call here, or it stays unset in this test.
         */
        override fun injectHeaderView(headerView: Book2HeaderView) {
            HeaderViewMembersInjector.injectFeatureFlags(headerView, GraphqlAvailabilityChecker(answering<FlagsManager>(false)))
            // The REST API proxy answers null to every call, so any remote fetch of features gets
            // null instead of a response.
            val features = FeaturesRepository(FeaturesRemoteStore(answering<FeaturesRestApi>(null)), FeaturesLocalStore(context))
            HeaderViewMembersInjector.injectSynthesisAvailableUsecase(headerView, AudioSynthesisPolicy(GetFeatureToggleUsecase(features)))
            HeaderViewMembersInjector.injectChildContentRestrictionManager(headerView, answering<ContentAccess>(false))
        }
    }
}

/** An interface whose every call answers [value]. */
private inline fun <reified T> answering(value: Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> value } as T
