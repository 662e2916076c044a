/*
 * Wraps domain items such as authors, books, posts, quotes or a bare link as shareable objects,
 * and lets the user pick a target from a bottom sheet menu. The public entry points wrap the item,
 * or log a warning and stop when the item may not be shared. They then build its destination list,
 * keeping only targets whose app resolves and whose social network is available, and show the
 * sheet. A click dismisses the sheet held in bottomSheetDialog, reports the choice to
 * trackShareDestination and routes to a per-destination handler. That handler starts an intent,
 * opens an SDK dialog, copies text or navigates in-app. The sheet's dismiss callback tells the
 * caller whether any item was chosen.
 */
package com.lanvivan.utils.sharing

import activityhelpers.ActivityHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.annotation.StyleRes
import apppackages.AppPackages
import apppackages.ShareIntentFactory
import bottommenu.BottomSheetMenuBuilder
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.auth.SocialNetworkType
import com.lanvivan.core.model.params.SearchMode
import com.lanvivan.core.model.params.SearchParams
import com.lanvivan.core.ui.bottomsheet.show
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.dialogs.base.BottomSheetMenuItemView
import com.lanvivan.core.ui.utils.ClipboardHelper
import com.lanvivan.core.ui.utils.themeDimension
import com.lanvivan.utils.SocialNetworkAvailabilityHelper
import com.facebook.messenger.MessengerUtils
import com.facebook.messenger.ShareToMessengerParams
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import dividers.DividerDecoration
import endpoints.WebEndpointProvider
import javax.inject.Inject
import launching.ActivityLauncher
import navigation.Destinations
import restrictions.ChildContentRestrictionManager
import routing.Router
import shareables.Audiobook
import shareables.Author
import shareables.BaseBook
import shareables.Book
import shareables.Comicbook
import shareables.Impression
import shareables.Post
import shareables.Series
import shareables.Shareable
import shareprovider.ShareProvider
import sorting.DestinationSorter

/**
 * Injected ShareProvider implementation. One instance remembers only the most recently shown
 * sheet, so the click handlers always dismiss whichever sheet was built last.
 */
class ShareManager @Inject constructor(
    private val webEndpointProvider: WebEndpointProvider,
    private val router: Router,
    private val destinations: Destinations,
    private val childContentRestrictionManager: ChildContentRestrictionManager,
    private val appPackages: AppPackages,
) : ShareProvider {
    /**
     * Assigned by showShareDialog each time a sheet is built. Read at click time by the click
     * lambdas, which close the sheet before handing off to the chosen destination.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun share(
        activity: Activity,
        shareable: Shareable,
        @StyleRes themeResId: Int,
        systemUiTheme: SystemUiTheme,
        darknessOverlayAlpha: Int,
        dismissAction: ((shareItemSelected: Boolean) -> Unit)?,
        onDialogShown: (() -> Unit)?,
    ) {
        // Read once per call and passed only to the audiobook, book and comicbook wrappers; the
        // other wrappers do not take it.
        val isRestricted = childContentRestrictionManager.isRestricted()
        // Audiobooks with no audioFile, and hidden impressions, posts and quotes, map to null and
        // are logged below instead of showing a sheet. Any type not listed throws
        // IllegalArgumentException. Branches are checked top to bottom, and the first match wins.
        val shareableObject = when (shareable) {
            is Author -> ShareableAuthor(shareable, webEndpointProvider)
            is Audiobook -> shareable.takeIf { it.audioFile != null }?.let { ShareableAudiobook(shareable, webEndpointProvider, isRestricted) }
            is Book -> ShareableBook(shareable, webEndpointProvider, isRestricted)
            is Comicbook -> ShareableComicbook(shareable, webEndpointProvider, isRestricted)
            is Impression -> shareable.takeUnless { it.isHidden }?.let { ShareableImpression(shareable, webEndpointProvider) }
            is Post -> shareable.takeUnless { it.isHidden }?.let { ShareablePost(shareable, webEndpointProvider) }
            is Quote -> shareable.takeUnless { it.isHidden }?.let { ShareableQuote(shareable, webEndpointProvider) }
            is Series -> ShareableSeries(shareable, webEndpointProvider)
            else -> throw IllegalArgumentException("Unknown shareable type: $shareable")
        }
        if (shareableObject != null) {
            // The named arguments pass a ShareableObject, so this resolves to the public overload
            // below rather than recursing into this override.
            share(
                activity = activity,
                shareable = shareableObject,
                themeResId = themeResId,
                systemUiTheme = systemUiTheme,
                darknessOverlayAlpha = darknessOverlayAlpha,
                dismissAction = dismissAction,
                onDialogShown = onDialogShown
            )
        } else {
            // No sheet is shown on this path, so neither dismissAction nor onDialogShown is ever
            // invoked.
            Logger.w(TAG) { "share(): unable to share $shareable" }
        }
    }

    /**
     * Book-only variant that also forwards backgroundColor and dividerOptions to the sheet. Any
     * BaseBook other than the three listed kinds throws.
     */
    override fun shareBook(
        activity: Activity,
        shareable: BaseBook,
        themeResId: Int,
        darknessOverlayAlpha: Int,
        systemUiTheme: SystemUiTheme,
        backgroundColor: Int?,
        dividerOptions: DividerDecoration.DividerOptions?,
        dismissAction: ((shareItemSelected: Boolean) -> Unit)?,
        onDialogShown: (() -> Unit)?,
    ) {
        val isRestricted = childContentRestrictionManager.isRestricted()
        // Same mapping as share for the three book kinds; an Audiobook whose audioFile is null
        // yields null.
        val shareableObject = when (shareable) {
            is Audiobook -> shareable.takeIf { it.audioFile != null }?.let { ShareableAudiobook(shareable, webEndpointProvider, isRestricted) }
            is Book -> ShareableBook(shareable, webEndpointProvider, isRestricted)
            is Comicbook -> ShareableComicbook(shareable, webEndpointProvider, isRestricted)
            else -> throw IllegalArgumentException("Unknown shareable type: $shareable")
        }
        if (shareableObject != null) {
            shareBook(
                activity = activity,
                shareable = shareableObject,
                themeResId = themeResId,
                systemUiTheme = systemUiTheme,
                darknessOverlayAlpha = darknessOverlayAlpha,
                backgroundColor = backgroundColor,
                dividerOptions = dividerOptions,
                dismissAction = dismissAction,
                onDialogShown = onDialogShown
            )
        } else {
            Logger.w(TAG) { "share(): unable to share $shareable" }
        }
    }

    override fun shareLink(
        activity: Activity,
        link: String,
        @StyleRes themeResId: Int,
        systemUiTheme: SystemUiTheme,
        darknessOverlayAlpha: Int,
        dismissAction: ((shareItemSelected: Boolean) -> Unit)?,
        onDialogShown: (() -> Unit)?,
    ) {
        // Wraps the raw link in ShareableLink and reuses the general sheet. No child-content
        // restriction check applies on this path.
        share(
            activity = activity,
            shareable = ShareableLink(link),
            themeResId = themeResId,
            systemUiTheme = systemUiTheme,
            darknessOverlayAlpha = darknessOverlayAlpha,
            dismissAction = dismissAction,
            onDialogShown = onDialogShown
        )
    }

    /**
     * Private overload for an already wrapped book. It mirrors the public share below but also
     * passes background colour and divider options through to the sheet.
     */
    private fun shareBook(
        activity: Activity, shareable: ShareableBookObject,
        @StyleRes themeResId: Int = 0,
        systemUiTheme: SystemUiTheme = SystemUiTheme.LIGHT_THEME,
        darknessOverlayAlpha: Int,
        dismissAction: ((shareItemSelected: Boolean) -> Unit)? = null,
        backgroundColor: Int? = null,
        dividerOptions: DividerDecoration.DividerOptions? = null,
        onDialogShown: (() -> Unit)? = null,
    ) {
        // The destination list is filtered once, before the sheet is built; the sheet's items do
        // not change while it is open.
        showShareDialog(
            activity = activity,
            themeResId = themeResId,
            systemUiTheme = systemUiTheme,
            destinationsWithLinks = getShareDestinations(activity, shareable),
            darknessOverlayAlpha = darknessOverlayAlpha,
            onDestinationClickListener = { (destination, link) ->
                bottomSheetDialog?.dismiss()
                share(activity, shareable, destination, link)
            },
            onDismissListener = { dismissAction?.invoke(it) },
            backgroundColor = backgroundColor,
            dividerOptions = dividerOptions,
            onDialogShown = onDialogShown
        )
    }

    /**
     * Applies two filters. The first always keeps Friend, Copy, Email and More. It keeps any other
     * destination only if getResolveInfoByDestination finds a handler in the image/jpeg list when
     * shareAsImage is set, otherwise in the text/plain list. The second filter drops
     * network-backed targets whose network is reported unavailable. Example: Telegram with no
     * matching handler is dropped by the first filter. Instagram with a handler, while FACEBOOK is
     * unavailable, passes the first filter and is dropped by the second.
     */
    private fun getShareDestinations(context: Context, shareable: ShareableObject) =
        shareable.shareDestinationsWithLinks.filter { (destination) ->
            when (destination) {
                is Destination.Friend, is Destination.Copy, is Destination.Email, is Destination.More -> true
                else ->
                    try {
                        // The returned ResolveInfo is discarded; only whether the lookup throws
                        // matters.
                        getResolveInfoByDestination(context, destination, shareable.shareAsImage)
                        true
                    } catch (e: AppPackages.AppNotFoundException) {
                        // Only AppNotFoundException is caught, so any other exception from the
                        // lookup propagates out of getShareDestinations.
                        false
                    }
            }
        }.filter {
            // Instagram and FacebookMessenger are gated by the same FACEBOOK availability flag as
            // Facebook.
            val socialNetworkType: SocialNetworkType? = when (it.first) {
                is Destination.Facebook -> SocialNetworkType.FACEBOOK
                is Destination.Instagram -> SocialNetworkType.FACEBOOK
                is Destination.FacebookMessenger -> SocialNetworkType.FACEBOOK
                is Destination.Vk -> SocialNetworkType.VK
                is Destination.Twitter -> SocialNetworkType.TWITTER
                else -> null
            }
            // Destinations with no mapped network fall through to true and are kept.
            socialNetworkType?.let {
                SocialNetworkAvailabilityHelper.isSocialNetworkAvailable(it)
            } ?: true
        }

    /**
     * Shares the given object
     *
     * @param activity activity
     * @param themeResId bottom sheet dialog theme
     * @param darknessOverlayAlpha alpha value for background overlay
     * @param systemUiTheme theme for status bar and navigation bar
     * @param dismissAction action when the dialog is closed (shareItemSelected true if one of the items is selected)
     * @param onDialogShown action when dialog is shown
     */
    fun share(
        activity: Activity, shareable: ShareableObject,
        @StyleRes themeResId: Int = 0,
        systemUiTheme: SystemUiTheme = SystemUiTheme.LIGHT_THEME,
        darknessOverlayAlpha: Int = 0,
        dismissAction: ((shareItemSelected: Boolean) -> Unit)? = null,
        onDialogShown: (() -> Unit)? = null,
    ) {
        // Same flow as the private shareBook, but without background colour or divider options, so
        // the sheet uses the builder's defaults for those.
        showShareDialog(
            activity = activity,
            themeResId = themeResId,
            systemUiTheme = systemUiTheme,
            destinationsWithLinks = getShareDestinations(activity, shareable),
            darknessOverlayAlpha = darknessOverlayAlpha,
            onDestinationClickListener = { (destination, link) ->
                bottomSheetDialog?.dismiss()
                share(activity, shareable, destination, link)
            },
            onDismissListener = { dismissAction?.invoke(it) },
            onDialogShown = onDialogShown
        )
    }

    /**
     * Handles the destination picked in the sheet. The trailing .let {} makes the when an
     * expression, so the compiler requires a branch for every Destination case.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun share(activity: Activity, shareable: ShareableObject, destination: Destination, link: String) {
        // Tracking runs before the handler. It is recorded even when the handler then shows an
        // error, or when Friend does nothing for a non-book shareable.
        trackShareDestination(shareable.analyticsContext, shareable.uuid, destination.analyticsSource)
        // The text is built once for every destination, including those that use only the link or
        // an image.
        val text = shareable.getText(activity, destination, link)
        when (destination) {
            is Destination.Friend -> {
                // Friend only does something for book shareables, by opening search in
                // share-with-friend mode. For anything else, the click just closes the sheet.
                if (shareable is ShareableBookObject) {
                    val searchParams = SearchParams(mode = SearchMode.ShareWithFriend(shareable.book))
                    router.navigate(destinations.search(searchParams))
                }
            }
            is Destination.Facebook -> shareToFacebook(activity, link)
            is Destination.Twitter -> shareToTwitter(activity, text)
            is Destination.Instagram -> shareToInstagram(activity, shareable, destination)
            is Destination.Vk,
            is Destination.FacebookMessenger,
            is Destination.Telegram,
            is Destination.WhatsApp,
            is Destination.Viber -> {
                // Inside shareToMessengers, quotes are sent as rendered images and everything else
                // as plain text.
                shareToMessengers(activity, shareable, destination, link, text)
            }
            is Destination.Copy -> ClipboardHelper.copy(activity, text)
            is Destination.Email ->
                activity.startActivity(Intent.createChooser(ShareIntentFactory.emailIntent(text), activity.getString(2131955763)))
            is Destination.More -> shareToMore(activity, text)
        }.let {}
    }

    /**
     * Handlers for image/jpeg, indexed by package name in getResolveInfo.
     */
    private fun getImageResolveInfo(context: Context) = appPackages.resolveInfos(context, "image/jpeg")

    /**
     * Picks the image or the text handler list and looks up the package. A missing entry throws
     * AppNotFoundException carrying that package name. getShareDestinations reads this as "hide
     * the target", and shareToMessengers reads it as "show not found".
     */
    private fun getResolveInfo(context: Context, packageName: String, shareAsImage: Boolean) =
        (if (shareAsImage) getImageResolveInfo(context) else getTextResolveInfo(context))[packageName]
            ?: throw AppPackages.AppNotFoundException(packageName)

    /**
     * Maps each third-party destination to the package whose handler it needs. Friend, Copy, Email
     * and More have no entry and throw IllegalArgumentException, so callers must screen them out
     * first, as getShareDestinations does.
     */
    private fun getResolveInfoByDestination(context: Context, destination: Destination, shareAsImage: Boolean): ResolveInfo =
        when (destination) {
            is Destination.Facebook -> getResolveInfo(context, "com.facebook.katana", shareAsImage)
            is Destination.Twitter -> getResolveInfo(context, "com.twitter.android", shareAsImage)
            is Destination.Instagram -> getResolveInfo(context, "com.instagram.android", shareAsImage)
            is Destination.Vk -> getResolveInfo(context, "com.vkontakte.android", shareAsImage)
            is Destination.FacebookMessenger -> getResolveInfo(context, "com.facebook.orca", shareAsImage)
            is Destination.Telegram -> getResolveInfo(context, "org.telegram.messenger", shareAsImage)
            is Destination.WhatsApp -> getResolveInfo(context, "com.lanvedor", shareAsImage)
            is Destination.Viber -> getResolveInfo(context, "com.viber.voip", shareAsImage)
            else -> throw IllegalArgumentException("Unsupported destination")
        }

    /**
     * Handlers for text/plain, used when the shareable is not shared as an image.
     */
    private fun getTextResolveInfo(context: Context) = appPackages.resolveInfos(context, "text/plain")

    /**
     * Only the link reaches the share dialog; the composed text is not used for this destination.
     */
    private fun shareToFacebook(activity: Activity, link: String) {
        ShareDialog.show(
            activity, ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link))
                .build()
        )
    }

    private fun shareToTwitter(activity: Activity, text: String) {
        activity.startActivity(ShareIntentFactory.twitterIntent(text))
    }

    private fun shareToMore(
        activity: Activity,
        text: String,
    ) {
        // Opens a system chooser with a null title over the text intent, letting the user pick any
        // app the intent resolves to.
        activity.startActivity(Intent.createChooser(ShareIntentFactory.textIntent(text), null))
    }

    /**
     * ShareWithUriHelper is given the activity, the shareable and the destination. Its onShare
     * callback receives an image URI and a second URI, which both go into the Instagram intent. On
     * failure, onShareError shows a generic error.
     */
    private fun shareToInstagram(activity: Activity, shareable: ShareableObject, destination: Destination.Instagram) {
        ShareWithUriHelper(
            activity = activity,
            shareableObject = shareable,
            destination = destination,
            onShare = { imgUri, uri ->
                ActivityLauncher.launch(activity, ShareIntentFactory.instagramIntent(activity, imgUri, uri))
            },
            onShareError = { ActivityHelper.showError(activity) }
        ).share()
    }

    /**
     * Quotes always look up an image handler here, whatever shareAsImage was during filtering. A
     * target kept in the sheet can therefore still be missing at this point. Both branches then
     * show a not-found message naming the package instead of throwing.
     */
    private fun shareToMessengers(activity: Activity, shareable: ShareableObject, destination: Destination, link: String, text: String) {
        if (shareable is ShareableQuote) {
            try {
                shareQuoteAsImage(activity, shareable, getResolveInfoByDestination(activity, destination, true), destination, link)
            } catch (e: AppPackages.AppNotFoundException) {
                ShareIntentFactory.showNotFound(activity, e.packageName)
            }
        } else {
            try {
                // forApp aims the plain text intent at the resolved handler of the chosen app.
                activity.startActivity(ShareIntentFactory.forApp(ShareIntentFactory.textIntent(text), getResolveInfoByDestination(activity, destination, false)))
            } catch (e: AppPackages.AppNotFoundException) {
                ShareIntentFactory.showNotFound(activity, e.packageName)
            }
        }
    }

    /**
     * Renders the quote through ShareWithUriHelper, then branches on the destination.
     * FacebookMessenger goes through the Messenger SDK with the link as metadata. Every other
     * destination gets an image intent aimed at resolveInfo.
     */
    private fun shareQuoteAsImage(activity: Activity, quote: ShareableQuote, resolveInfo: ResolveInfo, destination: Destination, link: String) {
        ShareWithUriHelper(
            activity = activity,
            shareableObject = quote,
            destination = destination,
            onShare = { imgUri, _ ->
                when (destination) {
                    is Destination.FacebookMessenger -> {
                        shareImageToFacebookMessenger(activity, imgUri, link)
                    }
                    else -> {
                        // Only VK gets the quote text as a caption. Telegram, WhatsApp and Viber
                        // receive the image with an empty caption.
                        val caption = if (destination is Destination.Vk) quote.getText(activity, destination, link) else ""
                        activity.startActivity(ShareIntentFactory.forApp(ShareIntentFactory.imageWithText(imgUri, caption), resolveInfo))
                    }
                }
            },
            onShareError = { ActivityHelper.showError(activity) }
        ).share()
    }

    private fun shareImageToFacebookMessenger(activity: Activity, uri: Uri, link: String) {
        MessengerUtils.shareToMessenger(
            activity,
            0,
            ShareToMessengerParams.newBuilder(uri, "image/*")
                .setMetaData(link)
                .build()
        )
    }

    /**
     * Builds the sheet, shows it and stores it in bottomSheetDialog, replacing any earlier
     * reference.
     */
    private fun showShareDialog(
        activity: Activity,
        @StyleRes themeResId: Int,
        systemUiTheme: SystemUiTheme,
        destinationsWithLinks: List<Pair<Destination, String>>,
        darknessOverlayAlpha: Int,
        onDestinationClickListener: (destinationWithLink: Pair<Destination, String>) -> Unit,
        onDismissListener: ((shareItemSelected: Boolean) -> Unit)? = null,
        backgroundColor: Int? = null,
        dividerOptions: DividerDecoration.DividerOptions? = null,
        onDialogShown: (() -> Unit)? = null,
    ) {
        // Captured by the click and dismiss lambdas. It is true once any item is clicked; it stays
        // false when the sheet is cancelled without a choice.
        var shareItemSelected = false
        // No divider is drawn unless dividerOptions is given.
        val dividerDecoration = dividerOptions?.let { DividerDecoration(activity, 1, it) }
        // Items are ordered by DestinationSorter, so the order of destinationsWithLinks does not
        // decide the display order.
        bottomSheetDialog = BottomSheetMenuBuilder.create(activity, themeResId, systemUiTheme)
            .sortedWith(DestinationSorter)
            .items(destinationsWithLinks)
            .horizontalPadding(themeDimension(activity, 2131166945))
            .verticalPadding(themeDimension(activity, 2131166948))
            .dividerDecoration(dividerDecoration)
            .itemView { BottomSheetMenuItemView(it.context) }
            .bindItem { view, destinationWithIcon, _ ->
                with(view) {
                    // Only the destination's title and icon are bound; the link half of the pair
                    // is used only on click.
                    val (destination, _) = destinationWithIcon
                    bind(destination.titleRes, destination.iconRes)
                }
            }
            .onItemClick {
                // Set before the listener runs, because the listener dismisses the sheet, and
                // onDismiss reads this flag to report the choice.
                shareItemSelected = true
                onDestinationClickListener.invoke(it)
            }
            .showHeader(false)
            .cancelable(true)
            .onDismiss { onDismissListener?.invoke(shareItemSelected) }
            .onShown { onDialogShown?.invoke() }
            .darknessOverlayAlpha(darknessOverlayAlpha)
            .backgroundColor(backgroundColor)
            .show()
    }

    companion object {
        /**
         * Tag for the warnings logged when an item cannot be wrapped for sharing.
         */
        private const val TAG = "ShareManager"
    }
}
