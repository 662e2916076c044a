/*
 * Inflates the error layout into itself and offers setters for the title, the text, the button's
 * label and the button's click listener. Each text has one overload taking a resource id and one
 * taking a CharSequence.
 */
package com.yandex.eye.camera.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.EyeCameraErrorViewBinding

class EyeCameraErrorView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: EyeCameraErrorViewBinding

    init {
        // Inflating with this as the root attaches the layout's views here, and bind needs them
        // there to find them.
        View.inflate(context, R.layout.eye_camera_error_view, this)
        binding = EyeCameraErrorViewBinding.bind(this)
    }

    fun setDismissListener(clickListener: View.OnClickListener) {
        binding.cameraErrorButton.setOnClickListener(clickListener)
    }

    /**
     * A resource id of 0 clears the title and is never passed to setText.
     */
    fun setErrorTitle(title: Int) {
        if (title != 0) {
            binding.cameraErrorTitle.setText(title)
        } else {
            binding.cameraErrorTitle.text = ""
        }
    }

    fun setErrorTitle(title: CharSequence?) {
        binding.cameraErrorTitle.text = title
    }

    fun setErrorText(error: Int) {
        if (error != 0) {
            binding.cameraErrorText.setText(error)
        } else {
            binding.cameraErrorText.text = ""
        }
    }

    fun setErrorText(error: CharSequence?) {
        binding.cameraErrorText.text = error
    }

    /**
     * The button is shown only for a non-zero resource id or non-null text. Otherwise it becomes
     * GONE and keeps its previous label.
     */
    fun setErrorButtonText(buttonText: Int) {
        if (buttonText != 0) {
            binding.cameraErrorButton.visibility = View.VISIBLE
            binding.cameraErrorButton.setText(buttonText)
        } else {
            binding.cameraErrorButton.visibility = View.GONE
        }
    }

    fun setErrorButtonText(buttonText: CharSequence?) {
        if (buttonText != null) {
            binding.cameraErrorButton.visibility = View.VISIBLE
            binding.cameraErrorButton.text = buttonText
        } else {
            binding.cameraErrorButton.visibility = View.GONE
        }
    }
}
