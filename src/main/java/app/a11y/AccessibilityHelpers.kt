/*
 * Attaches accessibility metadata to views: roles, headings, a link description, tap-action
 * labels, importance and focus. setTapHints, setRoleDescription and setDescription each install a
 * new AccessibilityDelegateCompat, so on one view only the last of them called takes effect.
 * setButtonRole, setRadioButtonRole and setLinkRole go through these functions and follow the same
 * rule. setClickAction, setHeading and setImportant change other properties and leave the delegate
 * alone.
 */
package app.a11y

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.title_view

fun View.setTapHints(singleTapMessage: String, secondaryTapMessage: String? = null) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Adds the standard click action with singleTapMessage as its spoken label; the
                // long-click action and its label are added only when secondaryTapMessage is
                // non-null.
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, singleTapMessage))
                if (secondaryTapMessage != null) {
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_LONG_CLICK, secondaryTapMessage))
                }
            }
        },
    )
}

fun View.setClickAction(label: String, action: () -> Unit) {
    ViewCompat.addAccessibilityAction(this, label) { _, _ ->
        action()
        // Returning true reports the custom action as handled.
        true
    }
}

fun View.setRoleDescription(roleDescription: String?) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Sets the node's class name rather than a role-description string, so callers pass a
            // widget class name such as Button's and services derive the role from it.
            info.setClassName(roleDescription)
        }
    })
}

fun View.setImportant(isImportant: Boolean) {
    importantForAccessibility = if (isImportant) {
        View.IMPORTANT_FOR_ACCESSIBILITY_YES
    } else {
        // NO_HIDE_DESCENDANTS hides the whole subtree from accessibility services, not just this
        // view.
        View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }
}

fun View.setButtonRole() {
    setRoleDescription(Button::class.java.name)
}

fun View.sendFocusEvent() {
    // Moves accessibility focus onto this view first, then sends the event that announces the
    // focus change.
    performAccessibilityAction(
        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
        null,
    )
    sendAccessibilityEvent(
        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED,
    )
}

fun View.setHeading() {
    ViewCompat.setAccessibilityHeading(this, true)
}

fun View.setLinkRole() {
    val linkRoleDescription = resources.getString(
        R.string.accessibility_role_description_link,
    )
    // Uses the localized link string as the role description that screen readers speak for this
    // view.
    setDescription(linkRoleDescription)
}

fun View.setRadioButtonRole() {
    setRoleDescription(RadioButton::class.java.name)
}

fun View.setDescription(description: String) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setRoleDescription(description)
        }
    })
}

// Marks the toolbar title as a heading and labels the back button (child at index 1).
fun Toolbar.setupToolbarAccessibility() {
    val titleView = title_view
    // getChildAt returns null past the last child, and as? gives null for any child that is not an
    // ImageButton, so the back-button step is skipped instead of crashing when the layout differs.
    val backButton = getChildAt(1) as? ImageButton

    titleView?.setHeading()
    backButton?.apply {
        setButtonRole()
        contentDescription = context.getString(
            R.string.content_description_back,
        )
    }
}

fun View.setAsButton() = setButtonRole()

fun View.setAsHeader() = setHeading()

/**
 * The helpers above for callers that name them through this object.
 */
object AccessibilityHelpers {
    // @JvmStatic lets Java code call each wrapper as a static method on AccessibilityHelpers.
    @JvmStatic
    fun setButtonRole(view: View) = view.setButtonRole()

    @JvmStatic
    fun setHeading(view: View) = view.setHeading()

    @JvmStatic
    fun setLinkRole(view: View) = view.setLinkRole()

    @JvmStatic
    fun setImportant(view: View, isImportant: Boolean) = view.setImportant(isImportant)

    @JvmStatic
    fun sendFocusEvent(view: View) = view.sendFocusEvent()

    @JvmStatic
    fun setupToolbarAccessibility(toolbar: Toolbar) = toolbar.setupToolbarAccessibility()
}
