/*
 * Checks that AttachmentAccessChecker lets a cached file open only when the "attachmentOpening"
 * experiment is on. The checker is built from real support and cache checkers over a file cache
 * that holds one id.
 */
package com.yandex.messaging.internal

import android.os.Looper
import app.attachments3.FileSupportChecker
import app.di.module.PluginController
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.authorized.CachedFileChecker
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.net.FileCache
import com.yandex.messaging.internal.net.file.FileCacheManager
import com.yandex.messaging.internal.view.timeline.FileViewData
import com.yandex.messaging.profile.ProfileCoroutineScope
import experiments.ExperimentConfig
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttachmentAccessCheckerTest {

    /**
     * Builds the checker from a scope on the main looper, a backend config bridge and a cache
     * checker. Only the config passed in differs between calls.
     */
    private fun checker(config: ExperimentConfig): AttachmentAccessChecker {
        val looper = Looper.getMainLooper()
        val scope = ProfileCoroutineScope(CoroutineDispatchers(looper, looper), LifecycleDispatcher { looper })
        // The backend config supplier throws if invoked, so a test that reaches it fails instead
        // of reading any config.
        val bridge = BackendConfigBridge({ error("backend config is not read") }, scope)
        // The cache holds only the file "cached".
        val cache = Proxy.newProxyInstance(FileCache::class.java.classLoader, arrayOf(FileCache::class.java)) { _, method, args ->
            if (method.name == "contains") args[0] == "cached" else null
        } as FileCache
        return AttachmentAccessChecker(FileSupportChecker(PluginController(), bridge), CachedFileChecker(FileCacheManager(cache)), config)
    }

    @Test
    fun cachedFileOpensOnlyWithTheExperimentOn() {
        val file = FileViewData(fileId = "cached")
        // With the default config even the cached file is refused.
        assertFalse(checker(ExperimentConfig()).canOpenAttachment(null, file))
        val on = checker(ExperimentConfig(mapOf("attachmentOpening" to true)))
        assertTrue(on.canOpenAttachment(null, file))
        // With the experiment on, a FileViewData built without a file id is still refused.
        assertFalse(on.canOpenAttachment(null, FileViewData()))
    }
}
