/*
 * Shows a link preview for a user inside a message bubble: name, avatar, optional last-seen time,
 * a clickable body and a navigation button. updateContent makes the preview visible, wires the
 * click handlers and launches one coroutine on a main-thread scope. That coroutine fills in the
 * name and avatar and then keeps applying name updates from a flow. release and clear cancel the
 * coroutine, and updateContent expects it to be cancelled before the next bind. drawDecorations
 * paints the bubble background behind the preview, inset from the anchor panel.
 */
package app.messaging.urlpreview

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.drawable.DrawableCompat
import chat.contacts.ContactRepository
import com.yandex.alicekit.core.views.ViewStubInflater
import com.yandex.images.FadingDrawable
import com.yandex.messaging.AppResources
import com.yandex.messaging.AppResources.MessengerResourceIds
import com.yandex.messaging.AppResources.layout
import com.yandex.messaging.formatting.LastSeenDateFormatter
import com.yandex.messaging.internal.UserInfoCache
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.internal.avatar.AvatarParams
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import debug.Assertions as Assert
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.urlpreview.UrlPreviewView
import app.di.timeline.ScrollablePanel
import urlpreview.UrlPreview.UserPreview
import app.di.factory.UserNameFlowUseCase
import app.di.factory.UserNameParams
import app.ui.util.DensityUtils

class UserUrlPreview(
    data: UserPreview,
    private val chatId: String,
    private val previewHolder: View,
    private val contactsStorage: ContactRepository,
    private val clickHandler: MessageActionsListener,
    private val lastSeenDateFormatter: LastSeenDateFormatter,
    private val avatarLoader: AvatarLoader,
    private val previewReporter: UrlPreviewReporter,
    private val getUserInfoCache: UserInfoCache,
    private val getUserNameFlowUseCase: UserNameFlowUseCase,
) : UrlPreviewView<UserPreview>(data) {

    private val context = previewHolder.context
    /**
     * Avatar request size is 48dp converted to pixels, and it is passed to AvatarParams in the
     * bind coroutine.
     */
    private val avatarSizePx = DensityUtils.intDpToPx(48)
    /**
     * The preview layout comes from a stub inside the holder, and the views below are looked up in
     * it; the !! makes a missing id fail at construction.
     */
    private val previewView = ViewStubInflater(
        previewHolder,
        MessengerResourceIds.user_url_preview_container_stub,
        MessengerResourceIds.user_url_preview_container,
        layout.msg_v_url_preview_user
    ).view
    private val avatarView = previewView.findViewById<ImageView>(MessengerResourceIds.user_preview_avatar)!!
    private val nameView = previewView.findViewById<TextView>(MessengerResourceIds.user_preview_name)!!
    private val lastSeenView = previewView.findViewById<TextView>(MessengerResourceIds.user_last_seen)!!
    private val navigationButton = previewView.findViewById<View>(MessengerResourceIds.user_preview_navigation_button)!!
    /**
     * The scope runs on the main dispatcher so the coroutine can write to views directly; release
     * cancels only job, not the scope.
     */
    private val scope = MainScope()

    override var backgroundStyle: UrlPreviewBackgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners
    private var job: Job? = null

    init {
        // A long press on the button is forwarded to the holder, so it triggers the same
        // long-press behaviour as the rest of the message.
        navigationButton.setOnLongClickListener { previewHolder.performLongClick() }
    }

    /**
     * Returns false only when the cached user info carries PRIVACY_RESTRICTIONS; a missing cache
     * entry or any other error counts as allowed.
     */
    private fun isPrivacyAllowed(guid: String): Boolean {
        val error = getUserInfoCache.get(guid)?.errorOrNull
        return if (error == Error.PRIVACY_RESTRICTIONS) {
            false
        } else {
            true
        }
    }

    private val userPreview: UserPreview
        get() = data as UserPreview

    /**
     * The background spans horizontally from the anchor panel's left edge to its right edge and
     * vertically over the preview view, shrunk by a 2dp border on every side; the holder's layout
     * direction is copied so mirrored drawables match RTL layouts.
     */
    private fun drawBubbleBackground(bubbleAnchor: ScrollablePanel, drawable: Drawable, canvas: Canvas) {
        val borderSize = DensityUtils.floatDpToPx(2f)
        val right: Int = bubbleAnchor.left
        val left: Int = bubbleAnchor.right
        DrawableCompat.setLayoutDirection(drawable, previewHolder.layoutDirection)
        drawable.setBounds(
            right + borderSize, getBubbleView().top + borderSize,
            left - borderSize, getBubbleView().bottom - borderSize
        )
        drawable.draw(canvas)
    }

    override fun getBubbleView() = previewView

    /**
     * Hides the preview, drops both click listeners and cancels the bind coroutine; setting job to
     * null keeps the next updateContent from tripping its assertion.
     */
    override fun release() {
        previewView.visibility = GONE
        previewView.setOnClickListener(null)
        navigationButton.setOnClickListener(null)
        job?.cancel()
        job = null
    }

    override fun clear() {
        release()
    }

    override fun getContentView() = previewView.findViewById<View>(MessengerResourceIds.user_url_preview_message_status)

    override fun updateContent() {
        val prevJob = job
        // Binding again without release would leave two coroutines writing to the same views, so
        // this fails whenever assertions are enabled.
        if (!Assert.isDisabled() && prevJob != null) {
            Assert.fail("Previous binding is not cancelled. Did you forget to call cleanup()?")
        }

        previewView.visibility = VISIBLE

        val seen = userPreview.lastSeen

        // The last-seen row appears only when the preview carries a timestamp.
        if (seen != null) {
            lastSeenView.visibility = VISIBLE
            lastSeenView.text = lastSeenDateFormatter.format(context, seen)
        } else {
            lastSeenView.visibility = GONE
        }

        previewView.setOnClickListener {
            // Privacy is checked against the cache at click time, so a restriction learned after
            // binding still blocks navigation and shows a toast instead.
            if (isPrivacyAllowed(userPreview.guid)) {
                clickHandler.onUrlClick(userPreview.url, userPreview.guid, chatId)
                previewReporter.report(data, UrlPreviewReporter.Element.Body)
            } else {
                Toast.makeText(context, AppResources.string.user_restricted, Toast.LENGTH_SHORT).show()
            }
        }

        navigationButton.setOnClickListener {
            clickHandler.onDeeplinkOpen(userPreview.url, userPreview.guid)
            previewReporter.report(data, UrlPreviewReporter.Element.OpenButton)
        }

        job = scope.launch {
            // The name starts from the local contact for phoneId; if there is no phoneId or no
            // contact is found, the preview's displayName is used.
            val contactName = userPreview.phoneId?.let { contactsStorage.loadContactInfo(it) }
                ?: userPreview.displayName

            nameView.text = contactName

            // The initial name also feeds the avatar params, and avatar loading suspends first, so
            // the name flow is observed only after the avatar has been shown.
            val avatarParams = AvatarParams.create(
                userPreview.avatarId,
                avatarSizePx,
                contactName,
                userPreview.guid
            )

            val avatar = avatarLoader.loadAvatar(avatarParams)
            FadingDrawable.show(avatarView, avatar.bitmap, false, avatar.from)

            // Each emitted result overwrites the initial name; the job stays active while
            // collecting, and cancelling it in release stops the updates.
            getUserNameFlowUseCase
                .observe(UserNameParams(userPreview.guid))
                .collect(UserNameCollector(nameView, context))
        }
    }

    override fun drawDecorations(
        bubbleAnchor: ScrollablePanel,
        bubbles: TimelineBackgroundDrawables,
        canvas: Canvas,
        isFirst: Boolean,
        isLast: Boolean,
        isOutgoing: Boolean
    ) {
        val context = previewHolder.context
        // The corner pattern depends on whether the message is outgoing and on its first or last
        // position in a group.
        val pattern = backgroundStyle.cornersPattern(isOutgoing, isFirst, isLast)
        drawBubbleBackground(bubbleAnchor, bubbles.getDrawableForRadii(context, pattern), canvas)
    }
}
