/*
 * Checks that UserListViewModel loads a followers page through UserRepository and follows one of
 * the loaded users. The repository talks to reflection proxies. Only the UserRestApi proxy
 * answers, and only for getUserFollowers and followUsers; any other method on any proxy throws.
 * ProfileInfoManager's static hooks are swapped for test lambdas during the test and put back in a
 * finally block. Immediate schedulers make each load and each follow finish inside the call that
 * starts it.
 */
package com.lanvivan.app.viewmodels.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.usecase4.FollowUserUsecase
import app.usecase4.GetUsersUsecase
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.cache2.UserProfileCache
import com.lanvivan.core.data.local.store.FeaturesLocalStore
import com.lanvivan.core.data.remote.model.UserProfileModel
import com.lanvivan.core.data.remote.rest.ActivityRestApi
import com.lanvivan.core.data.remote.rest.FeaturesRestApi
import com.lanvivan.core.data.repository.SearchRepository
import com.lanvivan.core.data.cache2.BookshelfCache
import com.lanvivan.core.data.cache2.UuidItemCache
import com.lanvivan.core.data.remote.rest.SearchRestApi
import com.lanvivan.core.data.remote.rest.UserRestApi
import com.lanvivan.core.data.remote.results.BooleanResult
import com.lanvivan.core.data.remote.results.UsersProfileResult
import com.lanvivan.core.data.remote.store.FeaturesRemoteStore
import com.lanvivan.core.data.repository.ActivityRepository
import com.lanvivan.core.data.repository.FeatureStatusLoader
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.UserProfile
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Single
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserListViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Records the name of every method called on any proxy that this test instance builds. The
     * assertions count server requests with it.
     */
    private val asked = mutableListOf<String>()

    /**
     * By default the proxy throws on any call, so a collaborator that should stay idle fails the
     * test if it is used.
     */
    private inline fun <reified T> api(crossinline answer: (String, Array<Any?>) -> Any? = { name, _ -> error("not asked: $name") }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            asked += m.name
            answer(m.name, args ?: emptyArray())
        } as T

    /**
     * The followers call returns two profiles, anna and boris. followUsers asserts that its first
     * argument is the string ["anna"] and then reports success.
     */
    private val users = UserRepository(
        api<UserRestApi> { name, args ->
            when (name) {
                "getUserFollowers" -> Single.just(UsersProfileResult(listOf(UserProfileModel(id = 1, login = "anna"), UserProfileModel(id = 2, login = "boris"))))
                "followUsers" -> { assertEquals("[\"anna\"]", args[0]); Single.just(BooleanResult(success = true)) }
                else -> error("not asked: $name")
            }
        },
        ActivityRepository(api<ActivityRestApi>()),
        FeatureStatusLoader(
            ApolloClient.Builder().serverUrl("http://localhost/").build(),
            FeaturesRepository(FeaturesRemoteStore(api<FeaturesRestApi>()), FeaturesLocalStore(context)),
        ),
        SearchRepository(ApolloClient.Builder().serverUrl("http://localhost/").build(), UserProfileCache(), BookshelfCache(), UuidItemCache(), api<SearchRestApi>()),
    )

    @Test
    fun loadsTheFollowersPageAndFollowsAUser() {
        // The signed-in profile and its counters are set at the app's start: put back after the test.
        val fields = listOf("getProfileFunc", "getLibraryLanguageFunc", "updateCountersAction")
            .map { ProfileInfoManager::class.java.getDeclaredField(it).apply { isAccessible = true } }
        // Reads the current values of the three static fields through reflection before init
        // overwrites them.
        val before = fields.map { it.get(null) }
        val counters = mutableListOf<ProfileInfoManager.Counters>()
        // The signed-in profile has login "me", the library language is null, and every counters
        // update is collected for the assertion at the end.
        ProfileInfoManager.init({ UserProfile(login = "me") }, { null }, { counters += it })
        try {
            followersPageLoadsAndAUserIsFollowed(counters)
        } finally {
            // Puts the saved static values back even when an assertion fails.
            fields.zip(before).forEach { (field, value) -> field.set(null, value) }
        }
    }

    private fun followersPageLoadsAndAUserIsFollowed(counters: List<ProfileInfoManager.Counters>) {
        val cache = UserProfileCache()
        // The same immediate scheduler serves as both schedulers of each use case.
        val now = Schedulers.immediate()
        // The share lambda throws if it is called. The list asks for the followers of "me".
        val viewModel = UserListViewModel(
            GetUsersUsecase(users, PrefsRepository().apply { init(context) }, now, now, cache),
            FollowUserUsecase(users, now, now, cache),
            { error("nothing is shared") },
            UserRepository.ListParams(UserRepository.ListKind.FOLLOWERS, login = "me"),
            null,
            null,
        )

        viewModel.loadMore()
        val loaded = viewModel.currentState
        assertEquals(listOf("anna", "boris"), loaded.users.map { it.login })
        // Fewer than a full page came back: no further page is asked for.
        assertFalse(loaded.hasMore)
        assertFalse(loaded.isLoading)
        // Because hasMore is false, this second call must not reach the server, which the count
        // below checks.
        viewModel.loadMore()
        assertEquals(1, asked.count { it == "getUserFollowers" })

        // Follows anna. The proxy's followUsers check ensures that only her login is sent.
        viewModel.followUser(loaded.users[0])
        val anna = viewModel.currentState.users[0]
        assertTrue(anna.isFollowing)
        // The follower count reads 1 once she is followed.
        assertEquals(1, anna.counters.followersCount)
        assertFalse(viewModel.currentState.users[1].isFollowing)
        // Following reports exactly one counters update through ProfileInfoManager.
        assertEquals(1, counters.size)
    }
}
