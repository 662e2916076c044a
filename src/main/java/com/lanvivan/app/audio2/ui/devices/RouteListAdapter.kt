/*
 * Binds the router's current routes into rows that show each route's name and a type icon, tinted
 * green for the selected route, and reports row taps through onRouteClicked. Positions and count
 * are read from router.routes on each call and no copy is kept, so the owner must call
 * notifyDataSetChanged whenever routes change.
 */
package com.lanvivan.app.audio2.ui.devices

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import com.lanvivan.core.ui.R as CoreUiR
import com.lanvivan.core.ui.utils.getThemeAttrData

internal class RouteListAdapter(
  private val router: MediaRouter,
  private val onRouteClicked: (MediaRouter.RouteInfo) -> Unit,
) : RecyclerView.Adapter<RouteListAdapter.RouteViewHolder>() {

  override fun getItemCount(): Int {
    return router.routes.size
  }

  override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
    val route = router.routes[position]
    holder.titleView.text = route.name
    val color = if (route.isSelected) {
      holder.root.context.getThemeAttrData(CoreUiR.attr.green)
    } else {
      holder.root.context.getColor(com.lanvivan.resources.R.color.text_basic)
    }
    holder.titleView.setTextColor(color)
    holder.iconView.imageTintList = ColorStateList.valueOf(color)
    // Default or Bluetooth routes get a Bluetooth icon, or a searching icon while connecting; any
    // other route gets the broadcast icon.
    holder.iconView.setImageResource(when {
      // This case must be tested before plain isDefaultOrBluetooth(), or it would never match.
      route.isDefaultOrBluetooth && !route.isConnecting -> R.drawable.baseline_bluetooth_24
      route.isDefaultOrBluetooth -> R.drawable.baseline_bluetooth_searching_24
      else -> R.drawable.baseline_broadcast_on_personal_24
    })
    // Captures the route bound at this position; rebinding after a list change replaces the
    // listener.
    holder.root.setOnClickListener { onRouteClicked(route) }
    holder.root.isSelected = route.isSelected
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mr_chooser_route, parent, false)
    return RouteViewHolder(view)
  }

  internal class RouteViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    /**
     * requireViewById throws if the inflated layout lacks these ids.
     */
    val iconView: ImageView = ViewCompat.requireViewById(root, R.id.mr_chooser_route_icon)
    val titleView: TextView = ViewCompat.requireViewById(root, R.id.mr_chooser_route_name)
  }
}
