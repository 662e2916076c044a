/*
 * Runs activity-result contracts from suspend code as a single shared instance. Lifecycle
 * callbacks, which registerLifecycleCallbacks must install before any launch, collect result view
 * models of created activities and keep a state flow of resumed activities. launch switches to the
 * main thread and reuses a resumed activity's view model if there is one. Otherwise it starts
 * PlusProxyActivity from the first on-screen activity, waits for it, uses its view model and
 * finishes the proxy afterwards. Errors become Result.failure, while ordinary cancellation is
 * rethrown.
 */
package com.yandex.plus.core.activity.result.internal

import activityresult.ActivityResultContract
import activityresult.RequestPermissionsContract
import activityresult.ResolveActivityContract
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import launcher.ActivityResultLauncher
import activity.result.ActivityResultViewModel

internal class ActivityResultLauncherRegistry private constructor() : ActivityResultLauncher() {

    /**
     * Set by registerLifecycleCallbacks; while null, launch throws from throwNotInitialized, and
     * that exception comes back as a failed Result.
     */
    private var application: Application? = null
    /**
     * Each view model removes itself through the callback passed to bind; read in launch on the
     * main dispatcher.
     */
    private val launchers: MutableList<ActivityResultViewModel> = mutableListOf()

    /**
     * Активити, которые получили [Activity.onResume], в порядке появления.
     * При вызове [Activity.onPause] активити удаляется.
     */
    private val activities: MutableStateFlow<List<Activity>> = MutableStateFlow(emptyList())

    /**
     * Any failure yields an empty list, the same value as finding no matching activities.
     */
    override suspend fun resolveActivities(action: String): List<ActivityInfo> {
        return launch(ResolveActivityContract(), action).getOrElse { emptyList() }
    }

    override suspend fun <I, O> launch(contract: ActivityResultContract<I, O>, input: I): Result<O> {
        return try {
            val result = withContext(Dispatchers.Main.immediate) {
                if (application == null) throwNotInitialized()

                // Не создаем PlusProxyActivity, если есть лончер активити на экране
                var shouldCloseProxy = false
                val launcher = launchers.firstOrNull { it.isResumed() } ?: run {
                    // Suspends until some activity is resumed, then starts the proxy from it and
                    // waits until the proxy itself is resumed.
                    val activity = awaitFirstActivity()
                    activity.startActivity(Intent(activity, PlusProxyActivity::class.java))
                    shouldCloseProxy = true
                    awaitProxyActivity().viewModel
                }

                // The finally runs on success, error and cancellation, so a proxy started here is
                // not left open.
                try {
                    launcher.launch(contract, input)
                } finally {
                    if (shouldCloseProxy) {
                        // NonCancellable lets the wait for the proxy complete even when the
                        // calling coroutine was cancelled.
                        withContext(NonCancellable) { awaitProxyActivity() }.finish()
                    }
                }
            }

            Result.success(result)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * On failure every requested permission maps to false, e.g. ["CAMERA"] gives {"CAMERA":
     * false}.
     */
    override suspend fun requestPermissions(permissions: Array<String>): Map<String, Boolean> {
        return launch(RequestPermissionsContract(), permissions)
            .getOrElse { permissions.associateWith { false } }
    }

    override suspend fun awaitActivity(): Activity {
        return awaitFirstActivity()
    }

    fun registerLifecycleCallbacks(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only a ComponentActivity can provide a view model here, so other activities are
                // never used as launchers.
                if (activity !is ComponentActivity) return
                val viewModel = activity.viewModels<ActivityResultViewModel>().value
                launchers.add(viewModel)
                viewModel.bind(activity) {
                    launchers.remove(it)
                }
            }

            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityResumed(activity: Activity) {
                // Appending on resume keeps the earliest still-resumed activity at the head of the
                // list.
                activities.update { it + activity }
            }

            override fun onActivityPaused(activity: Activity) {
                // Removal on pause leaves only currently resumed activities in the list.
                activities.update { it - activity }
            }

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /**
     * Ждет первую активити из списка активити на экране.
     */
    private suspend fun awaitFirstActivity(): Activity {
        // mapNotNull drops empty lists, so first returns at once if an activity is resumed and
        // otherwise suspends until one is.
        return activities
            .mapNotNull { it.firstOrNull() }
            .first()
    }

    /**
     * Suspends until a PlusProxyActivity appears among the resumed activities, even if other
     * activities come before it in the list.
     */
    private suspend fun awaitProxyActivity(): PlusProxyActivity {
        return activities
            .mapNotNull { list -> list.firstOrNull { it is PlusProxyActivity } as? PlusProxyActivity }
            .first()
    }

    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        val instance: ActivityResultLauncherRegistry = ActivityResultLauncherRegistry()
    }
}

/**
 * Throws IllegalStateException with the current process name and pid to help find a call made
 * before initialization.
 */
private fun throwNotInitialized(): Nothing {
    // Process.myProcessName exists only from API 33, so older versions get fixed text instead.
    val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Process.myProcessName()
    } else {
        "доступно с 13 андроида :c"
    }
    val currentProcessId = Process.myPid()
    throw IllegalStateException(
        """
            'com.yandex.plus.core.activity.result.internal.ActivityWithResultLauncherImpl' не инициализирован!
            Возможно, вы вызываете эту функцию вне процесса инициализации объекта класса!
            Название текущего процесса: $processName
            Идентификатор текущего процесса: $currentProcessId
            
            Если есть необходимость использовать данный функционал не из основного процесса,
            то необходимо прописать в AndroidManifest.xml `InitializationProvider` со значением параметра 
            android:authorities, отличным от "${'$'}\{applicationId}.androidx-startup", и добавить ему
            название дочернего процесса после двоеточия в параметр android:process.
            Также нужно добавить тег android:process для 
            `com.yandex.plus.core.activity.result.internal.PlusProxyActivity`.
            Пример:
            ```
            <activity
                android:name="com.yandex.plus.core.activity.result.internal.PlusProxyActivity"
                android:process=":customProc"
                tools:node="merge" />
                
            <provider
                android:name="androidx.startup.InitializationProvider"
                android:authorities="${'$'}\{applicationId}.androidx-startup"
                android:process=":customProc"
                tools:node="merge">
            ```
            """.trimIndent()
    )
}
