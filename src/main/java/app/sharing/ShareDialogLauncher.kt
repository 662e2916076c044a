package app.sharing

import android.content.Context
import android.graphics.Bitmap
import app.book.model.Book
import com.lanvivan.feature.sharing.api.ShareDialogTheme

/**
 * API for launching share dialogs from any app screen.
 * Works with ShareTarget, Shareable, or raw URLs.
 */
interface ShareDialogLauncher {
    /**
     * Shares an image rather than a link, so no ShareTarget or analytics params are involved.
     */
    fun shareBitmap(context: Context, bitmap: Bitmap)

    /**
     * Shows a share dialog for pre-resolved URL.
     */
    fun showShareDialog(
        context: Context,
        url: String,
        params: ShareAnalyticsParams?,
        theme: ShareDialogTheme = ShareDialogTheme.APP,
        onShown: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) {
        // Wraps the URL in a target whose endpoint ignores the base endpoint and always returns
        // the given URL.
        showShareTargetDialog(
            context = context,
            target = object : ShareTarget {
                // The base endpoint is unused because the URL is already resolved.
                override fun resolveEndpoint(baseEndpoint: String): String = url

                // Null params are passed through unchanged.
                override fun getShareParams(): ShareAnalyticsParams? = params
            },
            theme = theme,
            onShown = onShown,
            onDismiss = onDismiss
        )
    }

    /**
     * Shows a share dialog for the specified target
     *
     * @param context Context
     * @param target Share target object with all necessary sharing parameters
     * @param theme Optional theme for the dialog (APP by default)
     * @param onShown Callback triggered after dialog appears
     * @param onDismiss Callback triggered when dialog closes
     */
    fun showShareTargetDialog(
        context: Context,
        target: ShareTarget,
        theme: ShareDialogTheme = ShareDialogTheme.APP,
        onShown: () -> Unit = {},
        onDismiss: () -> Unit = {}
    )

    /**
     * Shows a share dialog using a Shareable and theme.
     *
     * @param context Context
     * @param shareable Shareable object with all necessary sharing parameters
     */
    fun showShareableDialog(
        context: Context,
        shareable: Identifiable,
        theme: ShareDialogTheme = ShareDialogTheme.APP,
        onShown: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) {
        // Delegates to the Identifiable's own share target, so theme and callbacks behave exactly
        // as for a direct target.
        showShareTargetDialog(context, shareable.shareTarget, theme, onShown, onDismiss)
    }
}

/**
 * What sharing [this] item shows: a book's own share content, or a shareable item's. An item with
 * neither can't be shared.
 */
private val Identifiable.shareTarget: ShareTarget
    get() = when (this) {
        is Book -> asBookItem
        is Shareable -> requireNotNull(shareContent()) { "nothing to share for $this" }
        else -> throw IllegalArgumentException("not shareable: $this")
    }
