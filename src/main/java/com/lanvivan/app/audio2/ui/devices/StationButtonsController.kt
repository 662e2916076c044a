/*
 * Keeps the player's device buttons in step with the selected MediaRouter route and opens the
 * device sheets on tap. Construction registers a discovery callback, applies the current route at
 * once and binds the three click listeners. release removes the callback and must be called when
 * the owning screen goes away. A route selection changes only the label text and the icon tint,
 * both set in updateSelectedRoute.
 */
package com.lanvivan.app.audio2.ui.devices

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.lanvivan.core.ui.R as CoreUiR
import com.lanvivan.core.ui.utils.getThemeAttrData

internal class StationButtonsController(
  private val activity: AppCompatActivity,
  private val textViewListenOnDeviceWithStation: TextView,
  private val imageViewListenOnDeviceWithStation: ImageView,
  private val imageViewListenOnYandexStation: ImageView,
  private val backgroundColor: Int,
  private val bookTitle: String,
) {

  companion object {
    /**
     * Shared with BluetoothBottomSheetFragment so both observe the same set of live-audio routes.
     */
    val routeSelector: MediaRouteSelector =
      MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO).build()
  }
  private val mediaRouter = MediaRouter.getInstance(activity)
  private val routerCallback = object : MediaRouter.Callback() {
    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
      updateSelectedRoute(route)
    }
  }

  init {
    // Requests passive discovery for as long as the callback stays registered, unlike the sheet's
    // active scan.
    mediaRouter.addCallback(
      routeSelector,
      routerCallback,
      MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY
    )
    // Applies the route that is already selected, since the callback only reports later
    // selections.
    val selectedRoute = mediaRouter.selectedRoute
    updateSelectedRoute(selectedRoute)
    bindClickListeners()
  }

  private fun bindClickListeners() {
    textViewListenOnDeviceWithStation.setOnClickListener {
      showBluetoothSheet()
    }
    imageViewListenOnDeviceWithStation.setOnClickListener {
      showBluetoothSheet()
    }
    imageViewListenOnYandexStation.setOnClickListener {
      showAliceSheet()
    }
  }

  private fun showAliceSheet() {
    val alertDialogFragment = AliceBottomSheetFragment.newInstance(
      backgroundColor = backgroundColor,
      bookTitle = bookTitle,
    )
    // The tag names the fragment in the activity's fragment manager.
    alertDialogFragment.show(activity.supportFragmentManager, "AliceBottomSheetFragment")
  }

  private fun showBluetoothSheet() {
    val bottomSheetFragment = BluetoothBottomSheetFragment.newInstance(backgroundColor)
    bottomSheetFragment.show(activity.supportFragmentManager, "BluetoothBottomSheetFragment")
  }

  private fun updateSelectedRoute(selectedRoute: MediaRouter.RouteInfo) {
    // When isDefaultOrBluetooth is true the label is cleared and the icon takes brand_tertiary. Otherwise the route
    // name shows and the icon is green.
    textViewListenOnDeviceWithStation.text = if (selectedRoute.isDefaultOrBluetooth) "" else selectedRoute.name
    imageViewListenOnDeviceWithStation.imageTintList = ColorStateList.valueOf(
      activity.getThemeAttrData(
        if (selectedRoute.isDefaultOrBluetooth) {
          CoreUiR.attr.brand_tertiary
        } else {
          CoreUiR.attr.green
        }
      )
    )
  }

  fun release() {
    // Without this call the router keeps the callback, and through it this controller with its
    // activity and views.
    mediaRouter.removeCallback(routerCallback)
  }
}
