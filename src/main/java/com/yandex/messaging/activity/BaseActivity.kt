package com.yandex.messaging.activity

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import debug.Assertions
import kotlinx.coroutines.CoroutineScope

/**
 * The base of the messenger's screens. Written from its subclasses and users; the activity
 * component accessor (activityComponent(), which returns MessengerActivityComponent) joins when
 * that component is in the build.
 */
open class BaseActivity : AppCompatActivity() {

    /** A scope that lives as long as this activity. */
    fun activityScope(): CoroutineScope = lifecycleScope

    /**
     * A debug check for screens meant to run in a process of their own: logs a failed assertion
     * when this one runs in the application's main process (its name is the package name).
     */
    protected fun assertNotInMainProcess() {
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            val pid = Process.myPid()
            (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses
                ?.firstOrNull { it.pid == pid }?.processName
        }
        Assertions.assertFalse("$localClassName runs in the main process", processName == packageName)
    }

    /** Called once a screen has set its theme; nothing to do here. */
    open fun onThemeApplied() {
    }
}
