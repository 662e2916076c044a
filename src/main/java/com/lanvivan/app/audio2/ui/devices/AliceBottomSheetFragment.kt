/*
 * Shows a bottom sheet whose heading is a prompt filled with a book title, and swaps the
 * illustration when DeviceInfo flags the device; the base class calls bindContent after its own
 * dialog setup.
 */
package com.lanvivan.app.audio2.ui.devices

import com.lanvivan.R
import com.lanvivan.databinding.FragmentAliceBottomSheetBinding
import app.platform.DeviceInfo
import platform.bundleOfPairs

internal class AliceBottomSheetFragment : BaseBottomSheetFragment() {

  companion object {
    private const val ARG_BOOK_TITLE = "book_title"

    fun newInstance(
      backgroundColor: Int,
      bookTitle: String,
    ) = AliceBottomSheetFragment().apply {
      arguments = bundleOfPairs(
        ARG_BACKGROUND_COLOR to backgroundColor,
        ARG_BOOK_TITLE to bookTitle,
      )
    }
  }

  private val binding by viewBinding(FragmentAliceBottomSheetBinding::inflate)
  /**
   * Read once, on first access. Throws IllegalStateException if the fragment was built without
   * newInstance's title argument.
   */
  private val bookTitle by lazy { checkNotNull(arguments?.getString(ARG_BOOK_TITLE)) { "book title is required" } }

  override fun bindContent() {
    binding.title.text = getString(R.string.player_device_alice_prompt, bookTitle)
    applyIllustration()
  }

  private fun applyIllustration() {
    // Any other device keeps the image set in the layout.
    if (!DeviceInfo.isOnyxDevice) return
    binding.image.setImageResource(R.drawable.alice_onyx)
  }
}
