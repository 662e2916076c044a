package com.lanvivan.run

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.version.GooglePlayBuildInfo
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.TestPreferences
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.login.welcome.WelcomeActivity
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportAccountType
import com.lanvivan.core.account.passport.PassportConfig
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.api.toImpl
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.stash.Stash
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.lanvivan.injection.AppEntryPoint
import stubs.assistant.AssistantStandIn
import stubs.graphql.GraphqlStandIn
import stubs.messenger.MessengerStandIn
import com.yandex.messaging.sdk.MessengerSdkProvider
import stubs.passport.PassportStandIn
import stubs.rest.RestStandIn
import webchat.WebChatManager
import java.io.File
import java.net.URI
import java.time.Duration

/**
 * Starts the program under Robolectric, its host here: the application from the manifest, then
 * the launcher activity (or the screen named by -Dprogram.screen, with -Dprogram.extras
 * "key=value,key=value"), following each activity that is started. Each screen's screenshot (PNG)
 * and view tree are written under android-app/target/program/. Run it with tools/run-program.sh.
 *
 * With -Dprogram.endpoint (tools/run-program.sh gives E2E_TEST) the run is an internal build, whose test settings hold
 * the back-end endpoint: the endpoint setting is set to it and the GraphQL, REST and sign-in stand-ins (stubs/graphql,
 * stubs/rest, stubs/passport) are started on the port of its GraphQL URL, on this machine (the sign-in library's base
 * URL is http://localhost:8080 too). The host's part is done as a device does it: the device is online, WorkManager
 * runs the app's workers in this process, the device's key store keeps the app's keys (HostKeyStore), web views are
 * laid out (HostWebView), the media session service joins the player's controllers to its session (HostMediaSessions)
 * and the app's audio service is bound. With -Dprogram.user a user with that login signs in on the welcome screen as a
 * person does (the sign-in library's outcome is given: its server step can't be had; the account's token is
 * "<login>-token", the stand-ins' data file names the sessions): the app opens the session, which queues its library
 * sync, which the workers run; with a named screen the sign-in comes first. -Dprogram.click names a view (by its id) to
 * press on the screens that show it; the run ends with the audio service's player's state when it holds a playlist.
 * The assistant's web chat server (stubs/assistant) runs at http://localhost:8083; -Dprogram.flags names flags
 * ("ai_enabled,...") turned on through the flags' overrides, as the test settings give a tester.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [
        ProgramRun.InternalBuild::class, ProgramRun.StoredTestSettings::class, HostWebView::class,
        HostMediaSessions::class, HostMediaSessions.RealController::class,
    ],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramRun {

    /** An internal build (the test features on) when the run names an endpoint: only there the endpoint is a setting. */
    @Implements(GooglePlayBuildInfo::class)
    class InternalBuild {
        @Implementation
        fun isTestEnabled(): Boolean = System.getProperty("program.endpoint") != null
    }

    /**
     * The test settings as a tester leaves them before starting the app: the endpoint stored, the settings file open.
     * The application's injection reads them (its GraphQL client takes the URL then) before its start opens the file.
     */
    @Implements(TestHacks::class)
    class StoredTestSettings {
        @Implementation
        fun createPreferences(): TestPreferences = TestPreferences().apply {
            init(RuntimeEnvironment.getApplication())
            endpoint = Endpoint.valueOf(System.getProperty("program.endpoint"))
        }
    }

    @Test
    fun run() {
        // The screens' media browsers bind the app's audio service as on a device (the host's media session service is
        // HostMediaSessions); the player's session connects while the service is being created, so the binding
        // answers with the service's binder once it has one.
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        val audioService = Robolectric.buildService(Audio2Service::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, Audio2Service::class.java), object : Binder() {
            val target by lazy { audioService.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))!! }
            override fun queryLocalInterface(descriptor: String) = target.queryLocalInterface(descriptor)
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = target.transact(code, data, reply, flags)
        })
        // The device's key store, which keeps the key of the app's encrypted files (a comic's metadata, downloads).
        HostKeyStore.install()
        val out = File(System.getProperty("program.out") ?: "android-app/target/program").apply { mkdirs() }
        val standIn = System.getProperty("program.endpoint")?.let { name ->
            val endpoint = TestHacks.endpoint
            check(endpoint.name == name) { "the endpoint setting is $endpoint, not $name" }
            val port = URI(endpoint.graphQl).port
            val rest = RestStandIn.fromResources()
            GraphqlStandIn.fromResources().withUsers(rest).start(port).also {
                rest.serveOn(it)
                PassportStandIn().serveOn(it)
                println("program: endpoint setting $endpoint; GraphQL, REST and sign-in stand-ins on http://localhost:$port")
            }
        }
        // The messenger's server, where the test endpoint points the messenger's API host.
        val messenger = System.getProperty("program.endpoint")?.let {
            val port = URI(MessengerSdkProvider.MESSENGER_TEST_HOST).port
            MessengerStandIn().apply { start(port) }.also { println("program: messenger stand-in on ws://localhost:$port") }
        }
        // The assistant's web chat server, where the test endpoint points the assistant's chat.
        val assistant = System.getProperty("program.endpoint")?.let {
            val port = URI(WebChatManager.ASSISTANT_TEST_URL).port
            AssistantStandIn().start(port).also { println("program: assistant stand-in on http://localhost:$port") }
        }
        // -Dprogram.flags names flags turned on through the flags' overrides, as the test settings give a tester.
        System.getProperty("program.flags")?.split(',')?.filter { it.isNotBlank() }?.forEach {
            AppEntryPoint.fromContext(app).getFlagsManager().setOverride(it, "true")
        }
        // The device's animations are off (its animator duration scale 0): the screens skip their endless ones (the
        // welcome and paywall covers' auto-scroll), whose frames would otherwise keep the looper's idle running.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The host's part, as a device does it: the device is online, and WorkManager runs the app's workers (its own
        // configuration) in this process, which the host does not name as the package.
        HostNetwork.online(app)
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder(app.workManagerConfiguration)
            .setDefaultProcessName(Application.getProcessName()).build()))
        audioService.create()
        val user = System.getProperty("program.user")
        val screen = System.getProperty("program.screen").orEmpty()
        // A named screen with a user: the user signs in on the welcome screen first, then the screen opens.
        var intent = if (screen.isEmpty()) launcherIntent() else if (user != null) Intent(app, WelcomeActivity::class.java) else screenIntent(screen)
        val click = System.getProperty("program.click")
        val steps = (System.getProperty("program.steps") ?: "5").toInt()
        var signedIn = false
        for (step in 1..steps) {
            val className = intent.component?.className ?: break
            println("program: starting $className")
            val controller = Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent)
            val activity = controller.setup().get()
            // Let what the screen posted in its start (view models' events, the next screen, answers) run.
            settle(activity)
            write(activity, File(out, "$step-${className.substringAfterLast('.')}"))
            if (user != null && !signedIn && activity is WelcomeActivity) {
                signIn(activity, user)
                signedIn = true
                if (screen.isNotEmpty()) {
                    // The library the welcome screen goes on to is left for the named screen.
                    shadowOf(app).clearNextStartedActivities()
                    intent = screenIntent(screen)
                    continue
                }
            }
            // -Dprogram.click names a view (by its id) to press on the screens that show it, e.g. the audiobook card's
            // listenButton.
            val pressed = click?.let { name -> activity.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName)) }
            if (pressed != null && pressed.isShown && shadowOf(activity).peekNextStartedActivity() == null) {
                println("program: pressing $click")
                pressed.performClick()
                settle(activity)
            }
            intent = shadowOf(activity).nextStartedActivity ?: break
        }
        audioService.get().player.let { player ->
            if (player.mediaItemCount > 0) {
                println("program: the audio service's player: state ${player.playbackState}, playing ${player.isPlaying}, " +
                    "chapter ${player.currentMediaItemIndex + 1} of ${player.mediaItemCount} at ${player.currentPosition} ms")
            }
        }
        standIn?.stop(0)
        messenger?.stop()
        assistant?.stop(0)
        println("program: screens written to ${out.absolutePath}")
    }

    /**
     * The sign-in as a person does it: the welcome screen's login button opens the sign-in library's screens, which
     * end, after the library's server step (its client credentials stay encrypted here, so the host gives its
     * outcome), with the library's result for the account: its uid and its token for this app ("<login>-token", as
     * the stand-ins' data name the sessions). The app takes it from there as on a device: it opens the session (the
     * profile and the secret from the back-end), which queues its library sync, and goes on to the library.
     */
    private fun signIn(welcome: WelcomeActivity, login: String) {
        welcome.findViewById<View>(welcome.resources.getIdentifier("buttonLogin", "id", welcome.packageName))!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val started = checkNotNull(shadowOf(welcome).nextStartedActivityForResult) { "the login button opened no sign-in" }
        shadowOf(welcome).nextStartedActivity
        val uid = PassportUid.Factory.create(PassportConfig.currentEnvironment(), 1L).toImpl()
        val account = PassportAccountImpl(
            uid, login, null, null, true, null, false, null, false, true, Stash(emptyMap()), Account(login, "com.yandex.passport"),
            PassportAccountType.PORTAL, null, false, null, null, null, null, Partitions(emptyList()), login,
            false, false, false, false, false, false,
        )
        val result = LoginResult2.LoggedIn(uid, account, PassportLoginAction.PASSWORD, null).toActivityResult()
        val data = (result.data ?: Intent()).putExtra(AccountManager.KEY_AUTHTOKEN, "$login-token")
        shadowOf(welcome).receiveResult(started.intent, Activity.RESULT_OK, data)
        settle(welcome)
        println("program: signed in as $login")
    }

    /**
     * Runs the main looper for a while: work on background dispatchers (routing, network) posts back to it. The looper's
     * clock moves in steps (a screen with an endless animation, such as the paywall's, never runs out of frames).
     */
    private fun settle(activity: Activity) {
        val until = System.currentTimeMillis() + (System.getProperty("program.settleMillis") ?: "3000").toLong()
        while (System.currentTimeMillis() < until && shadowOf(activity).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        checkNotNull(launch) { "the manifest names no launcher activity" }
        // The launcher entry may be an activity-alias: start the activity it targets.
        val target = context.packageManager.getActivityInfo(launch.component!!, 0).targetActivity
        return if (target == null) launch else launch.setClassName(context, target)
    }

    private fun screenIntent(className: String): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent().setComponent(ComponentName(context.packageName, className))
        System.getProperty("program.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            when {
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                value.toLongOrNull() != null -> intent.putExtra(key, value.toLong())
                else -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    private fun write(activity: Activity, base: File) {
        val root = activity.window.decorView
        base.resolveSibling(base.name + ".txt").writeText(tree(root, 0))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            base.resolveSibling(base.name + ".png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("program: wrote ${base.path}.png/.txt")
    }

    private fun tree(view: View, depth: Int): String = buildString {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? android.widget.TextView)?.text?.let { " \"$it\"" }.orEmpty()
        // A web view runs no JavaScript here: the page handed to it is its result.
        val page = (view as? android.webkit.WebView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data?.length }
            ?.let { " (page handed over: $it chars)" }.orEmpty()
        append("  ".repeat(depth)).append(view.javaClass.name).append(id?.let { " #$it" }.orEmpty()).append(text).append(page).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) append(tree(view.getChildAt(i), depth + 1))
    }
}
