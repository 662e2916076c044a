/*
 * Shows the current audiobook's title, HTML annotation, narrators, playback clock and download
 * size in a player tab. onViewCreated binds the static text once from the activity-scoped
 * PlayerViewModel. It then starts three collectors that keep the clock, the size label and the
 * update button in step with the view model's flows. The update button asks for confirmation and
 * then opens DownloadBookDialog, which is wired to apply playlist updates.
 */
package com.lanvivan.app.audio2.ui.tabs

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.di.BindingFragment
import app.download4.DownloadBookDialog
import app.text.spans.setColorAll
import com.lanvivan.R
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.audio2.ui.PlayerViewModel
import com.lanvivan.app.author.AuthorActivity
import app.book.model.Audiobook
import app.book.model.Author
import app.book.model.Book
import com.lanvivan.core.ui.utils.EpisodeTextFormatter
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.show
import com.lanvivan.databinding.FragmentPlayerDescriptionTabBinding
import com.lanvivan.utils.ImageLoader
import kotlinx.coroutines.flow.map

class PlayerDescriptionTabFragment : BindingFragment() {
  /**
   * Shared with the host activity, so this tab sees the same player state as the activity's other
   * fragments.
   */
  val viewModel by activityViewModels<PlayerViewModel>()
  private val binding by viewBinding(FragmentPlayerDescriptionTabBinding::inflate)
  /**
   * Lazy so the theme lookup waits until the fragment is attached.
   */
  private val linkColor: Int by lazy { resolveLinkColor() }

  private fun openAuthor(author: Author) {
    AuthorActivity.AuthorActivityBuilder(requireContext())
        .setAuthorUuid(author.uuid)
        .start()
  }

  private suspend fun observeCurrentPosition() {
    // The footer shows the position as a clock, and the content description spells it out for
    // screen readers.
    viewModel.progressState.map { it.positionMs }.collect {
      binding.footer.text = TimeFormatter.formatClock(it)
      binding.footer.contentDescription =
          getString(R.string.playback_current_player_time, TimeFormatter.formatHoursMinutesSeconds(requireContext(), it))
    }
  }

  private suspend fun observeBookSize() {
    viewModel.downloadSize.collect { size ->
      binding.textViewBookSize.setVisible(size > 0)
      binding.textViewBookSize.text = getString(R.string.template_book_size, size)
      // size.toInt() picks the plural form, and size fills the template.
      binding.textViewBookSize.contentDescription = requireContext().resources.getQuantityString(app.book.R.plurals.template_hm, size.toInt(), size)
    }
  }

  private fun bindAuthors(audiobook: Audiobook) {
    val author = audiobook.narrators.singleOrNull()
    val coverUrl = author?.image?.url
    // The avatar appears only when there is exactly one narrator and that narrator has an image
    // URL; otherwise it is hidden.
    if (author != null && coverUrl != null) {
      binding.cardViewAuthorAvatar.show()
      ImageLoader.getDisplayOptions(false).displayImage(coverUrl, binding.image)
      binding.cardViewAuthorAvatar.setOnClickListener { onAuthorAvatarClick(author, it) }
    } else {
      binding.cardViewAuthorAvatar.hide()
    }

    // Lets the formatter's clickable spans react to taps and call openAuthor.
    binding.subtitle.movementMethod = LinkMovementMethod.getInstance()
    binding.subtitle.text = EpisodeTextFormatter.buildAuthorsText(requireContext(), audiobook.narrators, false, onAuthorClick = ::openAuthor).setColorAll(linkColor)
  }

  private suspend fun observeUpdateVersion() {
    viewModel.hasPlaylistUpdates.collect { binding.buttonUpdateBookVersion.setVisible(it) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The view model must already hold an Audiobook, or this cast throws.
    val audiobook = viewModel.audiobookStateFlow.value as Audiobook
    binding.caption.text = audiobook.title
    showAnnotation(audiobook)

    bindAuthors(audiobook)
    setupDownloadButton()

    // Each collector gets its own coroutine because each collect suspends for as long as its flow
    // runs. They pause while the view is below STARTED and end with the view lifecycle.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { observeCurrentPosition() }
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { observeBookSize() }
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { observeUpdateVersion() }
  }

  private fun showAnnotation(audiobook: Audiobook) {
    binding.title.movementMethod = LinkMovementMethod.getInstance()
    // A null annotation becomes empty, and trim removes the whitespace the HTML leaves around the
    // text.
    binding.title.text = SpannableStringBuilder(Html.fromHtml(audiobook.annotation.orEmpty()).trim()).setColorAll(linkColor)
  }

  private fun onAuthorAvatarClick(author: Author, view: View) {
    openAuthor(author)
  }

  private fun setupDownloadButton() {
    binding.buttonUpdateBookVersion.setOnClickListener { showDownloadDialog(it) }
  }

  private fun showDownloadDialog(view: View) {
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.purchase_audiobook_dialog_title)
        .setPositiveButton(R.string.purchase_audiobook_dialog_positive_button) { dialog, which -> purchaseAudiobook(dialog, which) }
        .setNegativeButton(R.string.purchase_audiobook_dialog_negative_button) { _, _ -> onCancelDialog() }
        .show()
  }

  private fun purchaseAudiobook(dialog: DialogInterface, which: Int) {
    // Passes applyPlaylistUpdates as the dialog's download action.
    DownloadBookDialog.show(
        requireContext(),
        viewModel.audiobookStateFlow.value as Book,
        paymentPlace = PaymentPlace.PlayerScreenDownloadButton,
        onDownloadClickedAction = viewModel::applyPlaylistUpdates
    )
  }

  private fun onCancelDialog() {}

  private fun resolveLinkColor(): Int {
    // Links take the colour from the theme's primaryTextColor attribute.
    return requireContext().getThemeAttrData(R.attr.primaryTextColor)
  }
}
