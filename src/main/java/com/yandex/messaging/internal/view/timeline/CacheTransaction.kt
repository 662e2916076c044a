/*
 * Keeps a file message's button and size label in step with the file's cache and upload state.
 * bind stores the message's file id, size and flags, picks an icon by extension, fills the label
 * and subscribes to progress events by the stored file id or else by the upload id. The progress
 * and status callbacks switch the button between the tinted load animation and the loader's icon
 * or preview. They also rewrite the label as sent-of-total or as the plain size. The other public
 * methods re-apply changed flags or rights, and unbind closes the subscription.
 */
package com.yandex.messaging.internal.view.timeline

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.format.Formatter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setEndDrawable
import com.yandex.messaging.extension.view.setStartDrawable
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.MediaFileMessageData
import com.yandex.messaging.internal.net.file.FileCacheManager
import com.yandex.messaging.internal.net.file.FileProgressObservable
import dagger.Lazy
import app.chat.files.FileIconResolver
import app.platform2.withTint
import subscriptions.Subscription2
import app.common.FileUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import com.yandex.images.ImageManager
import theme.ThemeColors as ThemeUtils
import app.ui.util.DensityUtils

/**
 * defaultColor falls back to accentColor, so finished outgoing labels keep the accent unless
 * another colour is given; sourceIconRes 0 means no source icon.
 */
class CacheTransaction(
    private val context: Context,
    private val button: ImageView,
    private val fileSizeView: TextView,
    private val fileProgressObservable: FileProgressObservable,
    private val cacheManager: FileCacheManager,
    private val fileIcons: FileIconResolver,
    @param:DrawableRes private val defaultIconRes: Int,
    @param:DrawableRes private val sourceIconRes: Int = 0,
    @param:DrawableRes startIconRes: Int,
    @param:DrawableRes animationRes: Int,
    @param:ColorInt private val accentColor: Int,
    @param:ColorInt private val defaultColor: Int = accentColor,
    private val imageManagerProvider: Lazy<*>? = null
) : FileProgressObservable.Listener {
    @Suppress("UNCHECKED_CAST")
    private val imageLoader = RoundedImageLoader(context, button, imageManagerProvider as Lazy<ImageManager>?)
    /**
     * One drawable serves as both the running spinner and the frozen error icon; create returns
     * null for a missing resource, which fails construction at once.
     */
    private val animation = AnimatedVectorDrawableCompat.create(context, animationRes)
        ?: throw IllegalStateException("resource for load animation not found")

    /**
     * bind replaces this with the icon for the file's extension, falling back to defaultIconRes.
     */
    private var currentIconRes: Int = defaultIconRes

    /**
     * Shown only while an outgoing file is neither cached nor finished.
     */
    private val startIcon = AppCompatResources.getDrawable(context, startIconRes)
    private val sourceIcon = if (sourceIconRes != 0) AppCompatResources.getDrawable(context, sourceIconRes)?.withTint(accentColor) else null
    /**
     * Every incoming label ends in this colour, resolved from the label's own theme.
     */
    @ColorInt private val secondaryColor = ThemeUtils.resolveColor(fileSizeView.context, R.attr.messagingCommonTextSecondaryColor)

    private var subscription: Subscription2? = null

    /**
     * Null while the message has only an upload id; isCached is false then.
     */
    private var fileId: String? = null
    /**
     * Null empties the label.
     */
    private var fileSize: Long? = null
    /**
     * Chooses the frozen over the running animation when updateState finds no file id.
     */
    private var isStaticIcon = false

    var isOutgoing = false
        private set
    private var showPreview = false
    private var finished = false

    /**
     * Lets showAnimatedIcon skip repeated starts.
     */
    var isAnimating = false
        private set

    /** The chat's rights: whether the file's preview may show, and whether the button may open the file. */
    private var previewAllowed = true
    private var enabled = true

    val isCached: Boolean
        get() = fileId?.let { cacheManager.isCached(it) } ?: false

    /**
     * SRC_IN paints the animation's drawn pixels in the accent colour and keeps its shape; 4 dp
     * separates the label's text from its drawables.
     */
    init {
        animation.setColorFilter(PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN))
        fileSizeView.setTextColor(accentColor)
        fileSizeView.compoundDrawablePadding = DensityUtils.dpToPx(4)
    }

    /**
     * Example: an outgoing, unfinished, uncached file gets the start icon and accent text; once it
     * is cached or finished, the icon goes and defaultColor applies; any incoming file gets
     * secondaryColor.
     */
    private fun updateFileSize() {
        val s =  fileSize?.let { Formatter.formatShortFileSize(context, it) } ?: ""
        // With no known size the label's text and start drawable are cleared.
        if (s.isBlank()) {
            fileSizeView.text = ""
            fileSizeView.setStartDrawable(null, true)
            return
        }

        fileSizeView.text = s
        fileSizeView.setStartDrawable(if (!isCached && isOutgoing && !finished) startIcon else null, true)
        val textColor = when {
            !isOutgoing -> secondaryColor
            !finished && !isCached -> accentColor
            else -> defaultColor
        }
        fileSizeView.setTextColor(textColor)
    }

    /**
     * Fills the string resource with both sizes in short form and drops the start icon, so only
     * the sent-of-total text shows.
     */
    private fun showSendProgress(sentSize: Long, maxSize: Long) {
        val viewContext = fileSizeView.context
        val textRes = viewContext.resources.getString(
            R.string.chat_message_file_send_progress,
            Formatter.formatShortFileSize(viewContext, sentSize),
            Formatter.formatShortFileSize(viewContext, maxSize)
        )
        fileSizeView.text = textRes
        fileSizeView.setStartDrawable(null, true)
    }

    /**
     * Taken for an outgoing file with an id that is not yet cached: restores the label and image,
     * then halts the spinner.
     */
    private fun stopLoading() {
        updateFileSize()
        updateImage()
        isAnimating = false
        animation.stop()
    }

    /**
     * Same steps as stopLoading, taken once the file is in the cache.
     */
    private fun stopCached() {
        updateFileSize()
        updateImage()
        isAnimating = false
        animation.stop()
    }

    /**
     * The preview is requested only when the message wants it and the chat's rights allow it.
     */
    private fun updateImage() {
        imageLoader.loadImage(fileId, currentIconRes, showPreview && previewAllowed)
    }

    private fun closeSubscription() {
        subscription?.close()
        subscription = null
    }

    /**
     * Incoming files only recolour the label. An outgoing file without an id is still uploading,
     * so the label shows next to a frozen or running animation. With an id, the label and image
     * are restored and the animation is stopped, whether the file is cached or not.
     */
    private fun updateState() {
        if (!isOutgoing) {
            fileSizeView.setTextColor(secondaryColor)
            return
        }

        if (fileId == null) {
            updateFileSize()
            if (isStaticIcon) {
                showStaticIcon()
            } else {
                showAnimatedIcon()
            }
            return
        }

        if (isCached) {
            stopCached()
            return
        }

        stopLoading()
    }

    /**
     * The text appearance is applied before updateFileSize, so the colour chosen there is not
     * overwritten by the style. unbind closes the subscription opened here.
     */
    fun bind(
        sendFileId: String?,
        fileData: MediaFileMessageData,
        style: Int,
        fileSize: Long?,
        isOutgoing: Boolean = true,
        showPreview: Boolean = false,
        finished: Boolean = false
    ) {
        this.isOutgoing = isOutgoing
        this.fileId = fileData.fileId
        // The data carries no static-icon flag: an upload under way animates until its status stops it (ERROR
        // freezes the icon on its frame).
        this.isStaticIcon = false
        this.fileSize = fileSize
        this.showPreview = showPreview
        this.finished = finished
        // Uses the resolver's icon for the name's extension, or defaultIconRes when it has none.
        currentIconRes = fileIcons.getIconForExtension(FileUtils.getFileExtension(fileData.fileName)) ?: defaultIconRes
        updateImage()
        TextViewCompat.setTextAppearance(fileSizeView, style)
        updateFileSize()
        // A stored file is tracked by its own id; only a message still without one follows its
        // upload id and animates at once.
        if (fileId != null) {
            subscription = fileProgressObservable.subscribe(fileId!!, this)
        } else if (sendFileId != null) {
            if (isStaticIcon) {
                showStaticIcon()
            } else {
                showAnimatedIcon()
            }
            subscription = fileProgressObservable.subscribe(sendFileId, this)
        }
        // Only files with source 1 show the source icon
        fileSizeView.setEndDrawable(if (fileData.fileSource == 1) sourceIcon else null, true)
        // The style may have set another colour, so incoming labels are forced back to
        // secondaryColor.
        if (!isOutgoing) {
            fileSizeView.setTextColor(secondaryColor)
        }
    }

    /**
     * Clearing fileId makes isCached false until the next bind.
     */
    fun unbind() {
        closeSubscription()
        isAnimating = false
        isStaticIcon = false
        fileId = null
        imageLoader.reset()
    }

    /**
     * Stores the new flags, then updateState redraws from them.
     */
    fun updateFlags(showPreview: Boolean, finished: Boolean) {
        this.showPreview = showPreview
        this.finished = finished
        updateState()
    }

    /**
     * The data's size is not read here; the stored fileSize stays.
     */
    fun updateFromFileData(isOutgoing: Boolean, fileData: FileMessageData) {
        this.isOutgoing = isOutgoing
        fileSizeView.setEndDrawable(if (fileData.fileSource == 1) sourceIcon else null, true)
        updateFileSize()
        updateState()
    }

    /** Stops the running load animation on its current frame. */
    fun stop() {
        isAnimating = false
        animation.stop()
    }

    /** Applies the chat's rights: the preview shows only when [canPreview], the button opens the file only when [canOpen]. */
    fun setPermissions(canPreview: Boolean, canOpen: Boolean) {
        previewAllowed = canPreview
        button.isClickable = canOpen
        updateImage()
    }

    fun isEnabled(): Boolean = enabled

    /** Enables or greys out the file's button (the chat's rights allow the file or not) and refreshes the file's state. */
    fun setEnabled(enabled: Boolean, data: FileMessageData) {
        this.enabled = enabled
        button.isEnabled = enabled
        // Greys out a disabled button at half opacity.
        button.alpha = if (enabled) 1f else DISABLED_ALPHA
        updateFromFileData(isOutgoing, data)
    }

    /**
     * Stopping while keeping the same drawable leaves it on its current frame; this is how ERROR
     * freezes it.
     */
    fun showStaticIcon() {
        button.setImageDrawable(animation)
        isAnimating = false
        animation.stop()
        imageLoader.resetBackground()
    }

    /**
     * The guard keeps each progress event from re-setting the drawable and restarting the
     * animation.
     */
    fun showAnimatedIcon() {
        if (isAnimating) return
        button.setImageDrawable(animation)
        isAnimating = true
        animation.start()
        imageLoader.resetBackground()
    }

    override fun onProgress(sent: Long, max: Long) {
        showAnimatedIcon()
        showSendProgress(sent, max)
    }

    /**
     * UNKNOWN, FINISHED and CANCELED redraw from the stored state, STARTED spins the animation and
     * ERROR freezes it.
     */
    override fun onStatus(status: FileProgressObservable.Listener.Status) = when (status) {
        FileProgressObservable.Listener.Status.UNKNOWN -> updateState()
        FileProgressObservable.Listener.Status.STARTED -> showAnimatedIcon()
        FileProgressObservable.Listener.Status.FINISHED -> updateState()
        FileProgressObservable.Listener.Status.ERROR -> showStaticIcon()
        FileProgressObservable.Listener.Status.CANCELED -> updateState()
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
    }
}
