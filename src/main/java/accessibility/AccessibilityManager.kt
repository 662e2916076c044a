package accessibility

import android.content.Context
import app.platform.AccessibilityUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the system's accessibility services are on, as it changes; the reader's settings follow it
 * (accessibility forces scroll mode).
 */
class AccessibilityManager @Inject constructor(
    context: Context,
) {
    private val enabledState = MutableStateFlow(AccessibilityUtils.isAccessibilityEnabled(context))

    init {
        AccessibilityUtils.getAccessibilityManager(context)
            .addAccessibilityStateChangeListener { enabledState.value = it }
    }

    fun enabledFlow(): StateFlow<Boolean> = enabledState.asStateFlow()
}
