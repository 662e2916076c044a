/*
 * Checks NotificationsListViewModel paging when the first page comes back short. The REST API and
 * session manager are JDK dynamic proxies that fail on any method but the one expected, the read
 * use case is allocated without a constructor, and Rx work runs on the immediate scheduler so each
 * load finishes inside the call. After a short page the paging is over, so a second loadMore must
 * send no request.
 */
package app.notifications.viewmodel

import app.usecase4.GetNotificationsUsecase
import app.usecase4.ReadNotificationsUsecase
import auth.SessionManager
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.data.remote.model.NotificationModelApi4
import com.lanvivan.core.data.remote.rest.ActivityRestApi
import com.lanvivan.core.data.repository.ActivityRepository
import com.lanvivan.core.model.UserProfile
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Single
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationsListViewModelTest {

    /**
     * Routes every call on the proxy to answer with the method name and arguments; answer's result
     * is returned as is, so it must fit the called method's return type.
     */
    private inline fun <reified T> api(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    /** A use case the path under test never asks: allocated without its repository. */
    private inline fun <reified T> unused(): T {
        // Unsafe.allocateInstance creates the object without running any constructor, so all its
        // fields stay at their default values.
        val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        return (field.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T
    }

    @Test
    fun aShortPageEndsThePagingAndNothingIsAskedAfterIt() {
        val askedPages = mutableListOf<Any?>()
        val rest = api<ActivityRestApi> { name, args ->
            check(name == "getNotifications") { "not asked: $name" }
            // Records the first argument of each request, the page asked for, so the number of
            // requests can be checked at the end.
            askedPages += args?.get(0)
            // An empty page counts as a short page.
            Single.just(emptyList<NotificationModelApi4>())
        }
        val session = api<SessionManager> { name, _ ->
            check(name == "getSessionInfo") { "not asked: $name" }
            // Only getSessionInfo may be called; the profile and tokens are fixed values.
            SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "t", secret = "s")
        }
        val viewModel = NotificationsListViewModel(
            GetNotificationsUsecase(ActivityRepository(rest), Schedulers.immediate(), Schedulers.immediate()),
            unused<ReadNotificationsUsecase>(),
            session,
        )

        viewModel.loadMore()
        // The server's page is shorter than 20, so the list knows it has everything.
        assertFalse(viewModel.viewState.isLoading)
        assertFalse(viewModel.viewState.hasMore)
        assertEquals(emptyList<Any>(), viewModel.viewState.notifications)

        viewModel.loadMore()
        // Exactly one request, for page 1, shows that the second loadMore asked the server for
        // nothing.
        assertEquals(listOf<Any?>(1), askedPages)
    }
}
