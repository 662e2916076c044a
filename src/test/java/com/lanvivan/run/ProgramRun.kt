package com.lanvivan.run

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program under Robolectric, its host here: the application from the manifest, then
 * the launcher activity (or the screen named by -Dprogram.screen, with -Dprogram.extras
 * "key=value,key=value"), following each activity that is started. Each screen's screenshot (PNG)
 * and view tree are written under android-app/target/program/. Run it with tools/run-program.sh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramRun {

    @Test
    fun run() {
        // Robolectric binds no media browser service: the audio service is marked unbindable, so the
        // screens' media browsers fail to connect as on a device without it instead of hanging.
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val out = File(System.getProperty("program.out") ?: "android-app/target/program").apply { mkdirs() }
        val screen = System.getProperty("program.screen").orEmpty()
        var intent = if (screen.isEmpty()) launcherIntent() else screenIntent(screen)
        val steps = (System.getProperty("program.steps") ?: "5").toInt()
        for (step in 1..steps) {
            val className = intent.component?.className ?: break
            println("program: starting $className")
            val controller = Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent)
            val activity = controller.setup().get()
            // Let what the screen posted in its start (view models' events, the next screen) run.
            shadowOf(Looper.getMainLooper()).idle()
            write(activity, File(out, "$step-${className.substringAfterLast('.')}"))
            intent = shadowOf(activity).nextStartedActivity ?: break
        }
        println("program: screens written to ${out.absolutePath}")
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
