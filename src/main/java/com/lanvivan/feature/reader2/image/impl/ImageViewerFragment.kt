/*
 * Shows one reader image full-screen in a dialog fragment, opening it out of the rectangle it
 * filled on the page. Launcher.show stores the ReaderImage under the "image" argument.
 * onViewCreated reads that argument into the image and position fields, loads the image bytes on
 * the IO dispatcher, and starts the entry animation once the image view is laid out. Every
 * position-animator update fades the background, and the same path dismisses the dialog when an
 * exit reaches zero. When DeviceInfo.isOnyxDevice() is true, touches also switch between scroll
 * and idle notifications.
 */
package com.lanvivan.feature.reader2.image.impl

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.platform.DeviceInfo
import app.platform.bundleOfPairs
import platform.launchSafeWith
import app.ui.color.toColorStateList
import coil3.load
import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.animation.ViewPosition
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.doOnLayout
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.notifyScrollIdle
import com.lanvivan.core.ui.utils.onUserScrolled
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.windowInsets
import com.lanvivan.feature.reader2.image.api.model.ReaderImage
import com.lanvivan.feature.reader2.image.impl.ImageViewerComponent.ImageViewerComponentFactory
import com.lanvivan.feature.reader2.image.impl.databinding.FragmentImageViewerReader2Binding
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorReporter
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.theme.currentReaderColors

@AndroidEntryPoint
class ImageViewerFragment : ImageViewerFragmentBase() {

    @Inject
    lateinit var depsProviderFactory: ImageViewerComponentFactory

    private val binding by viewBinding(FragmentImageViewerReader2Binding::inflate)
    private lateinit var image: ReaderImage
    /**
     * Start geometry for the entry and exit animation, filled in by loadImageArgument.
     */
    private lateinit var position: ViewPosition

    private fun attachGestureListener() {
        // On other devices no listener is attached. Here the code reports scrolling at once,
        // reports idle while a finger is down, and reports scrolling again when the touch ends or
        // is cancelled.
        if (DeviceInfo.isOnyxDevice()) {
            onUserScrolled()
            binding.imageView.controller.setOnGesturesListener(object : GestureController.SimpleOnGestureListener() {
                override fun onDown(event: MotionEvent) {
                    notifyScrollIdle()
                }

                override fun onUpOrCancel(event: MotionEvent) {
                    onUserScrolled()
                }
            })
        }
    }

    private fun onPositionChanged(position: Float, isLeaving: Boolean) {
        // The dialog is dismissed only when the animator is leaving and has reached 0. Position 0
        // while entering is the start of the entrance and keeps the dialog open. For example,
        // (0.4, true) sets the background alpha to 0.4 and stays visible, while (0, true) hides
        // the container and dismisses.
        val dismissed = (position == 0f && isLeaving)

        binding.background.alpha = position
        binding.container.visibility = if (dismissed) View.INVISIBLE else View.VISIBLE

        if (dismissed) {
            // Before dismissing, bounds are switched off and the animator is fixed at 0 with no
            // leaving flag and no animation.
            binding.imageView.controller.settings.disableBounds()
            binding.imageView.positionAnimator.setState(0f, false, false)
            dismiss()
        }
    }

    private fun loadImageArgument() {
        @Suppress("DEPRECATION")
        val argument = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("image", ReaderImage::class.java)
            } else {
                it.getParcelable<Parcelable>("image") as? ReaderImage
            }
        }
        checkNotNull(argument) { "No image specified" }
        // The view rect is set to the page rect and then copied into image, viewport and visible.
        // The animation therefore starts exactly where the image sat on the page.
        position = ViewPosition.newInstance().apply {
            view.set(argument.rect)
            image.set(view)
            viewport.set(view)
            visible.set(view)
        }
        // showPlaceholder, loadImage and animateEntrance read these lateinit fields, so this
        // method must run before them.
        image = argument
    }

    private fun animateEntrance(): Boolean {
        // The second argument asks the animator to play the entry rather than jump to its end. The
        // false result is what the doOnLayout lambda returns.
        binding.imageView.positionAnimator.enter(position, true)
        return false
    }

    private fun showPlaceholder() {
        // The bitmap is sized to the page rect, so a failed load still shows a block at the
        // image's original size.
        val placeholder = ImagePlaceholder.createPlaceholder(
            context = requireContext(),
            width = image.rect.width(),
            height = image.rect.height(),
            color = ReaderUiResources.color.image_viewer_placeholder_background,
        )
        binding.imageView.setImageBitmap(placeholder)
    }

    private fun loadImage(image: ReaderImage) {
        // lifecycleScope ties the load to the view lifecycle. Errors raised in action are passed
        // to onFailure.
        viewLifecycleOwner.lifecycleScope.launchSafeWith(
            action = {
                binding.loader.show()
                val imageBytes = withContext(Dispatchers.IO) {
                    // A component is created from this fragment on every load. The object from
                    // builder() opens the entry named by resourceId, which is cast to InputStream,
                    // read fully into memory and closed by use.
                    val epubManager = depsProviderFactory.create(this@ImageViewerFragment).builder()
                    (epubManager.openEpub(image.resourceId) as InputStream).use { it.readBytes() }
                }
                binding.imageView.load(imageBytes)
                binding.loader.hide()
            },
            onFailure = { error -> onLoadError(error) }
        )
    }

    private fun onLoadError(error: Throwable) {
        // Logs the error, shows the placeholder in the image's place, hides the loader and shows a
        // generic loading-error message with the throwable's message as detail.
        Logger.e(Logger.Priority.ERROR, "ImageViewerFragment", null, error)
        showPlaceholder()
        binding.loader.hide()
        ErrorReporter.showErrorMessage(
            requireContext(),
            getString(StringResources.string.error_undefined_loading_error),
            error.message,
            false
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must be called before super.onCreateDialog creates the dialog, otherwise the
        // style does not apply.
        setStyle(STYLE_NORMAL, UiResources.style.EmptyStyle)
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // The window draws edge to edge on a transparent decor with system bars hidden.
                // Behind the image, only the fragment's own background shows, and its alpha
                // follows the animation.
                WindowCompat.setDecorFitsSystemWindows(this, false)
                decorView.background = ColorDrawable(Color.TRANSPARENT)
                windowInsets(this).hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val theme = currentReaderColors()
        binding.apply {
            background.setBackgroundColor(theme.bg.toArgb())
            loader.indeterminateTintList = theme.elements.toArgb().toColorStateList()
        }
        binding.imageView.apply {
            val settings = controller.settings
            settings.setMaxZoom(5f)
            settings.setDoubleTapZoom(2f)
            settings.setAnimationsDuration(200L)
            // Every animator step passes its position, 0 at the page rect up to 1, which is the
            // background's full opacity, together with whether it is leaving.
            positionAnimator.addPositionUpdateListener { position, isLeaving ->
                this@ImageViewerFragment.onPositionChanged(
                    position,
                    isLeaving
                )
            }

            // Entry waits for layout so the animator has the view's measured size to animate into.
            doOnLayout { animateEntrance() }
        }

        // Must come before loadImage, which is passed image. The layout callback above also reads
        // position, which is set here.
        loadImageArgument()
        loadImage(image)
        attachGestureListener()
    }

    companion object Launcher {

        fun show(
            fragmentManager: FragmentManager,
            image: ReaderImage
        ) {
            ImageViewerFragment()
                .apply {
                    // Uses the same "image" key that loadImageArgument reads. The dialog is shown
                    // under a fixed tag.
                    arguments = bundleOfPairs("image" to image)
                }
                .show(
                    fragmentManager,
                    "ImageViewerFragment"
                )
        }
    }
}
