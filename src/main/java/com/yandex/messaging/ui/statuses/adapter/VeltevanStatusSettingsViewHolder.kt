/*
 * Binds a status-settings row in a recycler list. The constructor inflates the row layout into the
 * injected container and finds the emoji view. A tap anywhere on the row goes to the injected
 * StatusesListener as onHideStatuses, and setDndState shows or removes the emoji's tinted circular
 * background.
 */
package com.yandex.messaging.ui.statuses.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.platform2.resolveInt
import app.ui.util.ViewInflater
import app.view.ViewUtils
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import com.yandex.messaging.ui.statuses.StatusesListener
import javax.inject.Inject
import javax.inject.Named

class VeltevanStatusSettingsViewHolder @Inject constructor(
  private val activity: Activity,
  @Named("view_holder_container_view") container: ViewGroup,
  choosePersonalStatusDialogDelegate: StatusesListener
) : RecyclerView.ViewHolder(
  ViewInflater.inflate(
    container,
    AppResources.layout.msg_vh_veltevan_status_settings
    )
  ) {

  /**
   * The non-null assertion makes construction fail at once if the inflated layout has no view with
   * this id.
   */
  private val emoji = itemView.findViewById<TextView>(AppResources.ViewIds.veltevan_settings_emoji)!!

  init {
    // The listener sits on itemView rather than on the emoji, so a tap anywhere in the row calls
    // onHideStatuses.
    itemView.setOnClickListener { onEmojiClick(choosePersonalStatusDialogDelegate, it) }
  }

  fun setDndState(enabled: Boolean) {
    // Passing false installs the circle drawable and tints it with the theme's DnD background
    // color, while passing true clears the emoji background entirely.
    if (!enabled) {
      ViewUtils.setBackgroundRes(emoji, AppResources.drawable.msg_bg_circle_emoji)
      val bgColor = activity.resolveInt(R.attr.messagingUserStatusBgDnd)
      emoji.background.setTint(bgColor)
      return
    }
    emoji.background = null
  }

  companion object {
    private fun onEmojiClick(choosePersonalStatusDialogDelegate: StatusesListener, view: View) {
      choosePersonalStatusDialogDelegate.onHideStatuses()
    }
  }
}
