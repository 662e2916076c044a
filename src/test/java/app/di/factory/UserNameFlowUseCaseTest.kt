/*
 * Assembles UserNameFlowUseCase from real messaging classes on a background HandlerThread looper,
 * with a database proxy that throws on any call and a user cache preloaded with a stored name. It
 * observes the name of a user for whom an outside name is supplied, with the deleted-users
 * experiment off and an empty ExperimentConfig. The first emission is expected to carry the
 * outside name with the normal type. The handler thread is stopped once that value is read.
 */
package app.di.factory

import android.app.Application
import android.content.Context
import android.os.HandlerThread
import android.os.Looper
import app.config.parsing.DeletedUsersExperiment
import app.factories.CoroutineDispatchers
import app.organization.OrganizationPrefs
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.users.UserInfo
import com.yandex.messaging.domain.user.UserNameType
import com.yandex.messaging.internal.UserInfoCache
import com.yandex.messaging.internal.UserInfoFlowUseCase
import com.yandex.messaging.internal.UserInfoUseCase
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.profile.ProfileCoroutineScope
import dagger.Lazy
import experiments.ExperimentConfig
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import organization.GetCurrentOrganizationUseCase
import result.Result2

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class UserNameFlowUseCaseTest {

    @Test
    fun toggleOffEmitsTheOutsideNameLikeTheResolver() {
        // The logic looper belongs to this started thread, which is quit after the flow yields its
        // first value.
        val logic = HandlerThread("logic").apply { start() }
        val dispatchers = CoroutineDispatchers(Looper.getMainLooper(), logic.looper)
        // Any call throws, so the flow is expected to read the cached entry rather than the
        // database.
        val db = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppDatabase::class.java)) { _, m, _ ->
            error("not asked: ${m.name}")
        } as AppDatabase
        // The second Lazy throws if anything asks for the user component.
        val scheduler = UserComponentScheduler(Lazy { logic.looper }, Lazy { error("no user component") },
            ProfileCoroutineScope(dispatchers, LifecycleDispatcher { logic.looper }))
        // The stored name of "u1" is "Db Name"; the caller knows the user as "Outside".
        val cache = UserInfoCache().apply {
            // A Success entry for u1 gives UserInfoUseCase an answer without touching the
            // database.
            put("u1", Result2.Success(UserInfo("Db Name", null, "u1", null, null, null, null, false, false, false, false, null, null, false)))
        }
        // All three Lazy arguments throw if they are read.
        val notifier = StorageChangeNotifier(logic.looper, Lazy { error("") }, Lazy { error("") }, Lazy { error("") })
        // DeletedUsersExperiment gets false and ExperimentConfig is built with no values.
        val useCase = UserNameFlowUseCase(
            UserInfoFlowUseCase(UserInfoUseCase(scheduler, db, notifier, dispatchers, cache), scheduler, dispatchers),
            GetCurrentOrganizationUseCase(
                OrganizationPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("org", Context.MODE_PRIVATE)),
                dispatchers,
            ),
            UserNameComputer(db),
            Lazy { DeletedUsersExperiment(false) },
            ExperimentConfig(),
            dispatchers,
        )

        // runBlocking waits on the calling thread for the first emission, which needs the logic
        // thread to still be running.
        val result = runBlocking { useCase.observe(UserNameParams("u1", nameOutside = "Outside")).first() }
        // quitSafely lets messages that are already due run before the looper stops.
        logic.quitSafely()

        assertEquals(UserNameResult("Outside", UserNameType.NORMAL), result)
    }
}
