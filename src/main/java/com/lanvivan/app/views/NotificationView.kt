/*
 * Shows a notification as a vertical card: the actor's avatar, and one line of text built from the
 * notification's elements plus a relative timestamp. bind fills the card, turning parts that have
 * a deeplink into colored, clickable spans. All clicks go through clickListener, which is read
 * when a click happens, so it may be set before or after bind. NotificationViewHolder wraps the
 * view for use in a list.
 */
package com.lanvivan.app.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.core.ui.view.BaseViewHolder
import com.lanvivan.utils.ClickableLinkSpan
import com.lanvivan.utils.ImageLoader
import com.lanvivan.utils.RoundedImageOptions
import app.ui.binding.CardBinding
import app.book.model.Notification2

class NotificationView : LinearLayout {
  private val binding by viewBinding(CardBinding::inflate)
  /**
   * Half the avatar dimension is passed to the rounded image options, so a 48px avatar gets 24.
   */
  private val avatarOptions = RoundedImageOptions.getOptions(
      resources.getDimensionPixelOffset(R.dimen.avatar_size) / 2)
  var clickListener: NotificationClickListener? = null

  constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    orientation = VERTICAL
    layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

    private fun appendLinkText(
    builder: SpannableStringBuilder,
    text: String,
    clickListener: (() -> Unit)? = null
  ) {
    // Span bounds come from the builder's length before appending: with 10 chars already present
    // and text "Anna ", the span covers 10 to 15.
    val start = builder.toString().length
    builder.append(text)
    val end = start + text.length
    var linkColor =
      context.getThemeAttrData(R.attr.colorPrimary)
    if (clickListener == null) linkColor =
      context.getThemeAttrData(android.R.attr.textColorSecondary)
    // INCLUSIVE_EXCLUSIVE keeps the span from spreading onto text appended later at its end.
    builder.setSpan(ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    if (clickListener != null) builder.setSpan(
        ClickableLinkSpan(clickListener),
        start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
  }

    fun bind(notification: Notification2) {
    // Clearing the icon first stops a recycled view from showing the previous avatar while the new
    // one loads.
    binding.cardIcon.setImageDrawable(null)
    ImageLoader.getDisplayOptions(false).displayImage(notification.activist.avatarUrl, binding.cardIcon, avatarOptions)
    binding.cardIcon.setOnClickListener { clickListener?.onUserClicked(notification.activist) }
    binding.cardText.apply {
      text = SpannableStringBuilder().apply {
        for (element in notification.elements) {
          val text = element.text
          val deeplink = element.deeplink
          if (deeplink == null) {
            appendLinkText(this, "$text ")
            continue
          }
          appendLinkText(this, "$text ") { clickListener?.onLinkClicked(notification.key, deeplink) }
        }
        val relativeTime = TimeFormatter.formatRelativeTime(this@NotificationView.context, notification.createdAt)
        // The no-break space keeps the bullet and time together; with no listener, this part gets
        // the secondary color and no click span.
        appendLinkText(this, "•\u00A0${relativeTime}")
      }
      movementMethod = LinkMovementMethod.getInstance()
      // Set after movementMethod, since assigning a movement method can make the TextView
      // focusable.
      isFocusable = false
    }
    // With no primary deeplink the root click listener is cleared, so a recycled view does not keep
    // its earlier one.
    notification.primaryDeeplink?.let { deeplink ->
      setOnClickListener { clickListener?.onLinkClicked(notification.key, deeplink) }
    } ?: setOnClickListener(null)
  }

    interface NotificationClickListener {
    fun onUserClicked(user: UserProfile)
    fun onLinkClicked(key: String, deeplink: String)
  }

  class NotificationViewHolder(notificationView: NotificationView) : BaseViewHolder(notificationView)
}
