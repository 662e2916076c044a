/*
 * Shows the chosen attachments in the chat input panel. showAttaches makes the container visible,
 * fills a count title and a comma-joined name line, wires the clear button and shows a preview of
 * the first image. It then passes the list to ChatInputPresenter and notifies InputTextController.
 * clearAttaches hides the container and sends an empty list down the same path. Each helper that
 * needs the inner view calls setPreviewSize(32) again rather than sharing one reference.
 */
package app.chat.input

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.content.res.Resources
import app.view.ViewUtils
import assertions.Assertions
import com.yandex.images.ImageManager
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.R
import com.yandex.messaging.internal.view.attach.AttachInfo
import dagger.Lazy
import javax.inject.Inject
import mentions.InputTextController

class AttachPanelPresenter @Inject internal constructor(
    private val imageManager: Lazy<@JvmSuppressWildcards ImageManager>,
    private val inputWritingModel: ChatInputPresenter,
    private val attachContainer: AttachContainer,
    private val inputTextController: InputTextController
) {

    /**
     * An empty list fails only while assertions are enabled. Otherwise the panel still opens with
     * a title for a count of 0 and an empty second line.
     */
    fun showAttaches(attaches: List<AttachInfo>) {
        if (!Assertions.isDisabled() && attaches.isEmpty()) {
            Assertions.fail("No attaches to add")
        }

        attachContainer.setVisibility(View.VISIBLE)
        val root = attachContainer.setPreviewSize(32)

        val firstLine = root.requireViewById<TextView>(R.id.chat_input_panel_first_line)
        firstLine.text = buildTitle(attaches)

        val secondLine = root.requireViewById<TextView>(R.id.chat_input_panel_second_line)
        secondLine.text = buildFileNames(attaches)

        root.requireViewById<ImageButton>(R.id.chat_input_clear).setOnClickListener {
            clearAttaches()
        }
        showPreview(attaches)

        // The presenter and the text controller are updated only after all views are filled.
        inputWritingModel.setAttaches(attaches)
        inputTextController.onAttachesChanged()
    }

    fun clearAttaches() {
        attachContainer.setVisibility(View.GONE)
        inputWritingModel.setAttaches(emptyList())
        inputTextController.onAttachesChanged()
    }

    /**
     * Worked cases: one animated image picks the gif plural, and three images pick the images
     * plural with 3. Any non-image switches to the files plural. An empty list counts as all
     * images and gets the images plural with 0.
     */
    private fun buildTitle(attaches: List<AttachInfo>): String {
        val innerView = attachContainer.setPreviewSize(32)
        val attachesCount = attaches.size
        if (allImages(attaches)) {
            val drawableId =
                if (attachesCount == 1 && attaches[0].isAnimated()) {
                    R.plurals.chat_attach_send_gif
                } else {
                    R.plurals.chat_attach_send_images
                }
            return formatPlural(
                innerView.resources,
                drawableId,
                R.string.chat_attach_send_images_reserve,
                attachesCount
            )
        } else {
            return formatPlural(
                innerView.resources,
                R.plurals.chat_attach_send_files,
                R.string.chat_attach_send_files_reserve,
                attachesCount
            )
        }
    }

    /**
     * The preview uses the first image in the list, even when other attachments are files. When
     * there is no image, the container is hidden. The load is center-cropped to
     * chat_input_panel_preview_size on both sides, apart from the 32 set on the views.
     */
    private fun showPreview(attaches: List<AttachInfo>) {
        val innerView = attachContainer.setPreviewSize(32)
        val image: ImageView = ViewUtils.findViewAndCast(innerView, R.id.chat_input_panel_image_preview)
        val imageContainer: View = ViewUtils.findViewAndCast(innerView, R.id.chat_input_panel_image_preview_container)
        val previewImage = attaches.firstOrNull { isImage(it) }
        if (previewImage != null) {
            imageContainer.visibility = View.VISIBLE
            val size = innerView.resources.getDimensionPixelSize(R.dimen.chat_input_panel_preview_size)
            imageManager.get()
                .load(previewImage.uri.toString())
                .width(size)
                .height(size)
                .scaleMode(ScaleMode.CENTER_CROP)
                .getUriForView(image)
        } else {
            imageContainer.visibility = View.GONE
        }
    }

    /**
     * A null mime type counts as not an image, so one such attachment makes this false.
     */
    private fun allImages(attaches: List<AttachInfo>): Boolean {
        if (attaches.isEmpty()) {
            return true
        }

        attaches.forEach {
            if (!isImage(it)) {
                return false
            }
        }
        return true
    }

    /**
     * For ["a.jpg", "b.pdf"] this gives "a.jpg, b.pdf". The separator is added only when another
     * item follows, so there is no trailing comma, and an empty list gives "".
     */
    private fun buildFileNames(attaches: List<AttachInfo>): String {
        val size = attaches.size
        val sb = StringBuilder()
        var i = 0
        attaches.forEach {
            sb.append(it.fileName)
            if (++i < size) {
                sb.append(", ")
            }
        }

        return sb.toString()
    }

    /** The count in the plural's words, or in the plain reserve text where the plural is missing. */
    private fun formatPlural(resources: Resources, pluralRes: Int, reserveRes: Int, count: Int): String =
        try {
            // count is passed twice: first to pick the plural form, then as the format argument.
            resources.getQuantityString(pluralRes, count, count)
        } catch (e: Resources.NotFoundException) {
            resources.getString(reserveRes, count)
        }

    private fun isImage(attachInfo: AttachInfo): Boolean {
        // The match is case-sensitive, so "IMAGE/png" is not an image, and a null mimeType gives
        // false.
        return attachInfo.mimeType?.startsWith("image/") == true
    }

    companion object
}
