/*
 * Drives the series list view model for one user's followed series, using a REST proxy that
 * answers only getUserFollowingSeries, and checks paging and the empty-list button's navigation.
 * Every proxy call is logged in asked, so the test can count requests. Every FlagsManager call
 * answers false, and the test expects the REST call. RxJava work runs on Schedulers.immediate, so
 * loadMore's result is already in currentState when it returns. Navigation is captured twice: the
 * MainScreen object keeps the params it is given, and a Navigator on the Cicerone holder keeps the
 * commands the router applies.
 */
package com.lanvivan.app.viewmodels.series

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.library.data.SeriesPostsFetcher
import com.apollographql.apollo3.ApolloClient
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.core.data.cache2.UuidItemCache
import com.lanvivan.core.data.remote.model.ImageModel
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.rest.AuthorRestApi
import com.lanvivan.core.data.remote.rest.SeriesRestApi
import com.lanvivan.core.data.remote.results.ListSeriesResult
import com.lanvivan.core.data.remote.store.SeriesRemoteStore
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.data.room.repository.author.AuthorRepository
import com.lanvivan.core.data.room.repository.author.AuthorWorksRepository
import com.lanvivan.core.data.room.repository.author.AuthorWorksRepository2
import com.lanvivan.core.domain.usecase.series.GetSeriesUseCase
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.feature.main.api.MainScreen
import java.lang.reflect.Proxy
import navigation.NavigationFacade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rx.Single
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SeriesListViewModelTest {

    /**
     * Names of every proxied method called, across all proxies of this test instance, in call
     * order.
     */
    private val asked = mutableListOf<String>()

    /**
     * The default answer throws for any method, so a proxy built without one rejects every call.
     */
    private inline fun <reified T> api(crossinline answer: (String, Array<Any?>) -> Any? = { name, _ -> error("not asked: $name") }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            asked += m.name
            // A proxy receives null args for a method without parameters, so answers always get an
            // array.
            answer(m.name, args ?: emptyArray())
        } as T

    /**
     * Only uuid and title vary; the other fields are fixed values the model's constructor needs.
     */
    private fun series(uuid: String, title: String) = SeriesModel(
        uuid = uuid, title = title, followersCount = 3, partsCount = 7, cover = ImageModel(null, null),
        kinds = listOf("text"), authors = null, lastPartAt = 0, description = null, following = true,
        notificationsEnabled = false, userProgress = null, hasNewParts = false,
    )

    @Test
    fun aUsersSeriesPageIsShownAndTheEmptyListButtonOpensTheMainScreen() {
        val apollo = ApolloClient.Builder().serverUrl("http://localhost/").build()
        // Answers false to every call, whatever its name.
        val graphql = GraphqlAvailabilityChecker(api<FlagsManager> { _, _ -> false })
        val seriesApi = api<SeriesRestApi> { name, args ->
            when (name) {
                "getUserFollowingSeries" -> {
                    // Asserts inside the proxy that the login from the params reaches the REST
                    // call.
                    assertEquals("anna", args[0])
                    Single.just(ListSeriesResult(listOf(series("s1", "Sagas"), series("s2", "Tales"))))
                }
                else -> error("not asked: $name")
            }
        }
        // SeriesRepository needs an AuthorRepository. Its work loaders throw if they are ever run.
        val authors = AuthorRepository(api<AuthorRestApi>(), apollo, graphql,
            AuthorWorksRepository(apollo) { error("no author works") }, AuthorWorksRepository2(apollo) { error("no author works") })
        val repository = SeriesRepository(SeriesRemoteStore(seriesApi), authors, graphql, SeriesPostsFetcher(apollo))
        // Runs work synchronously on the calling thread, so each loadMore completes before it
        // returns.
        val now = Schedulers.immediate()

        var opened: MainActivityParams? = null
        val mainScreen = object : MainScreen {
            // Records the params and returns a screen with an empty intent. The test checks only
            // what it was asked with.
            override fun MainScreen(params: MainActivityParams): NavigationFacade {
                opened = params
                return object : ActivityScreen {
                    override fun createIntent(context: Context) = Intent()
                }
            }
        }
        val cicerone = Cicerone.create()
        val applied = mutableListOf<Command>()
        // Commands the router sends reach this navigator. They are only collected, so no activity
        // is started.
        cicerone.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                applied += commands
            }
        })

        val viewModel = SeriesListViewModel(
            cicerone.router, mainScreen, GetSeriesUseCase(repository, null, now, now, UuidItemCache()),
            SeriesRepository.Params(SeriesRepository.ListKind.USER, login = "anna"),
        )

        viewModel.loadMore()
        val loaded = viewModel.currentState
        assertEquals(listOf("Sagas", "Tales"), loaded.series.map { it.title })
        // Fewer than a full page came back: the list is complete and no further page is asked for.
        assertFalse(loaded.hasMore)
        assertFalse(loaded.isLoading)
        // A further loadMore after the end must not reach the API, so the count below stays at 1.
        viewModel.loadMore()
        assertEquals(1, asked.count { it == "getUserFollowingSeries" })

        // The empty list's button opens the main screen on top of this one, keeping the back stack.
        viewModel.openDestination()
        // Runs whatever was posted to the main looper before the captured calls are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // No flag bits are set in the params passed to MainScreen.
        assertEquals(0, opened!!.flags)
        // Exactly one Forward command: the main screen is pushed rather than replacing this one.
        assertEquals(1, applied.count { it is Forward })
    }
}
