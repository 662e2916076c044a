/*
 * Shows a share dialog of the destinations usable on this device and, on a tap, builds a referral
 * link and sends it to the chosen messaging app, the clipboard, the friend flow or the system
 * chooser. Installed text and image share targets are resolved once per opening and passed through
 * the click handler down to the share helpers. The current dialog, the running share job and an
 * observable selected destination are shared mutable state. Analytics open and close events are
 * paired around every dialog or chooser shown.
 */
package app.sharing2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import apputils.AppPackages
import app.platform.IntentResolver.Companion as IntentHelper
import app.platform.SharedImageStore
import platform.launchSafeWith
import coil3.BitmapImage
import coil3.imageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import com.apollographql.apollo3.mpp.currentTimeMillis
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.android.findLifecycleOwner
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.dialogs.base.showComposeDialog
import com.lanvivan.core.ui.utils.ClipboardUtils
import com.lanvivan.feature.sharing.api.ShareDestination
import com.lanvivan.feature.sharing.api.ShareDialogTheme
import app.endpoints.UrlBuilder
import errors.showError
import javax.inject.Inject
import kotlinx.coroutines.Job
import playertheme.playerColorScheme
import app.content.ContentAccess
import app.sharing.ShareAnalyticsParams
import app.sharing.ShareDialogLauncher
import app.sharing.ShareTarget

internal class ShareManagerImpl @Inject constructor(
    private val appPackages: AppPackages,
    private val webEndpointProvider: UrlBuilder,
    private val childContentRestrictionManager: ContentAccess,
    private val reporter: ShareAnalytics,
) : ShareDialogLauncher {

    /**
     * At most one dialog is tracked; each new showShareTargetDialog call cancels the previous one
     * before storing its own.
     */
    private var dialog: Dialog? = null
    /**
     * At most one share coroutine is kept; a new click or a dismiss cancels it, so a slow image
     * download cannot start an app after the user has moved on.
     */
    private var shareJob: Job? = null
    /**
     * Compose state, so writes recompose the dialog content; it holds the destination while its
     * share runs and goes back to null on success, on error or when a new dialog opens.
     */
    private val selectedDestination = mutableStateOf<ShareDestination?>(null)

    /**
     * Synchronized on the instance, the same lock as shareAndDismiss, so the dialog and job fields
     * are not replaced from two threads at once.
     */
    @Synchronized
    override fun showShareTargetDialog(
        context: Context,
        config: ShareTarget,
        theme: ShareDialogTheme,
        onShown: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Clears any highlight left over from an earlier dialog.
        selectedDestination.value = null

        // This one snapshot both filters the list and later supplies the component each share
        // intent is sent to.
        val installedApps = installedAppsToShare(context)
        val destinations = filterAvailableDestinations(config, installedApps)

        // Nothing but the copy link and the system chooser is available: open the chooser without the dialog
        if (destinations == listOf(ShareDestination.COPY_LINK, ShareDestination.MORE)) {
            // Open and close are reported back to back to stand in for the skipped dialog, then
            // the share is counted as MORE, whose link carries utm_source=na.
            reporter.trackShareOpen(config.getShareParams())
            reporter.trackShareClose(config.getShareParams())
            reporter.trackShare(config.getShareParams(), ShareDestination.MORE)
            launchChooser(context, buildReferralLink(config, ShareDestination.MORE))
            return
        }

        this.dialog?.cancel()
        this.dialog = context.showComposeDialog(
            onDismiss = { dismissShareDialog(config, onDismiss) },
            onShown = { onShareDialogShown(config, onShown) },
            getBackgroundColor = { colorsFor(theme).backgroundColor },
        ) {
            // Reading the state inside composition subscribes to it, so the item updates when a
            // share starts or ends.
            val selected = getSelectedDestination()
            val subject = config.getShareTitle(context)
            val colors = colorsFor(theme)

            // shareAndDismiss only launches a coroutine, so trackShare runs right away rather than
            // after the share finishes or fails.
            val onDestinationClick: (ShareDestination) -> Unit = { destination ->
                shareAndDismiss(context, destination, config, installedApps, dismissAction)
                reporter.trackShare(config.getShareParams(), destination)
            }

            ShareDialogContent(destinations, colors, subject, selected, onDestinationClick)
        }
    }

    override fun shareBitmap(context: Context, bitmap: Bitmap) {
        // The file is named after the current time in milliseconds, so later calls use new names.
        val id = currentTimeMillis()
        val uri = SharedImageStore.writeImage(context, bitmap, "$id.png")

        val cropped = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
        // The chooser built here is started directly, so the system picker lists the receiving apps.
        val chooser = Intent.createChooser(cropped, null)

        context.startActivity(chooser)

        // Open and close are reported together because no dialog is shown for a bitmap share.
        val params = ShareAnalyticsParams(EvgenAnalytics.ObjectType.Image, "")
        reporter.trackShareOpen(params)
        reporter.trackShareClose(params)
    }

    private fun dismissShareDialog(shareTarget: ShareTarget, onDismiss: () -> Unit) {
        this.reporter.trackShareClose(shareTarget.getShareParams())
        // Cancelling the job stops a pending download or app launch once the dialog closes.
        this.shareJob?.cancel()
        onDismiss()
    }

    private fun onShareDialogShown(shareTarget: ShareTarget, onShown: () -> Unit) {
        this.reporter.trackShareOpen(shareTarget.getShareParams())
        onShown()
    }

    @Suppress("LongParameterList")
    private suspend fun shareToDestination(
        context: Context,
        destination: ShareDestination,
        shareTarget: ShareTarget,
        referralLink: String,
        installedApps: InstalledAppsToShare,
    ) {
        // Falls back to the bare referral link when the target builds no message; a null image URL
        // sends text only.
        val subject = shareTarget.buildShareMessage(destination, context, referralLink) ?: referralLink
        val imageUrl = shareTarget.buildShareUrl(destination, webEndpointProvider.baseUrl)
        if (imageUrl != null) {
            shareImageWithApp(context, destination, installedApps, imageUrl, subject)
        } else {
            shareTextViaApp(context, destination, installedApps, subject)
        }
    }

    /**
     * Used both for MORE in the dialog and for the path that skips the dialog.
     */
    private fun launchChooser(context: Context, referralLink: String) {
        val intent = IntentHelper.createShareTextIntent(referralLink)
        val chooserIntent = Intent.createChooser(intent, null)
        context.startActivity(chooserIntent)
    }

    private suspend fun shareImageWithApp(
        context: Context,
        destination: ShareDestination,
        installedApps: InstalledAppsToShare,
        imageUrl: String,
        subject: String,
    ) {
        // The app is looked up before the download; an app that takes no images gets the text share.
        val app = installedApps.appsToShareImage[destination]
            ?: return shareTextViaApp(context, destination, installedApps, subject)
        // A failed download throws here; the exception leaves the coroutine and reaches
        // onShareError through launchSafeWith.
        val uri = downloadImageUri(context, imageUrl)
        with(IntentHelper) {
            context.startActivity(createShareImageIntent(uri, subject).withComponentOf(app))
        }
    }

    private fun shareTextViaApp(
        context: Context,
        destination: ShareDestination,
        installedApps: InstalledAppsToShare,
        referralLink: String,
    ) {
        // Returns quietly when the destination has no text-capable app; the referralLink parameter
        // receives the full message here, not only the link.
        val app = installedApps.appsToShareText[destination] ?: return
        with(IntentHelper) {
            context.startActivity(createShareTextIntent(referralLink).withComponentOf(app))
        }
    }

    /**
     * Two maps keyed by destination, one per MIME type probed, so an app may appear in one and not
     * the other.
     */
    private data class InstalledAppsToShare(
        val appsToShareText: Map<ShareDestination, ResolveInfo>,
        val appsToShareImage: Map<ShareDestination, ResolveInfo>,
    )

    private fun setSelectedDestination(destination: ShareDestination?) {
        this.selectedDestination.value = destination
    }

    private fun getSelectedDestination(): ShareDestination? {
        return selectedDestination.value
    }

    @Composable
    private fun colorsFor(theme: ShareDialogTheme): ShareColors = when (theme) {
        ShareDialogTheme.APP -> appShareColors()
        ShareDialogTheme.READER -> readerShareColors()
        ShareDialogTheme.PLAYER -> readerShareColors(playerColorScheme())
    }

    private fun filterAvailableDestinations(
        shareTarget: ShareTarget,
        installedApps: InstalledAppsToShare,
    ): List<ShareDestination> {
        // Keeps enum declaration order, which the ordered list comparison in showShareTargetDialog
        // relies on; COPY_LINK and MORE are always kept, so the list is never empty.
        return ShareDestination.entries.mapNotNull { destination ->
            val show = when (destination) {
                // Messaging destinations appear only when an app for them accepts text/plain.
                ShareDestination.WHATSAPP,
                ShareDestination.TELEGRAM,
                ShareDestination.VK,
                -> destination in installedApps.appsToShareText
                // FRIEND needs the target to allow sharing and the content not to be restricted.
                ShareDestination.FRIEND -> shareTarget.canShare() && !childContentRestrictionManager.isRestricted()
                ShareDestination.COPY_LINK -> true
                ShareDestination.MORE -> true
            }
            if (show) destination else null
        }
    }

    private fun buildReferralLink(
        shareTarget: ShareTarget,
        destination: ShareDestination,
    ): String {
        // Example: endpoint "/book/1?a=1" with TELEGRAM gives
        // "/book/1?a=1&utm_source=telegram&utm_campaign=users_referral&utm_medium=referral";
        // "/book/1" would get "?" instead of "&".
        val endpoint = shareTarget.resolveEndpoint(webEndpointProvider.baseUrl)
        val source = when (destination) {
            ShareDestination.WHATSAPP -> "whatsapp"
            ShareDestination.TELEGRAM -> "telegram"
            ShareDestination.VK -> "vk"
            ShareDestination.COPY_LINK -> "direct_link"
            ShareDestination.FRIEND,
            ShareDestination.MORE,
            -> "na"
        }
        val refParams = "utm_source=$source&utm_campaign=users_referral&utm_medium=referral"
        return if (endpoint.contains("?")) "$endpoint&$refParams" else "$endpoint?$refParams"
    }

    /**
     * Text targets are probed with text/plain and image targets with image/jpeg.
     */
    private fun installedAppsToShare(context: Context): InstalledAppsToShare =
        InstalledAppsToShare(
            appsToShareText = appPackages
                .resolveShareApps(context, "text/plain")
                .mapPackagesToDestinations(),
            appsToShareImage = appPackages
                .resolveShareApps(context, "image/jpeg")
                .mapPackagesToDestinations(),
        )

    /**
     * Only the three listed package names become destinations; any other package is dropped.
     */
    private fun Map<String, ResolveInfo>.mapPackagesToDestinations(): Map<ShareDestination, ResolveInfo> =
        this.mapNotNull { (packageName, resolveInfo) ->
            when (packageName) {
                "com.lanvedor" -> ShareDestination.WHATSAPP to resolveInfo
                "org.telegram.messenger" -> ShareDestination.TELEGRAM to resolveInfo
                "com.vkontakte.android" -> ShareDestination.VK to resolveInfo
                else -> null
            }
        }.toMap()

    private suspend fun downloadImageUri(context: Context, imageUrl: String): Uri {
        val imageLoader = context.imageLoader
        val request = ImageRequest
            .Builder(context)
            .data(imageUrl)
            .allowHardware(false)
            .build()
        val image = when (val result = imageLoader.execute(request)) {
            is ErrorResult -> throw result.throwable
            is SuccessResult -> result.image
        }
        // The cast assumes Coil returned a BitmapImage; any other image throws and goes to the
        // error handler.
        val bitmap = (image as BitmapImage).bitmap
        // Every download reuses the name "img.png".
        return SharedImageStore.writeImage(context, bitmap, "img.png")
    }

    @Synchronized
    private fun shareAndDismiss(
        context: Context,
        destination: ShareDestination,
        shareTarget: ShareTarget,
        installedApps: InstalledAppsToShare,
        onDismiss: () -> Unit,
    ) {
        // Cancelling first means only the latest click can finish.
        this.shareJob?.cancel()

        // Without a lifecycle owner nothing is launched and shareJob becomes null, so the click
        // does nothing.
        this.shareJob = context.findLifecycleOwner()
            ?.lifecycleScope
            ?.launchSafeWith(
                {
                    // Marks the destination as busy while its work runs.
                    setSelectedDestination(destination)

                    val referralLink = buildReferralLink(shareTarget, destination)

                    when (destination) {
                        ShareDestination.WHATSAPP,
                        ShareDestination.TELEGRAM,
                        ShareDestination.VK,
                        -> shareToDestination(
                            context,
                            destination,
                            shareTarget,
                            referralLink,
                            installedApps,
                        )
                        ShareDestination.COPY_LINK -> ClipboardUtils.copyShareText(context, referralLink)
                        ShareDestination.FRIEND -> shareTarget.prepareShare(context)
                        ShareDestination.MORE -> launchChooser(context, referralLink)
                    }

                    // Reached only when the share finished without throwing; the dialog is then
                    // closed.
                    setSelectedDestination(null)
                    onDismiss()
                },
            ) { e ->
                onShareError(context, e)
            }
    }

    /**
     * The error is shown and logged and the highlight cleared, while the dialog stays open for
     * another try.
     */
    private fun onShareError(context: Context, it: Throwable) {
        context.showError(it)
        Logger.e(TAG, "onShareDestinationClick():", it)
        setSelectedDestination(null)
    }

    companion object {
        private const val TAG = "ShareManagerImpl"
    }
}
