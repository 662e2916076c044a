/*
 * Shows Material snackbars in two styles. showSnackbar replaces the visible content with an
 * inflated SnackbarBinding layout that has accessible action text. showSnackbarText and
 * showSnackbarTextAnchored configure the stock snackbar with colors, an optional action and a
 * dismissal callback that reports whether the action caused the dismissal. The Res variants
 * resolve string resources and theme color attributes, then delegate to these. Below Android R,
 * each path posts adjustBottomMargin on the snackbar view so that, once laid out, its bottom
 * margin is at least the value from getBottomInsetOrNavBarHeight.
 */
package app.feedback2

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import app.a11y.sendFocusEvent
import app.a11y.setButtonRole
import app.testing2.isTestBuild
import bindings.SnackbarBinding
import com.lanvivan.R
import com.lanvivan.core.ui.utils.getBottomInsetOrNavBarHeight
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlin.math.max

/**
 * These defaults are theme attribute IDs, not colors; getThemeAttrData resolves them against the
 * view's context.
 */
private val defaultTextColorAttr = R.attr.commonWhite100Color

/**
 * By default the action text reuses the label color attribute.
 */
private val defaultActionColorAttr = defaultTextColorAttr

private val defaultBackgroundColorAttr = R.attr.commonBlack100Color

fun View.showSnackbar(
    text: String,
    actionText: String? = null,
    onActionClick: () -> Unit = {},
    onDismissed: (Snackbar?, Int) -> Unit = { _, _ -> },
    duration: Int = 4000
) {
    // The stock content gets empty text; the message is shown by the custom layout added below.
    val snackbar = Snackbar.make(this, "", duration).setAnimationMode(0)
    snackbar.addCallback(onDismissed = onDismissed)

    // With as?, a view that is not a SnackbarLayout skips all customization, and an empty-text
    // snackbar is still shown.
    val snackbarView = snackbar.view as? Snackbar.SnackbarLayout
    snackbarView?.apply {
        setPadding(0, 0, 0, 0)
        // Posted, so it runs after the margins are zeroed below; the bottom margin then becomes
        // the larger of zero and the reported inset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            post { adjustBottomMargin(snackbarView) }
        }
        // The transparent background and full width leave the look entirely to the inflated
        // layout.
        setBackgroundColor(Color.TRANSPARENT)
        val params = layoutParams as MarginLayoutParams
        params.width = MarginLayoutParams.MATCH_PARENT
        // Test builds keep the default margins; other builds zero them.
        if (!isTestBuild()) {
            params.setMargins(0, 0, 0, 0)
        }
        layoutParams = params

        val binding = SnackbarBinding.inflate(LayoutInflater.from(context), this, false)
        binding.textViewMessage.text = text
        binding.textViewAction.text = actionText
        // With an action, screen readers skip the message and announce the action as a button
        // whose description combines both, such as "Saved, Undo"; the focus event is posted so it
        // fires after the view is attached.
        if (actionText != null) {
            binding.textViewMessage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.textViewAction.setButtonRole()
            binding.textViewAction.contentDescription = "$text, $actionText"
            binding.textViewAction.post {
                binding.textViewAction.sendFocusEvent()
            }
        }
        // The listener is set even without action text; a click runs onActionClick first and then
        // dismisses the snackbar.
        binding.textViewAction.setOnClickListener {
            onActionClick()
            snackbar.dismiss()
        }

        addView(binding.root)
    }
    snackbar.show()
}

/**
 * Wraps both lambdas in a BaseCallback and registers it; the callback is returned so a caller can
 * later pass it to removeCallback.
 */
fun Snackbar.addCallback(
    onShown: (Snackbar?) -> Unit = {},
    onDismissed: (Snackbar?, Int) -> Unit = { _, _ -> },
): BaseTransientBottomBar.BaseCallback<Snackbar> {
    val callback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onShown(transientBottomBar: Snackbar?) = onShown.invoke(transientBottomBar)
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) =
            onDismissed.invoke(transientBottomBar, event)
    }
    addCallback(callback)
    return callback
}

fun View.showSnackbarRes(
    @StringRes labelRes: Int,
    @StringRes actionTextRes: Int? = null,
    @AttrRes labelColor: Int = defaultTextColorAttr,
    @AttrRes actionColor: Int = defaultActionColorAttr,
    @AttrRes contentBackgroundColor: Int = defaultBackgroundColorAttr,
    duration: Int = Snackbar.LENGTH_LONG,
    onActionClick: (() -> Unit)? = null,
    onDismissed: ((Boolean) -> Unit)? = null
) {
    // A null actionTextRes yields no action text, so showSnackbarText adds no action.
    val actionText = actionTextRes?.let {
        context.getString(it)
    }

    // Attribute IDs are resolved to concrete color ints against this view's context before
    // delegating.
    showSnackbarText(
        text = context.getString(labelRes),
        actionText = actionText,
        labelColor = context.getThemeAttrData(labelColor),
        actionColor = context.getThemeAttrData(actionColor),
        contentBackgroundColor = context.getThemeAttrData(contentBackgroundColor),
        duration = duration,
        onActionClick = onActionClick,
        onDismissed = onDismissed
    )
}

fun View.showSnackbarText(
    text: String,
    actionText: String?,
    @ColorInt labelColor: Int,
    @ColorInt actionColor: Int,
    @ColorInt contentBackgroundColor: Int,
    duration: Int,
    onActionClick: (() -> Unit)?,
    onDismissed: ((Boolean) -> Unit)?,
) {
    // Anchoring to the receiver places the bar above this view rather than at the bottom edge of
    // its parent.
    val snackbar = Snackbar.make(this, text, duration).setAnchorView(this)
    snackbar.setBackgroundTint(contentBackgroundColor)
    snackbar.setTextColor(labelColor)
    // This sets the elevation of the receiver view, not of the snackbar.
    elevation = 3f

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        // Adjusts the bar's margin.
        snackbar.view.post { adjustBottomMargin(snackbar.view) }
    }

    // An action is added only when both the text and the click handler are non-null; either one
    // alone is ignored.
    if (actionText != null && onActionClick != null) {
        snackbar.setAction(actionText) {
            onActionClick()
        }
        snackbar.setActionTextColor(actionColor)
    }
    // The callback receives true only for DISMISS_EVENT_ACTION; timeout, swipe, manual and
    // consecutive dismissals all give false.
    onDismissed?.let { callback ->
        snackbar.addCallback(
            onDismissed = { _, event ->
                callback.invoke(event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
            }
        )
    }
    snackbar.show()
}

private fun adjustBottomMargin(view: View) {
    // Worked example: a bottomMargin of 16 with an inset of 48 becomes 48, while a margin of 60
    // stays 60. An inset of 0 or less skips the update entirely.
    val bottomFix = view.getBottomInsetOrNavBarHeight()
    if (bottomFix > 0) {
        view.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = max(bottomMargin, bottomFix)
        }
    }
}

fun View.showSnackbarResAnchored(
    @StringRes labelRes: Int,
    @StringRes actionTextRes: Int? = null,
    @AttrRes labelColor: Int = defaultTextColorAttr,
    @AttrRes actionColor: Int = defaultActionColorAttr,
    @AttrRes contentBackgroundColor: Int = defaultBackgroundColorAttr,
    duration: Int = Snackbar.LENGTH_LONG,
    onActionClick: (() -> Unit)? = null,
    onDismissed: ((Boolean) -> Unit)? = null
) {
    val actionText = actionTextRes?.let {
        context.getString(it)
    }

    showSnackbarTextAnchored(
        text = context.getString(labelRes),
        actionText = actionText,
        labelColor = context.getThemeAttrData(labelColor),
        actionColor = context.getThemeAttrData(actionColor),
        contentBackgroundColor = context.getThemeAttrData(contentBackgroundColor),
        duration = duration,
        onActionClick = onActionClick,
        onDismissed = onDismissed
    )
}

/**
 * Default colors are resolved from the theme attributes at call time, so callers can pass only the
 * text.
 */
fun View.showSnackbarTextAnchored(
    text: String,
    actionText: String? = null,
    @ColorInt labelColor: Int = context.getThemeAttrData(defaultTextColorAttr),
    @ColorInt actionColor: Int = context.getThemeAttrData(defaultActionColorAttr),
    @ColorInt contentBackgroundColor: Int = context.getThemeAttrData(defaultBackgroundColorAttr),
    duration: Int = Snackbar.LENGTH_LONG,
    onActionClick: (() -> Unit)? = null,
    onDismissed: ((Boolean) -> Unit)? = null
) {
    // Unlike showSnackbarText, this neither calls setAnchorView nor changes the receiver's
    // elevation; Snackbar.make uses the view only to find a parent.
    val snackbar = Snackbar.make(this, text, duration)
    snackbar.setBackgroundTint(contentBackgroundColor)
    snackbar.setTextColor(labelColor)

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        snackbar.view.post { adjustBottomMargin(snackbar.view) }
    }

    if (actionText != null && onActionClick != null) {
        snackbar.setAction(actionText) { onActionClick() }
        snackbar.setActionTextColor(actionColor)
    }
    // The mapping is the same as in showSnackbarText: true only when the action button caused the
    // dismissal.
    if (onDismissed != null) {
        snackbar.addCallback(
            onDismissed = { _, event ->
                onDismissed(event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
            }
        )
    }
    snackbar.show()
}
