package com.lanvivan.run

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.version.GooglePlayBuildInfo
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.TestPreferences
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.graphql.GraphqlStandIn
import stubs.passport.PassportStandIn
import stubs.rest.RestStandIn
import java.io.File
import java.net.URI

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
 * runs the app's workers in this process, the device's key store keeps the app's keys (HostKeyStore) and web views are
 * laid out (HostWebView). With -Dprogram.user a user with that login is signed in first (a session
 * stored through the app's session storage, read back as the application's start does; its token is "<login>-token",
 * the stand-ins' data file names the sessions, and its secret is the back-end's metadata secret for that token); the
 * app's start then asks for its full library sync, which the workers run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [ProgramRun.InternalBuild::class, ProgramRun.StoredTestSettings::class, HostWebView::class],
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
        // Robolectric binds no media browser service: the audio service is marked unbindable, so the
        // screens' media browsers fail to connect as on a device without it instead of hanging.
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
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
        // The host's part, as a device does it: the device is online, and WorkManager runs the app's workers (its own
        // configuration) in this process, which the host does not name as the package.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder(app.workManagerConfiguration)
            .setDefaultProcessName(Application.getProcessName()).build()))
        System.getProperty("program.user")?.let { login ->
            // The session's secret is the back-end's for the token, as the session's opening asks for it (the reader's
            // book metadata comes sealed with it).
            val token = "$login-token"
            val secret = standIn?.let { secretFor(token, URI(TestHacks.endpoint.graphQl).port) } ?: "secret"
            SessionStorageModule().provideSessionStorage()
                .save(SessionInfo(UserProfile(login = login), passportUid = 1L, passportToken = token, secret = secret))
            runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
            println("program: signed in as $login")
        }
        val screen = System.getProperty("program.screen").orEmpty()
        var intent = if (screen.isEmpty()) launcherIntent() else screenIntent(screen)
        val steps = (System.getProperty("program.steps") ?: "5").toInt()
        for (step in 1..steps) {
            val className = intent.component?.className ?: break
            println("program: starting $className")
            val controller = Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent)
            val activity = controller.setup().get()
            // Let what the screen posted in its start (view models' events, the next screen, answers) run.
            settle(activity)
            write(activity, File(out, "$step-${className.substringAfterLast('.')}"))
            intent = shadowOf(activity).nextStartedActivity ?: break
        }
        standIn?.stop(0)
        println("program: screens written to ${out.absolutePath}")
    }

    /** The back-end's metadata secret of the session the token names (api/v5/metadata_secret), or null. */
    private fun secretFor(token: String, port: Int): String? = runCatching {
        val connection = URI("http://localhost:$port/api/v5/metadata_secret").toURL().openConnection()
        connection.setRequestProperty("Auth-Token", token)
        val answer = connection.getInputStream().use { it.readBytes().toString(Charsets.UTF_8) }
        Regex("\"secret\"\\s*:\\s*\"([^\"]+)\"").find(answer)?.groupValues?.get(1)
    }.getOrNull()

    /** Runs the main looper for a while: work on background dispatchers (routing, network) posts back to it. */
    private fun settle(activity: Activity) {
        val until = System.currentTimeMillis() + (System.getProperty("program.settleMillis") ?: "3000").toLong()
        while (System.currentTimeMillis() < until && shadowOf(activity).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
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
        append("  ".repeat(depth)).append(view.javaClass.name).append(id?.let { " #$it" }.orEmpty()).append(text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) append(tree(view.getChildAt(i), depth + 1))
    }
}
