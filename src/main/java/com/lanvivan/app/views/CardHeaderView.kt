/*
 * Card header widget that shows a circular avatar, the author's name followed by a relative time,
 * a resend link and an overflow menu. The owner calls bind for each item to fill in the avatar,
 * the text, the spoken description, and whether the menu and resend link are visible. The owner
 * also sets the listener and flag properties that the menu reads. A tap on the avatar or name goes
 * to onUserClickListener. A tap on the menu button builds a popup whose item visibility is
 * computed at that moment from resource, reportable, openableInBook, the can-be flags and mine,
 * and the chosen item is handed to menuListener.
 */
package com.lanvivan.app.views

import app.a11y.AccessibilityHelpers
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import app.version.AppBuildInfo
import com.lanvivan.R
import com.lanvivan.common.logger.Logger
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.core.ui.utils.getDimensionPixelSize
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.showIf
import com.lanvivan.core.ui.utils.showView
import com.lanvivan.core.ui.utils.viewBindings
import com.lanvivan.databinding.ViewCardHeaderBinding
import com.lanvivan.utils.createAnchoredPopupMenu
import com.lanvivan.utils.ImageLoader
import com.lanvivan.utils.RoundedImageOptions
import app.platform.DeviceInfo
import java.util.Date
import java.util.Locale
import app.book.model.OpenableInBook
import app.book.model.isInLibrary
import app.book.model.Reportable
import model.Resource

class CardHeaderView(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
  //<editor-fold desc="Properties">
  private val binding: ViewCardHeaderBinding by viewBindings(CardHeaderBindingInflater)
  /**
   * Pixel size of the avatar; half of it becomes the corner radius of the rounded image options.
   */
  private val avatarSize = context.getDimensionPixelSize(R.dimen.floating_avatar_size)
  // Rounded to a circle; the loading avatar stands while the image loads, and for a user without one.
  private val avatarOptions = DisplayImageOptions.Builder()
    .cloneFrom(RoundedImageOptions.getOptions(avatarSize / 2))
    .showImageOnLoading(R.drawable.ic_avatar_loading)
    .showImageForEmptyUri(R.drawable.ic_avatar_loading)
    .showImageOnFail(R.drawable.ic_avatar_loading)
    .build()

  /**
   * Shared by avatar and name taps and read at click time, so it can be set before or after bind.
   */
  var onUserClickListener: (() -> Unit)? = null
  val onResendClickListener: (() -> Unit)? = null

  interface ProfileClickListener {
    fun onUserClicked(user: UserProfile)
  }

  /**
   * Chooses which pair of gendered string resources builds the spoken description of the header.
   */
  enum class ActionKind {
    CREATES_COMMENT,
    CREATES_IMPRESSION,
    CREATES_POST,
    CREATES_QUOTE
  }

  //</editor-fold>

  fun setOnResendClickListener(onClickListener: (() -> Unit)?) {
    // A null callback clears the resend click listener; otherwise each tap goes through a
    // CardHeaderResendClickListener wrapping the callback.
    binding.cardHeaderResendText.setOnClickListener(
      onClickListener?.let { CardHeaderResendClickListener(binding.cardHeaderResendText, it) }
    )
  }

  /**
   * Name and menu button handlers are attached once here, while the avatar handler is attached on
   * every bind.
   */
  init {
    binding.apply {
      secondText.setOnClickListener(::onUserNameClick)
      cardHeaderMenu.setOnClickListener(::onMenuClick)
      hideMenuButton()
      // When the DeviceInfo check passes, the avatar's foreground is replaced by a low-latency
      // selectable background drawable.
      if (DeviceInfo.isOnyxDevice()) {
        binding.cardHeaderAvatar.foreground = context.getDrawable(R.drawable.card_card_selectable_item_background_low_latency_2)
      }
    }
  }

  /**
   * Sets the menu and resend visibility, the avatar image and the header text on each call, so
   * binding a reused header again replaces the previous item's values.
   */
  fun bind(
    user: UserProfile?,
    kind: ActionKind,
    date: Date,
    isSendingFailed: Boolean = false,
    isMenuVisible: Boolean = true
  ) {
    binding.cardHeaderMenu.showIf(isMenuVisible)
    // A null avatarUrl makes the image loader show the empty-URI image set in avatarOptions.
    ImageLoader.getDisplayOptions(false).displayImage(user?.avatarUrl, binding.cardHeaderAvatar, avatarOptions)
    binding.cardHeaderAvatar.setOnClickListener(::onAvatarClick)
    binding.cardHeaderAvatar.showView()
    binding.secondText.apply {
      text = SpannableStringBuilder().apply {
        // With no user, the name becomes the deleted-user string, uppercased in the default locale
        // and wrapped in square brackets.
        val anyName = user?.anyName ?: "[${context.getString(R.string.deleted_user).uppercase(Locale.getDefault())}]"
        buildColoredString(anyName, R.attr.colorBody)

        // A date at or before the epoch, for example Date(0), leaves only the name, with no space
        // or time after it.
        if (date.time > 0) {
          append(" ")
          buildTime(date)
        }
      }
      // Null when user is null, so the text then carries no content description.
      contentDescription = buildContentDescription(kind, user, date)
      ellipsize = TextUtils.TruncateAt.END
      AccessibilityHelpers.sendFocusEvent(this)
    }
    binding.cardHeaderResendText.apply {
      showIf(isSendingFailed)
      AccessibilityHelpers.setButtonRole(binding.cardHeaderResendText)
    }
  }

  /**
   * Picks a string resource by kind and user.isMale, then formats it with the user's name (or
   * login when the name is null) and a relative time in its quantity form; returns null without a
   * user.
   */
  private fun buildContentDescription(
    kind: ActionKind, user: UserProfile?, time: Date
  ): String? {
    user ?: return null
    val timeText = TimeFormatter.formatRelativeTime(context, time, useQuantity = true)
    val personIdentifier = user.name ?: user.login
    return context.getString(
      when (kind) {
        ActionKind.CREATES_COMMENT -> if (user.isMale) R.string.comment_type_male else R.string.comment_type_female
        ActionKind.CREATES_IMPRESSION -> if (user.isMale) R.string.impression_type_male else R.string.impression_type_female
        ActionKind.CREATES_POST -> if (user.isMale) R.string.post_type_male else R.string.post_type_female
        ActionKind.CREATES_QUOTE -> if (user.isMale) R.string.quote_type_male else R.string.quote_type_female
      }, personIdentifier, timeText
    )
  }

  /**
   * Appends the relative time in the caption color, without the quantity form used in the spoken
   * description.
   */
  private fun SpannableStringBuilder.buildTime(time: Date) {
    val timeText = TimeFormatter.formatRelativeTime(context, time)
    buildColoredString(timeText, R.attr.colorCaption)
  }

  /**
   * Appends text and colors only the appended range with the theme color of the given attribute.
   * Example: after "Anna" and a space the length is 5, so a five-character time gets a span from 5
   * to 10. The inclusive-exclusive flag lets text inserted at the span's start take its color, but
   * not text added at its end.
   */
  private fun SpannableStringBuilder.buildColoredString(text: String, @AttrRes color: Int) {
    val start = this.toString().length
    this.append(text)
    val end = start + text.length
    val colorBody = context.getThemeAttrData(color)
    setSpan(ForegroundColorSpan(colorBody), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  }

  //<editor-fold desc="Click handlers">
  private fun onAvatarClick(view: View) {
    onUserClickListener?.invoke()
  }

  private fun onUserNameClick(view: View) {
    onUserClickListener?.invoke()
  }

  private fun onMenuClick(view: View) {
    showMenu()
  }

  //</editor-fold>

  //<editor-fold desc="Getters / Setters">
  var menuListener: CardHeaderMenuListener? = null
  /**
   * Gates menu items: edit and remove need it true, while report needs it false.
   */
  internal var mine = false
  fun setMine(mine: Boolean) {
    this.mine = mine
  }
  /**
   * Copy starts enabled, so it appears whenever a resource is set; edit and remove start disabled.
   */
  var canBeCopied = true
  var canBeEdited = false
  var canBeRemoved = false
  var controlType: String? = null
  var resource: Resource? = null
  var reportable: Reportable? = null
  var openableInBook: OpenableInBook? = null
  //</editor-fold>

  //<editor-fold desc="Menu callbacks">
  private fun getResourceUuid() = resource?.uuid

  private fun showMenu() {
    // Only debug builds log a missing listener; the popup still opens, and a picked item then
    // skips the listener call.
    if (menuListener == null && AppBuildInfo.buildInfo.isDebugBuild()) {
      Logger.w("CardHeaderView", "Menu icon is clicked when menuListener == null")
    }
    val popup = createAnchoredPopupMenu(context, binding.cardHeaderMenu)
    popup.inflate(R.menu.menu_card_header)
    // Open in book shows only when openableInBook has a book that is in the library; a null at any
    // step hides it.
    popup.menu.findItem(R.id.action_open_in_book).isVisible = openableInBook?.book?.isInLibrary ?: false
    popup.menu.findItem(R.id.action_copy).isVisible = resource != null && canBeCopied
    popup.menu.findItem(R.id.action_edit).isVisible = resource != null && canBeEdited && mine
    popup.menu.findItem(R.id.action_remove).isVisible = resource != null && canBeRemoved && mine
    popup.menu.findItem(R.id.action_report).isVisible = reportable != null && !mine
    popup.setOnMenuItemClickListener(::handleMenuItem)
    popup.show()
  }

  /**
   * At the moment the popup was built, each item's visibility rule required the matching property
   * to be non-null, and the non-null assertions below rely on that. Returns false for every item.
   */
  private fun handleMenuItem(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_open_in_book -> {
        openInBook(controlType, getResourceUuid())
        menuListener?.onOpenInBook(openableInBook!!)
      }

      R.id.action_copy -> {
        copyText(controlType, getResourceUuid())
        menuListener?.onCopy(resource!!)
      }

      R.id.action_edit -> {
        editItem(controlType, getResourceUuid())
        menuListener?.onEdit(resource!!)
      }

      R.id.action_remove -> {
        deleteItem(controlType, getResourceUuid())
        menuListener?.onRemove(resource!!)
      }

      R.id.action_report -> {
        report(controlType, getResourceUuid())
        menuListener?.onReport(reportable!!)
      }
    }
    return false
  }

  /**
   * Gives the menu button a button role for accessibility; whether it is shown is decided in bind.
   */
  private fun hideMenuButton() {
    AccessibilityHelpers.setButtonRole(binding.cardHeaderMenu)
  }
  //</editor-fold>

  interface CardHeaderMenuListener {
    fun onRemove(resource: Resource)
    fun onCopy(resource: Resource)
    fun onReport(reportable: Reportable)
    fun onEdit(resource: Resource)
    fun onOpenInBook(openableInBook: OpenableInBook)
  }

  /**
   * Joins profile taps and menu actions into one type, so a single owner can implement both.
   */
  interface CardHeaderCallbacks : ProfileClickListener, CardHeaderMenuListener
}
