/*
 * Walks a view hierarchy depth-first and gathers accessibility text from children that are
 * visible, enabled and of accepted accessibility importance. collectTexts goes through children in
 * index order and asks readNodeText for each child's text and whether to skip its subtree. It
 * recurses into ViewGroups otherwise, appending everything to one shared output list.
 */
package accessibility

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat

object ViewTextCollector { // Сбор текстов доступности (описание или текст) из дочерних представлений контейнера
    private fun recycleInfo(info: AccessibilityNodeInfo) { // Освобождаем AccessibilityNodeInfo
        // Recycling is done only below API 33; on newer levels the node info is left to the
        // garbage collector.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) info.recycle()
    }

    @JvmStatic
    fun collectVisibleTexts(parent: ViewGroup): List<CharSequence> {
        return collectTexts(parent)
    }

    @JvmStatic
    fun collectTexts(parent: ViewGroup, acceptClickable: Boolean = false, out: MutableList<CharSequence> = ArrayList()): List<CharSequence> {
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            // A non-empty content description ends the walk for that branch, but plain text does
            // not, so a container and its descendants may both add entries.
            val (text, shouldSkipSubtree) = readNodeText(child, acceptClickable)
            if (!text.isNullOrEmpty()) out.add(text) // сохраняем видимый заголовок/краткое описание, если оно доступно
            if (!shouldSkipSubtree && child is ViewGroup) {
                collectTexts(child, acceptClickable, out)
            }
        }
        return out
    }

    private fun readNodeText(child: View, acceptClickable: Boolean): Pair<CharSequence?, Boolean> {
        if (child.visibility != View.VISIBLE) return null to true
        val importance = ViewCompat.getImportantForAccessibility(child)
        if (importance != 0 &&
            importance != 1
        ) return null to true
        // The info is filled from the view right after creation, and each return path below
        // recycles it before leaving.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AccessibilityNodeInfoApi30.create(child)
        } else {
            @Suppress("DEPRECATION")
            AccessibilityNodeInfo.obtain(child)
        }
        child.onInitializeAccessibilityNodeInfo(info)
        // Unless acceptClickable is set, a clickable child is dropped together with its whole
        // subtree.
        if (!acceptClickable && info.isClickable) {
            recycleInfo(info)
            return null to true
        }
        if (!info.isEnabled) {
            recycleInfo(info)
            return null to true
        }
        // Content description wins over text when both are present.
        val description = info.contentDescription
        if (!TextUtils.isEmpty(description)) {
            recycleInfo(info)
            return description to true
        }

        val text = info.text
        recycleInfo(info)
        return text to false
    }

}
