/*
 * Wraps the chat input's attach container, reached through a view stub, so callers can show or
 * hide it and resize its image preview. setPreviewSize hands back the inner view so that callers
 * can look up its children.
 */
package app.chat.input

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.yandex.alicekit.core.views.ViewStubVisibleView
import com.yandex.alicekit.core.views.VisibleView
import com.yandex.messaging.R
import javax.inject.Inject

class AttachContainer @Inject constructor(
    ui: ChatInputView
) {
    private val view: VisibleView = ViewStubVisibleView(
        ui.root,
        R.id.chat_input_attach_container,
        R.id.chat_input_attach_container
    )

    /**
     * Makes both the preview container and the preview image size by size pixels, so 32 gives a
     * 32×32 square. Each view is resized only when its layout params are the expected type:
     * LinearLayout for the container and FrameLayout for the image. Otherwise that view keeps its
     * current size.
     */
    fun setPreviewSize(size: Int): View {
        val innerView = view.getView()
        val previewContainer = innerView.requireViewById<View>(R.id.chat_input_panel_image_preview_container)
        val previewContainerLp = (previewContainer.layoutParams as? LinearLayout.LayoutParams)
        if (previewContainerLp != null) {
            previewContainerLp.width = size
            previewContainerLp.height = size
            // Assigning layoutParams again is what makes the view apply the changed width and
            // height.
            previewContainer.layoutParams = previewContainerLp
        }
        val previewImage = innerView.requireViewById<View>(R.id.chat_input_panel_image_preview)
        val previewImageLp = (previewImage.layoutParams as? FrameLayout.LayoutParams)
        if (previewImageLp != null) {
            previewImageLp.width = size
            previewImageLp.height = size
            previewImage.layoutParams = previewImageLp
        }
        return innerView
    }

    fun setVisibility(visibility: Int) = view.setVisibility(visibility)
}
