package accessibility

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.RequiresApi

/** From API 30 a node is made with its constructor; obtain() is deprecated there. */
@RequiresApi(Build.VERSION_CODES.R)
internal object AccessibilityNodeInfoApi30 {
    fun create(view: View): AccessibilityNodeInfo = AccessibilityNodeInfo(view)
}
