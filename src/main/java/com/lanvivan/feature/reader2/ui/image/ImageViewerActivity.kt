/*
 * Displays one image from a book full-screen with gesture zoom, animating it from its bounds on
 * the page and fading the backdrop. onCreate applies the theme, system UI and darkness overlay,
 * configures the gesture view, then reads the intent into position, image and bookUuid before the
 * layout callback starts the enter animation. The image is fetched through the book's image loader
 * with a progress bar, and a placeholder bitmap and error toast replace it on failure. The
 * position listener fades the background and closes the activity once the exit animation reaches
 * zero.
 */
package com.lanvivan.feature.reader2.ui.image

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
import androidx.core.content.res.ResourcesCompat
import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.animation.ViewPosition
import com.alexvasilkov.gestures.views.GestureImageView
import com.lanvivan.common.android.DeviceFeatures
import com.lanvivan.common.android.ViewSizes
import com.lanvivan.common.android.WebViewSetup
import com.lanvivan.common.android.waitForLayout
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.toast.Toasts
import com.lanvivan.feature.reader2.BookShared
import com.lanvivan.feature.reader2.R
import com.lanvivan.feature.reader2.model.Image
import com.lanvivan.feature.reader2.ui.model.UiImage
import com.lanvivan.feature.reader2.utils.PlaceholderBitmaps
import com.lanvivan.feature.reader2.utils.ReaderThemes
import com.lanvivan.feature.reader2.utils.WindowUtils
import darkness.DarknessAlpha
import imageloader.ImageLoader

internal class ImageViewerActivity : AppCompatActivity() {
    companion object {}

    private lateinit var position: ViewPosition
    private lateinit var image: Image
    private lateinit var imageBounds: Rect
    /**
     * Stays null when the intent has no book id, in which case no image load is started.
     */
    private var bookUuid: String? = null

    private val imageView: GestureImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.image) as GestureImageView }
    private val background: View by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.image_background) as View }
    private val progressBar: ProgressBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.image_loader) as ProgressBar }
    private val root: FrameLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.root) as FrameLayout }
    private val darknessOverlay: View by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.darkness_overlay_view) as View }

    private fun setupGestureListener() {
        // On unsupported devices no gesture listener is installed and WebViewSetup.prepare is
        // never called.
        if (!DeviceFeatures.isSupported()) {
            return
        }

        WebViewSetup.prepare()
        imageView.controller.setOnGesturesListener(object : GestureController.SimpleOnGestureListener() {
            // A touch-down pauses WebViewSetup and the other override resumes it, so each gesture
            // brackets a pause/resume pair.
            override fun onDown(event: MotionEvent) {
                WebViewSetup.pause()
            }

            override fun a(event: MotionEvent) {
                WebViewSetup.resume()
            }
        })
    }

    private fun onPositionChanged(position: Float, isLeaving: Boolean) {
        // Position runs from 1 (fully entered) down to 0; for example 0.5 while leaving gives a
        // half-transparent background with root still visible, and only 0 while leaving counts as
        // exited.
        val isFullyExited = position == 0f && isLeaving

        background.alpha = position
        root.visibility = if (isFullyExited) View.INVISIBLE else View.VISIBLE

        // Close activity on exit
        if (isFullyExited) {
            imageView.controller.settings.a()
            // The animator is reset to state 0 without animation before the activity finishes.
            imageView.positionAnimator.setState(0f, false, false)
            finish()
            // Passing zero for both transitions suppresses the system window animation, so the
            // gesture exit animation is the only visible one.
            overridePendingTransition(0, 0)
        }
    }

    private fun readIntent(intent: Intent) {
        val uiImage = intent.getParcelableExtra<Parcelable>("image") as? UiImage
        bookUuid = intent.getStringExtra("book_uuid")

        // A missing "image" extra, or one that is not a UiImage, throws IllegalArgumentException.
        requireNotNull(uiImage) { "No image specified for ImageViewerActvity intent" }

        // A fresh ViewPosition is built on each call, so a new intent replaces the previous start
        // position.
        val position = ViewPosition.newInstance()

        // Every rect of the position starts from the image bounds on the page
        position.a.set(uiImage.bounds)
        position.d.set(position.a)
        position.b.set(position.a)
        position.c.set(position.a)

        this.position = position

        imageBounds = uiImage.bounds
        image = uiImage.image
    }

    private fun applyDarknessOverlay() {
        // The overlay alpha is derived from both the darkness and brightness preferences and
        // applied to the overlay colour.
        val alphaLevel = DarknessAlpha.calculate(ReaderPreferences.darknessLevel(), ReaderPreferences.brightnessLevel())
        val color = ResourcesCompat.getColor(resources, R.color.overlay, theme)
        darknessOverlay.background = ColorDrawable(color).apply { alpha = alphaLevel }
        ViewSizes.show(darknessOverlay)
    }

    private fun applySystemUi() {
        if (!ReaderPreferences.isFullscreen()) {
            ViewSizes.exitFullscreen(this)
        } else {
            ViewSizes.enterFullscreen(this)
        }

        WindowUtils.applyWindowFlags(this)
    }

    private fun loadBitmap() {
        val width = image.width
        // The placeholder is sized to the image's width and height, so the view keeps the image's
        // dimensions when the real bitmap could not be loaded.
        val config = PlaceholderBitmaps.create(
            this,
            width,
            image.height,
            R.color.image_viewer_placeholder_background
        )

        imageView.setImageBitmap(config)
    }

    private fun loadUiImage(image: Image, bookUuid: String) {
        // Loading runs only inside the block BookShared.withBook invokes for this book id.
        BookShared.withBook(bookUuid) {
            val imageViewConfig = ImageLoader.Request(this, image, imageView)

            it.imageLoader().load(
                config = imageViewConfig,
                onError = {
                    loadBitmap()
                    ViewSizes.hide(progressBar)

                    Toasts.show(this, R.string.error_undefined_loading_error, isError = true)
                },
                onStart = {
                    ViewSizes.show(progressBar)
                },
                onResult = {
                    ViewSizes.hide(progressBar)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(ReaderThemes.themeResOf(ReaderPreferences))
        setContentView(R.layout.activity_image_viewer_reader2)

        applySystemUi()
        applyDarknessOverlay()

        // Gesture animations are set to last 200 ms.
        imageView.controller.settings.N(5f).K(2f).setAnimationsDuration(200)
        imageView.positionAnimator.m { position, isLeaving ->
            onPositionChanged(position, isLeaving)
        }

        // This callback reads the lateinit position, so it relies on readIntent below having run
        // before layout completes.
        imageView.waitForLayout {
            imageView.positionAnimator.enter(position, true)
            false
        }
        readIntent(intent)

        bookUuid?.let { uuid ->
            loadUiImage(image, bookUuid = uuid)
        }

        setupGestureListener()
    }

    /**
     * Intent fields are overwritten and the image reloaded, but no new enter animation is started;
     * a new intent without a book id leaves bookUuid null and skips loading.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let {
            readIntent(it)

            bookUuid?.let { uuid ->
                loadUiImage(image, bookUuid = uuid)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Reapply the system UI state when the window regains focus.
        if (hasFocus) {
            applySystemUi()
        }
    }
}
