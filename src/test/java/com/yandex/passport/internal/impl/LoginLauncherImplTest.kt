/*
 * Checks what startLogin launches and how it reports the answer. A fake ActivityResultRegistry
 * records the Intent each launch would start and replies RESULT_CANCELED with no data. The test
 * expects exactly one launch, aimed at GlobalRouterActivity with LoginProperties in its extras,
 * and Cancelled as the first value of the launcher's statusFlow.
 */
package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.Passport
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LoginLauncherImplTest {

    @Test
    fun startLoginOpensTheLoginRouterAndReportsItsAnswer() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // onLaunch fills this list. Its size also goes into the registration keys, so a
        // registration made after a launch gets a different key from one made before.
        val launched = mutableListOf<Intent>()
        // The registry answers every launch at once, as a user backing out of the login screen.
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(
                requestCode: Int,
                contract: ActivityResultContract<I, O>,
                input: I,
                options: ActivityOptionsCompat?,
            ) {
                // createIntent builds the Intent the contract would give the system, so its
                // component and extras can be inspected.
                launched += contract.createIntent(context, input)
                dispatchResult(requestCode, Activity.RESULT_CANCELED, null)
            }
        }
        val caller = object : ActivityResultCaller {
            override fun <I, O> registerForActivityResult(
                contract: ActivityResultContract<I, O>,
                callback: ActivityResultCallback<O>,
            ): ActivityResultLauncher<I> = registry.register("key${launched.size}${contract.hashCode()}", contract, callback)

            // This overload uses the registry passed in, which shadows the fake one.
            override fun <I, O> registerForActivityResult(
                contract: ActivityResultContract<I, O>,
                registry: ActivityResultRegistry,
                callback: ActivityResultCallback<O>,
            ): ActivityResultLauncher<I> = registry.register("other${contract.hashCode()}", contract, callback)
        }
        // The launcher is bound to the runBlocking scope, and !! fails the test if none comes
        // back.
        val launcher = Passport.createPassportApi(context).getLoginLauncher(caller, this)!!
        val properties = LoginProperties.Builder().apply {
            filter = Filter.Builder().setEnvironment(PassportEnvironmentImpl.PRODUCTION).build()
        }.build()

        launcher.startLogin(properties)

        // single() fails if startLogin launched nothing or launched more than once.
        val intent = launched.single()
        assertEquals("com.yandex.passport.internal.ui.router.GlobalRouterActivity", intent.component?.className)
        // The router Intent must carry serialized LoginProperties in its extras.
        assertTrue(LoginProperties.hasProperties(intent.extras!!))
        // first() takes the earliest emitted status; a RESULT_CANCELED answer with null data must
        // come out as LoginResult2.Cancelled.
        assertEquals(LoginResult2.Cancelled, launcher.statusFlow.first())
    }
}
