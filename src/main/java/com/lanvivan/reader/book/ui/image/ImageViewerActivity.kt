/*
 * Shows one book image full screen, with zoom and pan, and animates it out from the rect it had on
 * the page. Launcher.start puts a UiImage and a book id into the intent. onCreate and onNewIntent
 * read them through readIntent, which sets position, image and bookUuid. loadBookImage then asks
 * that book's BookReader to load the bitmap into the gesture view, showing the progress bar while
 * it loads and a placeholder if it fails. The enter animation runs after layout. onPositionChanged
 * fades the background as the image moves and closes the screen when the exit animation ends.
 */
package com.lanvivan.reader.book.ui.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import app.platform.DeviceInfo
import com.lanvivan.feature.reader2.image.impl.ImagePlaceholder
import app.reader.theme.ReaderStyles
import app.reader.progress.applyReaderWindowTheme

import messages.showErrorToast

import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.animation.ViewPosition
import com.alexvasilkov.gestures.views.GestureImageView
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.clearFullscreen
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.onTouchDown
import com.lanvivan.core.ui.utils.onUserScrolled
import com.lanvivan.core.ui.utils.runAfterLayout
import com.lanvivan.core.ui.utils.scheduleIdleTimer
import com.lanvivan.core.ui.utils.setFullscreen
import com.lanvivan.core.ui.utils.show
import com.lanvivan.reader.book.BookReader
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.model.Image
import com.lanvivan.reader.book.ui.model.UiImage

import image.ImageLoader

import androidx.core.content.res.ResourcesCompat

import reader.brightness2.BrightnessController

class ImageViewerActivity : AppCompatActivity() {

    /**
     * Set only by readIntent, so loadPlaceholder and loadBookImage must run after it.
     */
    private lateinit var image: Image
    /**
     * Null when the intent has no book id, and then no image load is started.
     */
    private var bookUuid: String? = null

    private lateinit var position: ViewPosition
    private var imageBounds: Rect? = null

    /**
     * Builds a bitmap with the image's own width and height, so the placeholder takes the same
     * space as the real image would.
     */
    private fun loadPlaceholder() {
        val bitmap = ImagePlaceholder.createPlaceholder(
            context = this,
            width = image.width,
            height = image.height,
            color = ReaderUiResources.color.image_viewer_placeholder_background
        )
        imageView.setImageBitmap(bitmap)
    }

    private fun loadBookImage(image: Image, bookUuid: String) {
        // Loading waits until the reader for this book exists. The progress bar is shown only once
        // the request is actually issued. Success and cancel both just hide the bar again.
        BookReader.runWhenCreated(bookUuid) {
            val curImage = ImageLoader.ImageRequest(this@ImageViewerActivity, image, imageView)
            onLoadStart(this@ImageViewerActivity)
            it.highlights.loadImage(
                curImage,
                onError = { onLoadError(this@ImageViewerActivity) },
                onSuccess = { onLoadFinish(this@ImageViewerActivity) },
                onCancel = { onLoadFinish(this@ImageViewerActivity) }
            )
        }
    }

    /**
     * On failure the placeholder replaces whatever the view held, the bar is hidden and an error
     * toast is shown.
     */
    private fun onLoadError(activity: ImageViewerActivity) {
        activity.loadPlaceholder()
        activity.progressBar.hide()
        activity.showErrorToast(StringResources.string.error_undefined_loading_error)
    }

    private fun onLoadStart(activity: ImageViewerActivity) {
        activity.progressBar.show()
    }

    private fun onLoadFinish(activity: ImageViewerActivity) {
        activity.progressBar.hide()
    }

    /**
     * Only when DeviceInfo.isOnyxDevice() is true. It calls onUserScrolled once, then maps each
     * finger-down to onTouchDown and each up or cancel to scheduleIdleTimer.
     */
    private fun setupGestureListener() {
        if (DeviceInfo.isOnyxDevice()) {
            onUserScrolled()
            imageView.controller.setOnGesturesListener(object : GestureController.SimpleOnGestureListener() {

                override fun onUpOrCancel(event: MotionEvent) {
                    scheduleIdleTimer()
                }

                override fun onDown(event: MotionEvent) {
                    onTouchDown()
                }
            })
        }
    }

    /**
     * The theme is set before setContentView so the layout inflates with the reader style.
     * readIntent runs synchronously here, so position is already set when the post-layout enter
     * animation reads it. Zoom is capped at 5x, double tap zooms to 2x, and animations take 200
     * ms.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(ReaderStyles.readerStyle(ReaderPreferences))
        setContentView(R.layout.activity_image_viewer)

        updateFullscreen()
        updateBackground()

        imageView.apply {
            controller.settings.apply {
                setMaxZoom(5.0f)
                setDoubleTapZoom(2.0f)
                setAnimationsDuration(200)
            }
            positionAnimator.addPositionUpdateListener(this@ImageViewerActivity::onPositionChanged)
            runAfterLayout { runEnterAnimation(this@ImageViewerActivity) }
        }

        readIntent(intent)
        bookUuid?.let { loadBookImage(image, it) }
        setupGestureListener()
    }

    /**
     * The overlay uses the theme's overlay color, with its alpha taken from the reader's
     * brightness settings, so the viewer is dimmed like the reader page.
     */
    private fun updateBackground() {
        val autoBrightness = ReaderPreferences.autoBrightness
        val brightness = ReaderPreferences.brightness
        val alpha = BrightnessController.alphaFor(brightness, autoBrightness)
        val background = ColorDrawable(ResourcesCompat.getColor(resources, UiResources.color.overlay, theme))
        background.alpha = alpha
        overlayView.background = background
        overlayView.show()
    }

    /**
     * Fullscreen is applied again each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            updateFullscreen()
        }
    }

    private fun updateFullscreen() {
        if (ReaderPreferences.isFullscreenForReader) {
            setFullscreen()
        } else {
            clearFullscreen()
        }
        applyReaderWindowTheme()
    }

    /**
     * The extras are read again and the image reloaded, but the enter animation is not replayed
     * because runEnterAnimation is only scheduled from onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readIntent(intent)
        bookUuid?.let { loadBookImage(image, it) }
    }

    /**
     * The animator position drives the background alpha; for example, 0.4 gives a background 40%
     * opaque. A position of 0 while leaving means the exit reached the page rect. The code then
     * hides the root, disables bounds and resets the state without animation, so the view does not
     * bounce back. It then finishes with no transition.
     */
    private fun onPositionChanged(position: Float, isLeaving: Boolean) {
        val isBouncing = position == 0f && isLeaving
        backgroundView.alpha = position
        rootView.visibility = if (isBouncing) View.INVISIBLE else View.VISIBLE

        if (isBouncing) {
            with(imageView) {
                controller.settings.disableBounds()
                positionAnimator.setState(0f, false, false)
            }
            finish()
            //remove animation
            overridePendingTransition(0, 0)
        }
    }

    private fun readIntent(intent: Intent) {
        // The as? cast turns a wrong extra type into null, which requireNotNull reports as an
        // IllegalArgumentException. bookUuid is assigned before that check.
        val image = intent.getParcelableExtra<Parcelable>(EXTRA_IMAGE) as? UiImage
        bookUuid = intent.getStringExtra(EXTRA_BOOK_UUID)
        requireNotNull(image) { "No image specified for ImageViewerActvity intent" }

        // All rects of the start position are the image's rect on the page
        position = ViewPosition.newInstance().apply {
            // Rect.set copies coordinates, so the four rects stay separate objects that hold equal
            // values.
            view.set(image.rect)

            val rect = view
            this.image.set(rect)
            viewport.set(rect)
            visible.set(rect)
        }

        imageBounds = image.rect
        this.image = image.image
    }

    private fun runEnterAnimation(activity: ImageViewerActivity): Boolean {
        // The second argument asks for an animated entry, starting from the page position.
        activity.imageView.positionAnimator.enter(activity.position, true)
        return false
    }

    /**
     * The pending transition is cleared only when the context is an Activity, so the viewer's own
     * enter animation is the only one seen.
     */
    companion object Launcher {

        private const val EXTRA_IMAGE = "image"

        private const val EXTRA_BOOK_UUID = "book_uuid"

        fun start(context: Context, bookUuid: String, image: UiImage) {
            val intent = Intent(context, ImageViewerActivity::class.java)
                .putExtra(EXTRA_IMAGE, image)
                .putExtra(EXTRA_BOOK_UUID, bookUuid)

            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(0, 0)
        }
    }

    /**
     * These views are looked up on first use, which must come after setContentView. NONE skips
     * synchronization, since they are only used on the UI thread.
     */
    private val imageView: GestureImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.image) as GestureImageView
    }

    private val backgroundView: View by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.image_background) as View
    }

    private val progressBar: ProgressBar by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.image_loader) as ProgressBar
    }

    private val rootView: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.root) as FrameLayout
    }

    private val overlayView: View by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.darkness_overlay_view) as View
    }
}
