package com.yandex.messaging.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The base of the messenger's screens. Written from its subclasses and users; the activity
 * component accessor (activityComponent(), which returns MessengerActivityComponent) joins when
 * that component is in the build.
 */
open class BaseActivity : AppCompatActivity() {

    /** A scope that lives as long as this activity. */
    fun activityScope(): CoroutineScope = lifecycleScope

    /** Called once a screen has set its theme; nothing to do here. */
    open fun onThemeApplied() {
    }
}
