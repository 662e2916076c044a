/*
 * Shows a camera error screen whose title, message and button label come from the fragment
 * arguments built by newInstance. onStart copies these arguments into EyeCameraErrorView each time
 * the fragment starts. onViewCreated wires the view's button to a DismissListener, looked up first
 * on the parent fragment and then on the hosting activity. A click does nothing when neither of
 * them implements the listener.
 */
package com.yandex.eye.camera.kit

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.yandex.eye.camera.kit.ui.view.viewBinding
import databinding.EyeCameraErrorFragmentBinding

@Keep
class EyeCameraErrorFragment : Fragment(R.layout.eye_camera_error_fragment) {

    interface DismissListener {
        fun onErrorDismiss()
    }

    private val binding by viewBinding(EyeCameraErrorFragmentBinding::bind)

    private val errorView: EyeCameraErrorView
        get() = binding.cameraErrorView

    /**
     * Looked up on every access and never cached, so it follows the current parent fragment or
     * activity.
     */
    private val dismissListener: DismissListener?
        get() {
            var listener = parentFragment as? DismissListener
            if (listener == null) {
                listener = activity as? DismissListener
            }
            return listener
        }

    override fun onStart() {
        super.onStart()
        val args = arguments
        if (args != null) {
            // A null or missing CharSequence falls back to getInt, which gives 0 for an absent or
            // null entry. The view treats 0 as an empty title.
            val title = args.getCharSequence(ARG_TITLE)
            if (title != null) {
                errorView.setErrorTitle(title)
            } else {
                errorView.setErrorTitle(args.getInt(ARG_TITLE))
            }

            val text = args.getCharSequence(ARG_TEXT)
            if (text != null) {
                errorView.setErrorText(text)
            } else {
                errorView.setErrorText(args.getInt(ARG_TEXT))
            }

            val button = args.getCharSequence(ARG_BUTTON)
            if (button != null) {
                errorView.setErrorButtonText(button)
            } else {
                errorView.setErrorButtonText(args.getInt(ARG_BUTTON))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorView.setDismissListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismissListener?.onErrorDismiss()
            }
        })
    }

    companion object {

        private const val ARG_TITLE = "title"
        private const val ARG_TEXT = "text"
        private const val ARG_BUTTON = "button"

        /**
         * Null arguments are stored as null entries, so the screen shows an empty title or text
         * for them and hides the button.
         */
        fun newInstance(
            title: CharSequence?, text: CharSequence?, button: CharSequence?
        ): Fragment {
            return EyeCameraErrorFragment().apply {
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_TEXT to text,
                    ARG_BUTTON to button
                )
            }
        }
    }
}
