/*
 * Lets the user pick an audio output route, set its volume and turn Bluetooth on. onViewCreated
 * subscribes to MediaRouter route events and to Bluetooth state broadcasts, and onDestroyView
 * removes both subscriptions. Route events refresh the RouteListAdapter rows, the volume seek bar
 * and its icon. Picking a route selects it in MediaRouter and closes the sheet. The enable link
 * asks for BLUETOOTH_CONNECT on Android 12 and later before calling enable.
 */
package com.lanvivan.app.audio2.ui.devices

import app.a11y.AccessibilityHelpers
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as RequestPermissionContract
import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvivan.R
import com.lanvivan.core.ui.utils.setOnSeekBarAction
import com.lanvivan.databinding.FragmentBluetoothBottomSheetBinding
import platform.bundleOfPairs
import platform.registerReceiverCompat

internal class BluetoothBottomSheetFragment : BaseBottomSheetFragment() {

  companion object {
    fun newInstance(
      backgroundColor: Int,
    ) = BluetoothBottomSheetFragment().apply {
      arguments = bundleOfPairs(
        ARG_BACKGROUND_COLOR to backgroundColor,
      )
    }
  }

  private val binding by viewBinding(FragmentBluetoothBottomSheetBinding::inflate)
  private val mediaRouter by lazy { MediaRouter.getInstance(requireContext()) }
  private val routeAdapter by lazy { RouteListAdapter(mediaRouter) { onRouteSelected(it) } }
  /**
   * This may be null on devices without Bluetooth, so every use goes through a safe call.
   */
  private val bluetoothAdapter by lazy {
    (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
  }

  private fun hasBluetoothConnectPermission(): Boolean {
    return requireContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) ==
      PackageManager.PERMISSION_GRANTED
  }

  /**
   * Registered in a field initializer because activity result launchers must be registered before
   * the fragment is started.
   */
  private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) {
    onPermissionResult(it)
  }

  /**
   * The list adapter reads router.routes directly, so any route change redraws the whole list
   * rather than single positions.
   */
  private val routerCallback = object : MediaRouter.Callback() {
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
      routeAdapter.notifyDataSetChanged()
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
      routeAdapter.notifyDataSetChanged()
    }

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
      routeAdapter.notifyDataSetChanged()
    }

    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
      routeAdapter.notifyDataSetChanged()
      updateVolumeControls()
    }

    override fun onRouteVolumeChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
      updateVolumeControls()
    }
  }

  private val stateReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        // Any state other than STATE_OFF counts as enabled, including turning on, turning off and
        // the ERROR default; for example, STATE_TURNING_OFF still shows the active text.
        val isEnabled = state != BluetoothAdapter.STATE_OFF
        updateEnabledState(isEnabled)
      }
    }
  }

  override fun bindContent() {
    binding.list.layoutManager = LinearLayoutManager(requireContext())
    binding.list.adapter = routeAdapter
    binding.seekBarVolume.setOnSeekBarAction { value, _ ->
      onVolumeChanged(value)
    }
    binding.textViewEnableBluetooth.setOnClickListener {
      onEnableBluetoothClick()
    }
  }

  private fun onEnableBluetoothClick() {
    // BLUETOOTH_CONNECT is a runtime permission only from Android 12, so older versions call
    // enable directly.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      enableBluetooth()
      return
    }
    if (hasBluetoothConnectPermission()) {
      enableBluetooth()
    } else {
      permissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
    }
  }

  override fun onDestroyView() {
    // Undoes both subscriptions made in onViewCreated, so no callback touches the binding after
    // the view is destroyed.
    mediaRouter.removeCallback(routerCallback)
    requireContext().unregisterReceiver(stateReceiver)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Runs the base setup, including bindContent, so the list adapter and listeners exist before
    // any router callback can fire.
    super.onViewCreated(view, savedInstanceState)
    // Uses the same live-audio selector as StationButtonsController and asks for an active scan
    // while the sheet is open.
    mediaRouter.addCallback(
      StationButtonsController.routeSelector,
      routerCallback,
      MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN
    )
    // A null adapter is shown as disabled.
    updateEnabledState(bluetoothAdapter?.isEnabled ?: false)
    updateVolumeControls()
    requireContext().registerReceiverCompat(
      stateReceiver,
      IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
    )
    setupTextViews()
  }

  private fun setupTextViews() {
    AccessibilityHelpers.setHeading(binding.header)
    AccessibilityHelpers.setButtonRole(binding.textViewEnableBluetooth)
  }

  private fun onPermissionResult(isGranted: Boolean) {
    if (isGranted) enableBluetooth()
  }

  private fun updateEnabledState(isEnabled: Boolean) {
    // The link reacts to taps only while Bluetooth is off.
    binding.textViewEnableBluetooth.isClickable = !isEnabled
    binding.textViewEnableBluetooth.text = if (isEnabled) {
      getString(R.string.player_device_bluetooth_state_active)
    } else {
      getString(R.string.player_device_bluetooth_state_seek)
    }
  }

  @SuppressLint("MissingPermission")
  private fun enableBluetooth() {
    bluetoothAdapter?.enable()
  }

  private fun updateVolumeControls() {
    val selectedRoute = mediaRouter.selectedRoute
    binding.seekBarVolume.max = selectedRoute.volumeMax
    binding.seekBarVolume.progress = selectedRoute.volume
    val icon = when {
      selectedRoute.volume == 0 -> R.drawable.baseline_volume_off_24
      // The threshold is an integer quarter of the maximum. With volumeMax 15 it is 3, so volume 1
      // to 3 shows the low icon and 4 or more shows the high one. With volumeMax 3 it is 0, so
      // every nonzero volume shows the high icon.
      selectedRoute.volume <= selectedRoute.volumeMax / 4 -> R.drawable.baseline_volume_down_24
      else -> R.drawable.baseline_volume_up_24
    }
    binding.image.setImageResource(icon)
  }

  private fun onVolumeChanged(progress: Int) {
    // This only requests the change; the seek bar and icon follow when onRouteVolumeChanged
    // reports the new volume.
    mediaRouter.selectedRoute.requestSetVolume(progress)
  }

  private fun onRouteSelected(route: MediaRouter.RouteInfo) {
    mediaRouter.selectRoute(route)
    dismiss()
  }
}
