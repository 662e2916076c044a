/*
 * Shows a full-screen dialog with no window animation that holds a color picker placed at a screen
 * Y coordinate. show() pops the picker in with an overshooting scale while the window dim fades
 * in. hideAnimated() shrinks and fades the picker and lifts the dim, then dismisses the dialog
 * when the animation ends. A tap on the picker or the backdrop, or a back press, leads to
 * hideAnimated(). A picked color is passed to onColorPickedListener.
 */
package app.blocknote.color

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import animation2.addAnimatorCallbacks
import animation2.addUpdateCallback
import animation2.createAlphaAnimator
import animation2.createScaleAnimator
import animation2.playAllTogether
import animation2.withDuration
import animation2.withInterpolator
import app.reader.progress.applyDialogWindowTheme
import app.reader.progress.applyReaderBackground
import app.reader.progress.setBackPressListener
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.doAfterLayout
import com.lanvivan.core.ui.utils.locationOnScreen
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.feature.blocknote.color.BlocknotePickColorView

class BlocknotePickColorDialog(
	context: Context,
	@StyleRes themeResId: Int,
	private val currentColor: Color?,
	private val anchorY: Int,
	private val showDuration: Long,
	private val hideDuration: Long
) : Dialog(context, themeResId)
{
	companion object
	{
		// Shared by the show and hide animations, so both run past their end value before
		// settling.
		private val OVERSHOOT_INTERPOLATOR = OvershootInterpolator(1.5f)
	}

	private val rootLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.root) as FrameLayout }
	private val pickColorView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.pick_color_view) as BlocknotePickColorView }
	var onDismissListener: ((BlocknotePickColorDialog) -> Unit)? = null
	var onColorPickedListener: ((Color?) -> Unit)? = null
	/**
	 * Makes hideAnimated run only once, so repeated taps or back presses don't restart the hide or
	 * call onDismissListener again; it is never reset.
	 */
	private var dismissing: Boolean = false

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_blocknote_pick_color)
		applyDialogWindowTheme()
		window?.apply {
			applyReaderBackground()
			setWindowAnimations(UiResources.style.NoWindowAnimation)
			setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			setDimAmount(0f)
		}
		pickColorView.apply {
			// The pivot at the top-left corner makes scaling grow from that corner, and the picker
			// stays invisible at zero scale until show() animates it.
			pivotX = 0f
			pivotY = 0f
			setAlpha(0f)
			scaleX = 0f
			scaleY = 0f
			setCurrentColor(this@BlocknotePickColorDialog.currentColor)
			onColorPickedListener = {
				this@BlocknotePickColorDialog.onColorPickedListener?.invoke(it)
			}
			setOnClickListener {
				hideAnimated()
			}
		}
		// Waits for layout so the on-screen position is known, then turns the screen anchor into a
		// local y; e.g. anchorY 800 with the view at screen y 120 gives y 680.
		rootLayout.doAfterLayout {
			pickColorView.y = (anchorY - pickColorView.locationOnScreen().y).toFloat()
		}
		rootLayout.setOnClickListener {
			hideAnimated()
		}
		setBackPressListener {
			hideAnimated()
		}
	}

	override fun onAttachedToWindow()
	{
		super.onAttachedToWindow()
	}

	override fun onStart()
	{
		super.onStart()
	}

	override fun show()
	{
		super.show()
		pickColorView.run {
			// Scales the picker from 0 to 1, and alpha jumps from 0 to 1 when the animator starts.
			createScaleAnimator(0f, 1f) {
				// Clamping keeps the dim between 0 and 0.62 even if the fraction goes outside
				// 0..1.
				setDimAmount(it.animatedFraction.coerceIn(0f, 1f))
			}
				.withInterpolator(OVERSHOOT_INTERPOLATOR)
				.addAnimatorCallbacks(onStart = {
					setAlpha(1f)
				})
				.withDuration(showDuration)
				.start()
		}
	}

	/**
	 * Maps a 0..1 fraction to a window dim of 0..0.62; e.g. 0.5 gives 0.31.
	 */
	private fun setDimAmount(fraction: Float) = window?.setDimAmount(fraction * 0.62f)

	fun hideAnimated()
	{
		if (!dismissing) {
			dismissing = true
			// The listener is called when hiding starts, before the animation ends and before
			// dismiss.
			onDismissListener?.invoke(this)
			pickColorView.run {
				// Starts from the current scale and alpha, so a hide during show continues from
				// where the view is, and dismisses once the combined animation ends.
				playAllTogether(
					createScaleAnimator(Math.max(scaleX, scaleY), 0f),
					createAlphaAnimator(alpha, 0f).addUpdateCallback {
						// Lifts the dim from full to none as the picker fades out.
						setDimAmount(1.0f - it.animatedFraction.coerceIn(0f, 1f))
					}
				)
					.withInterpolator(OVERSHOOT_INTERPOLATOR)
					.withDuration(hideDuration)
					.addAnimatorCallbacks(onEnd = {
						dismiss()
					})
					.start()
			}
		}
	}
}
