/*
 * Hosts a set of camera modes inside one fragment. It reads the modes from saved state or
 * arguments, shows one tab per mode when there is more than one, and activates whichever mode is
 * selected. Selecting a mode goes through the observable currentMode property, which deactivates
 * and unbinds the old mode, checks runtime permissions, swaps the preview child fragment and then
 * builds and binds the new mode's view and presenter. Permission prompts and the system file
 * chooser become suspend calls: a continuation is stored in a field, a callback later resumes it,
 * and onDestroyView cancels both. Error and permission screens share one container view, and
 * camera results go to a parent fragment or activity receiver or wait until onResume.
 */
package com.yandex.eye.camera.kit

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import cameramode.CameraHost
import cameramode.CameraModeHostAdapter
import cameramode.CameraModePresenter
import cameramode.CameraModeView
import com.google.android.material.tabs.TabLayout
import com.yandex.eye.camera.EyeCameraFatalError
import com.yandex.eye.camera.kit.ui.CameraMode
import com.yandex.eye.camera.kit.ui.view.SafeAreaHelper
import com.yandex.eye.camera.kit.ui.view.constraint.EyeCameraRootConstraintLayout
import com.yandex.eye.camera.kit.ui.view.viewBinding
import com.yandex.eye.camera.kit.util.OrientationEventListener
import com.yandex.eye.camera.kit.util.ProgressBarController
import com.yandex.eye.camera.kit.util.TabSelectionListener
import com.yandex.eye.camera.kit.util.timeoutOf
import databinding.EyeCameraUiRootContentsBinding
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import logging.Logger
import reporting.ErrorReporter
import kotlin.coroutines.resume
import kotlin.properties.ReadWriteProperty
import kotlin.properties.Delegates

/**
 * Serves as the CameraHost that each mode receives through CameraModeHostAdapter. It also takes
 * callbacks from its child permission and error fragments, and those callbacks resume or restart
 * work suspended here.
 */
@Keep
internal open class EyeCameraHostFragment : Fragment(R.layout.eye_camera_ui_root), EyeCameraFragments.FragmentHostListener, EyeCameraErrorFragment.ErrorDismissListener, CameraHost {
    /**
     * Looked up on the parent fragment first and then on the activity, each time a result is
     * delivered.
     */
    interface ResultReceiver {
        fun onCameraResult(result: EyeCameraResult)
    }

    init {
        Logger.debug(TAG, "Fragment created")
    }

    /**
     * Mirrors the last requested value so onStart can reapply the window flag that onStop clears;
     * it is also saved across recreation.
     */
    private var keepScreenOn = false
    /**
     * Set only while getFileFromSystemChooser is suspended. The chooser launcher's result callback
     * resumes it, and onDestroyView cancels it.
     */
    private var chooserContinuation: CancellableContinuation<List<Uri>?>? = null
    /**
     * Registered in onCreate, because activity result launchers must be registered before the
     * fragment is started.
     */
    private lateinit var chooserLauncher: ActivityResultLauncher<String>
    /**
     * Set only while requestPermissions is suspended. permissionsGranted and permissionsNotGranted
     * resume it, and onDestroyView cancels it.
     */
    private var permissionsContinuation: CancellableContinuation<Boolean>? = null
    /**
     * The presenter and view of the active mode. unbind clears them on deactivation and
     * relayoutCameraMode replaces the view.
     */
    private var currentCameraPresenter: CameraModePresenter<*>? = null
    private var currentCameraView: CameraModeView<*>? = null
    /**
     * A result that arrived while no receiver could be found. It is delivered in onResume and is
     * kept in saved state until then.
     */
    private var pendingResult: EyeCameraResult? = null
    private var pendingErrorButtonAction: CameraHost.ErrorButtonAction? = null
    /**
     * Scoped to the activity's view model store, so it outlives this fragment's recreation.
     * getCameraController hands it out as the EyeCameraController.
     */
    private val cameraViewModel by createViewModelLazy(EyeCameraViewModel::class, { requireActivity().viewModelStore }) {
        requireActivity().defaultViewModelProviderFactory
    }

    private val binding: EyeCameraUiRootContentsBinding by viewBinding(EyeCameraUiRootContentsBinding::bind)
    /**
     * The supplier yields null while the fragment has no view, so binding is never read before the
     * view exists or after it is gone.
     */
    private val progressBar = ProgressBarController {
        if (view != null) binding.progressBar else null
    }

    /**
     * The mode waiting for a permission answer. switchModeAfterPermissionRequest and
     * onSaveInstanceState prefer it over currentMode.
     */
    private var pendingMode: CameraMode<*, *>? = null
    /**
     * The last mode that was actually deactivated. It is used to roll back when permissions are
     * denied and to decide whether placeholders animate, and it is cleared once a new mode
     * activates.
     */
    private var previousMode: CameraMode<*, *>? = null

    /**
     * The tab order follows this array, and the saved mode index refers to a position in it.
     */
    private var modes = emptyArray<CameraMode<*, *>>()
    private val tabSelectedListener = TabSelectionListener(::onTabSelected)

    /**
     * Every assignment of a value that differs by equals runs the full switch in onModeSelected.
     * Assigning the current value again only logs.
     */
    private var currentMode: CameraMode<*, *>? by modeChangeDelegate()
    /**
     * Reset in onCreateView, so the first mode activated on each new view shows the switcher and
     * turns on layout animations.
     */
    private var firstActivation = true
    /**
     * Lazy because the activity is not available when the fragment is constructed. Orientation
     * changes are forwarded to whichever mode view is current. The listener is enabled in onStart
     * and disabled in onStop.
     */
    private val orientationEventListener by lazy {
        OrientationEventListener(requireActivity()) { currentCameraView?.onOrientationChanged(it) }
    }

    /**
     * Resolved on every read rather than cached, so a receiver that appears later is still found.
     */
    private val resultReceiver: ResultReceiver? get() = findResultReceiver()

    /**
     * Looked up through requireView on each access, so it throws if the fragment has no view.
     */
    private val templatableLayout: EyeCameraRootConstraintLayout get() = requireView().findViewById(R.id.templatableLayout)

    private val styleId get() = extractStyleId()

    /**
     * The old and new values are compared with equals, so re-selecting an equal mode does not
     * deactivate and reactivate it.
     */
    private fun modeChangeDelegate(): ReadWriteProperty<Any?, CameraMode<*, *>?> {
        return Delegates.observable(null) { _, oldValue: CameraMode<*, *>?, newValue: CameraMode<*, *>? ->
            if (oldValue != newValue) {
                onModeSelected(oldValue, newValue)
            } else {
                Logger.debug(TAG, "Tried to select the same mode $newValue")
            }
        }
    }

    /**
     * The old mode is torn down first, and only if it is active; the new mode is then checked for
     * permissions. If none are missing, the preview is swapped and the mode is activated at once.
     * Otherwise the target is kept in pendingMode and the permissions are requested: a grant
     * finishes the switch, and a denial rolls back.
     */
    private fun onModeSelected(oldMode: CameraMode<*, *>?, newMode: CameraMode<*, *>?) {
        if (oldMode?.isActive() == true) {
            Logger.debug(TAG, "Deactivating $oldMode")
            oldMode.deactivate()
            unbind(currentCameraView, currentCameraPresenter)
            previousMode = oldMode
        }
        val missedPermissions = newMode?.permissionRequests?.let {
            PermissionUtils.missingPermissions(it, requireContext())
        }
        // Also true when newMode is null or has no permission requests. With a null mode,
        // doChangeMode returns early, so the assignment only tears down the old mode.
        if (missedPermissions.isNullOrEmpty()) {
            Logger.debug(TAG, "Have all required permissions for $newMode")
            preparePreviewFragment(oldMode, newMode)
            doChangeMode(newMode)
        } else {
            pendingMode = newMode
            lifecycleScope.c {
                if (requestPermissions(missedPermissions)) {
                    preparePreviewFragment(oldMode, newMode)
                    switchModeAfterPermissionRequest()
                } else {
                    revertModeSwitchDueToMissingPermissions()
                }
            }
        }
    }

    private fun onTabSelected(tab: TabLayout.Tab) {
        // Assigning currentMode starts the whole switch through the delegate. The analytics event
        // is then sent even if the switch is still waiting on permissions.
        currentMode = modes[tab.g()]
        ErrorReporter.analytics().onModeChanged(currentMode?.logTag.toString())
    }

    private fun preparePreviewFragment(oldMode: CameraMode<*, *>?, newMode: CameraMode<*, *>?) {
        // The preview fragment is replaced only when the fragment class changes, so modes that
        // share a class keep the existing preview.
        if (oldMode?.fragmentClass == newMode?.fragmentClass || newMode == null) {
            return
        }
        // A mode without a fragment class leaves whatever preview is already there.
        val fragmentClass = newMode.fragmentClass ?: return
        Logger.debug(TAG, "Preparing preview fragment for $newMode")
        // FRAGMENT_TAG_PREVIEW is the tag that removePreviewFragment later looks up.
        childFragmentManager
            .p()
            .p()
            .C(false)
            .D(0)
            .x(R.id.cameraPreviewSurfaceContainer, fragmentClass, null, FRAGMENT_TAG_PREVIEW)
            .y {
                Logger.debug(TAG, "Prepared preview fragment $fragmentClass for $newMode")
            }
            .k()
    }

    /**
     * The mode's template is applied before createView inflates into templatableLayout.
     * Placeholders animate only when a previous mode was just deactivated; on first start
     * previousMode is null.
     */
    private fun doChangeMode(newMode: CameraMode<*, *>?) {
        Logger.debug(TAG, "Changing mode to $newMode")
        newMode ?: return
        transitViews(newMode, previousMode != null)
        val cameraHost = CameraModeHostAdapter(this)
        newMode.activate(cameraHost)
        initMode(newMode, cameraHost)

        // Both are cleared because the switch is complete: there is nothing left to roll back to
        // or to save as pending.
        previousMode = null
        pendingMode = null
        // The switcher only becomes visible with more than one mode, matching initModeTabs, which
        // adds no tabs otherwise. Animations are enabled after the first template is applied, so
        // that first layout is not animated.
        if (firstActivation) {
            firstActivation = false
            if (modes.size > 1) {
                binding.cameraModeSwitcher.visibility = View.VISIBLE
            }
            enableLayoutAnimations()
        }
    }

    /**
     * The view is cleared before its presenter is detached.
     */
    private fun unbind(view: CameraModeView<*>?, presenter: CameraModePresenter<*>?) {
        view?.clear()
        presenter?.detach()
    }

    /**
     * The delegate already set currentMode before permissions were asked, so usually the two are
     * equal. In that case doChangeMode is called directly, because assigning the same value would
     * only log. Otherwise the assignment reruns the whole selection, including the permission
     * check.
     */
    private fun switchModeAfterPermissionRequest() {
        val mode = pendingMode ?: currentMode
        Logger.debug(TAG, "Permissions granted for $mode")
        if (currentMode == mode) {
            doChangeMode(mode)
        } else {
            currentMode = mode
        }
    }

    /**
     * The new view gets the current orientation right away instead of waiting for the next
     * orientation event.
     */
    private fun initMode(mode: CameraMode<*, *>, cameraHost: CameraHost) {
        val view = mode.createView(templatableLayout)
        val presenter = mode.presenter
        bind(
            view,
            presenter,
            cameraHost
        )
        currentCameraView = view
        currentCameraView?.onOrientationChanged(orientationEventListener.currentOrientation())
        currentCameraPresenter = presenter
        Logger.debug(TAG, "Init $mode")
    }

    /**
     * With no previous mode, for example when permission is denied for the very first mode, the
     * host activity is finished.
     */
    private fun revertModeSwitchDueToMissingPermissions() {
        previousMode?.let {
            doChangeMode(it)
        } ?: run {
            activity?.finish()
        }
    }

    /**
     * Selects the tab whose entry matches the mode's logTag when the switch did not come from that
     * tab, such as on restore or rollback. It then applies the mode's layout template.
     */
    private fun transitViews(to: CameraMode<*, *>, animatePlaceholders: Boolean) {
        Logger.debug(TAG, "Transiting views to $to")
        val selectedTab = binding.cameraModeSwitcher.getTabAt(binding.cameraModeSwitcher.selectedTabPosition)
        if (selectedTab?.i() != to.logTag) {
            for (i in 0 until binding.cameraModeSwitcher.tabCount) {
                val tab = binding.cameraModeSwitcher.getTabAt(i)
                if (tab?.i() == to.logTag) {
                    Log.w("EyeCameraHostFragment", "Selecting tab " + tab?.i())
                    tab?.m()
                    break
                }
            }
        }
        templatableLayout.applyTemplate(to.layoutId, animatePlaceholders = animatePlaceholders)
    }

    /**
     * Called from onViewCreated, so a preview fragment left in the child fragment manager is
     * dropped and preparePreviewFragment creates a fresh one. Failures are only logged.
     */
    private fun removePreviewFragment() {
        val preview = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_PREVIEW)
        if (preview != null) {
            try {
                childFragmentManager
                    .p()
                    .p()
                    .C(false)
                    .D(0)
                    .t(preview)
                    .m()
            } catch (e: Throwable) {
                Logger.debug(TAG, "Failed to remove old preview fragment")
            }
        }
    }

    /**
     * The unchecked casts let any view and presenter pair from a mode be wired together. The view
     * receives its presenter first, then the presenter is attached to the view and the host.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bind(view: CameraModeView<*>?, presenter: CameraModePresenter<*>?, cameraHost: CameraHost) {
        (view as CameraModeView<CameraModePresenter<*>>).setPresenter(presenter)
        (presenter as CameraModePresenter<CameraModeView<*>>).attach(view, cameraHost)
    }

    /**
     * Runs in the view's lifecycle scope, so it stops if the view is destroyed. It restarts the
     * camera by stopping it, yielding to let other coroutines run, and starting it again.
     */
    override fun onErrorDismiss() {
        viewLifecycleOwner.lifecycleScope.launch {
            hideError()
            withContext(Dispatchers.a()) {
                cameraViewModel.stopCamera()
                yield()
                cameraViewModel.startCamera()
            }
        }
    }

    /**
     * A non-empty saved list wins over the arguments, and an empty saved list falls through to
     * them. If the argument is missing or is not an array of modes, the result is an empty array.
     */
    private fun extractModes(savedInstanceState: Bundle?): Array<CameraMode<*, *>> {
        val savedModes = savedInstanceState?.getParcelableArrayList<CameraMode<*, *>>(STATE_MODES)
            ?.toTypedArray()
            ?.takeIf { it.isNotEmpty() }
        if (savedModes != null) {
            return savedModes
        }
        val argumentModes = arguments?.getParcelableArray(MODES_ARGUMENT) as? Array<CameraMode<*, *>>
        if (argumentModes != null) {
            return argumentModes
        }
        return emptyArray()
    }

    /**
     * The containsKey check is needed because getInt returns 0 for a missing key, and that 0 would
     * never reach the fallback style.
     */
    private fun extractStyleId(): Int {
        return arguments?.takeIf { it.containsKey(STYLE_ARGUMENT) }?.getInt(STYLE_ARGUMENT) ?: R.style.EyeCameraBaseStyle
    }

    /**
     * A parent fragment that implements the receiver wins over the activity.
     */
    private fun findResultReceiver(): ResultReceiver? {
        return parentFragment as? ResultReceiver ?: activity as? ResultReceiver
    }

    /**
     * Callers make the shared container visible first. Failures are reported to the crash reporter
     * and logcat, not rethrown.
     */
    private fun addErrorFragment(text: CharSequence, title: CharSequence = getString(R.string.eye_error_msg), button: CharSequence = getString(android.R.string.ok)) {
        try {
            val errorFragment = EyeCameraErrorFragment.newInstance(title, text, button)
            childFragmentManager
                .p()
                .v(R.id.cameraErrorFragmentView, errorFragment, FRAGMENT_TAG_ERROR)
                .C(false)
                .D(0)
                .z(0, 0)
                .l()
        } catch (e: Throwable) {
            ErrorReporter.crashReporter().logError("Error adding error fragment", e)
            Log.e(TAG, "Error adding error fragment", e)
        }
    }

    /**
     * Hides the container even when no error fragment is found. This also clears an error fragment
     * restored with the child fragments when a new view is created.
     */
    private fun removeErrorFragment() {
        binding.cameraErrorFragmentView.visibility = View.GONE
        val fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_ERROR)
        if (fragment != null) {
            Logger.debug(TAG, "Removing $fragment")
            try {
                childFragmentManager
                    .p()
                    .t(fragment)
                    .p()
                    .C(false)
                    .D(0)
                    .z(0, 0)
                    .m()
            } catch (e: Throwable) {
                Logger.debug(TAG, "Failed to remove $fragment")
            }
        }
    }

    /**
     * With zero or one mode no tabs are added at all. Tabs are added in array order, which is what
     * lets a tab's position index into modes.
     */
    private fun initModeTabs(modes: Array<CameraMode<*, *>>) {
        if (modes.size <= 1) {
            return
        }
        for (m in modes) {
            binding.cameraModeSwitcher.addTab(
                binding.cameraModeSwitcher
                    .newTab()
                    .u(m.logTag)
                    .v(m.getModeName(requireContext())))
        }

        binding.cameraModeSwitcher.h(tabSelectedListener)
    }

    /**
     * Returns true at once when nothing is missing. Otherwise it shows the permission fragment in
     * the shared error container and suspends until permissionsGranted or permissionsNotGranted
     * resumes it. If onDestroyView cancels the continuation, the call throws CancellationException
     * and the cleanup below it does not run.
     */
    override suspend fun requestPermissions(permissions: List<EyePermissionRequest>): Boolean {
        if (PermissionUtils.missingPermissions(permissions, requireContext()).isEmpty()) {
            return true
        }
        Logger.debug(TAG, "Requesting permissions $permissions")
        val result = suspendCancellableCoroutine<Boolean> { continuation ->
            permissionsContinuation = continuation
            try {
                val permissionsFragment = EyeCameraFragments.PermissionFragmentFactory.newInstance(permissions)
                childFragmentManager
                    .p()
                    .v(R.id.cameraErrorFragmentView, permissionsFragment, FRAGMENT_TAG_PERMISSIONS)
                    .C(false)
                    .D(0)
                    .z(0, 0)
                    .y {
                        binding.cameraErrorFragmentView.visibility = View.VISIBLE
                        binding.cameraErrorFragmentView.bringToFront()
                    }
                    .j()
            } catch (exception: Throwable) {
                ErrorReporter.crashReporter().logError("Error creating permission request", exception)
                Log.e(TAG, "Error creating permission request", exception)
                // Resuming with false makes the caller treat the failure as a denial, so
                // onModeSelected rolls back.
                continuation.resume(false)
            }
        }
        // Cleanup for both outcomes happens here rather than in the callbacks: the container is
        // hidden and the permission fragment is removed, with failures ignored.
        permissionsContinuation = null
        binding.cameraErrorFragmentView.visibility = View.GONE
        val fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_PERMISSIONS)
        if (fragment != null) {
            kotlin.runCatching {
                childFragmentManager
                    .p()
                    .p()
                    .t(fragment)
                    .C(false)
                    .D(0)
                    .z(0, 0)
                    .l()
            }
        }
        return result
    }

    override suspend fun getFileFromSystemChooser(includeImages: Boolean, includeVideos: Boolean, multiple: Boolean): List<Uri>? {
        val result = suspendCancellableCoroutine<List<Uri>?> { continuation ->
            chooserContinuation = continuation
            val mimeType = when {
                includeImages && includeVideos -> TYPE_ALL
                includeVideos -> TYPE_VIDEO
                else -> TYPE_IMAGE
            }
            val action = if (multiple) "m$mimeType" else "s$mimeType"
            kotlin.runCatching {
                chooserLauncher.launch(action)
            }.getOrElse { e ->
                Logger.error(TAG, "Couldn't start system chooser", e)
                continuation.resume(null)
            }
        }
        chooserContinuation = null
        return result
    }

    /**
     * Warns if no request is pending, and then does nothing else.
     */
    override fun permissionsGranted() {
        if (permissionsContinuation == null) {
            Logger.warning(TAG, "Permissions continuation is null after premissions granted")
        }
        permissionsContinuation?.resume(true)
    }

    /**
     * The denial is reported to analytics even when no request is pending.
     */
    override fun permissionsNotGranted() {
        if (permissionsContinuation == null) {
            Logger.warning(TAG, "Permissions continuation is null after premissions denied")
        }
        ErrorReporter.permissionEvents().onDenied()
        permissionsContinuation?.resume(false)
    }

    /**
     * Posted to the UI thread, since callers may run elsewhere. Without an activity nothing
     * happens.
     */
    override fun setInProgress(inProgress: Boolean, caller: Any) {
        activity?.runOnUiThread {
            if (inProgress) {
                progressBar.show(caller)
            } else {
                progressBar.hide(caller)
            }
        }
    }

    /**
     * Analytics are reported whether the result is forwarded now or kept in pendingResult for
     * onResume.
     */
    override fun onCameraResult(result: EyeCameraResult) {
        val receiver = resultReceiver
        if (receiver != null) {
            receiver.onCameraResult(result)
        } else {
            pendingResult = result
        }

        if (result is EyeCameraResult.Error) {
            ErrorReporter.analytics().camera().onError(result.throwable.toString())
        } else {
            ErrorReporter.analytics().camera().onSuccess()
        }
    }

    /**
     * Uses the activity's fragment manager and this fragment's own container id. Without an
     * activity nothing happens.
     */
    open fun navigateToFragment(cls: Class<out Fragment>, args: Bundle?) {
        activity?.let {
            it.supportFragmentManager
                .p()
                .w(id, cls, args)
                .h(null)
                .j()
        }
    }

    /**
     * The container is shown and brought in front of the other views before the error fragment is
     * added. The message text is also logged to the crash reporter.
     */
    open fun showError(text: CharSequence, title: CharSequence, button: CharSequence, buttonAction: CameraHost.ErrorButtonAction) {
        binding.cameraErrorFragmentView.visibility = View.VISIBLE
        binding.cameraErrorFragmentView.bringToFront()
        addErrorFragment(text, title, button)

        ErrorReporter.crashReporter().logMessage(text.toString(), null)
    }

    open fun hideError() {
        removeErrorFragment()
    }

    override fun onBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * The value is stored even when there is no window yet, so onStart applies it later.
     */
    override fun keepScreenOn(keep: Boolean) {
        keepScreenOn = keep
        val window = activity?.window ?: return
        if (keep) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    open fun requestScreenOrientation(orientation: Int) {
        activity?.let {
            it.requestedOrientation = orientation
        }
    }

    override fun getCameraController(): EyeCameraController = cameraViewModel

    override fun getHostActivity(): FragmentActivity? = activity

    /**
     * Tied to the view lifecycle, so work launched here ends when the view is destroyed, and
     * calling it without a view throws.
     */
    override fun getHostScope(): CoroutineScope = viewLifecycleOwner.lifecycle.coroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first character of the input tells whether multiple selection is allowed ('m'), the rest is the MIME type
        chooserLauncher = registerForActivityResult(object : e.b_2() {
            override fun a(context: Context, input: String): Intent {
                val mime = input.substring(1)
                val multiple = input.getOrNull(0) == 'm'
                return super.a(context, mime).apply {
                    if (mime == TYPE_ALL) {
                        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(TYPE_IMAGE, TYPE_VIDEO))
                    }
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
                }
            }
        }) {
            // Resumes whichever chooser request is pending; with none pending, the result is
            // dropped.
            chooserContinuation?.resume(it)
        }

        // Modes are restored and attached to the activity before any view exists.
        modes = extractModes(savedInstanceState)
        modes.forEach { it.attachToActivity(requireActivity()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A recreated view must show the switcher and enable animations again on its first
        // activation.
        firstActivation = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Restores the keep-screen-on flag before any mode is activated.
        keepScreenOn(savedInstanceState?.getBoolean(STATE_KEEP_SCREEN_ON) ?: false)
        // Check if the root view was restored (layout was performed).
        // Otherwise delay initialization of the initial mode until
        // there is a view to draw on.
        val rootView = view
        if (rootView?.let { ViewCompat.isLaidOut(it) && !it.isLayoutRequested } == true) {
            // Without saved state the index is 0. An index past the end, such as 3 with two modes,
            // falls back to the first mode, and with no modes currentMode stays null. previousMode
            // is reset so this first activation does not animate placeholders.
            val savedModeIndex = savedInstanceState?.getInt(STATE_CURRENT_MODE, 0) ?: 0
            previousMode = null
            if (savedModeIndex >= modes.size) {
                currentMode = modes.firstOrNull()
            } else {
                currentMode = modes[savedModeIndex]
            }
            Logger.debug(TAG, "Set current mode to $savedModeIndex $currentMode")
        } else {
            rootView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removes itself so the initial mode is chosen only once, on the first layout.
                    view.removeOnLayoutChangeListener(this)
                    val savedModeIndex = savedInstanceState?.getInt(STATE_CURRENT_MODE, 0) ?: 0
                    previousMode = null
                    if (savedModeIndex >= modes.size) {
                        currentMode = modes.firstOrNull()
                    } else {
                        currentMode = modes[savedModeIndex]
                    }
                    Logger.debug(TAG, "Set current mode to $savedModeIndex $currentMode")
                }
            })
        }

        // Restored here and delivered in onResume.
        pendingResult = savedInstanceState?.getParcelable(STATE_PENDING_RESULT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears child fragments that may have been restored with the view.
        removePreviewFragment()
        removeErrorFragment()
        SafeAreaHelper.applyTo(binding.safeArea)

        initModeTabs(modes)

        // Tabs are set up before the observers so the switcher is filled before any mode
        // activates.
        ErrorReporter.analytics().trackModes(modes.map { it.logTag }, cameraViewModel.analyticsSession())

        cameraViewModel.state()
            .asLiveData()
            .observe(viewLifecycleOwner) { state ->
                Logger.debug(TAG, "Camera state $state")
                // The progress bar shows only while the camera is OPENING and is hidden in every
                // other state.
                if (state == EyeCameraController.State.OPENING) {
                    progressBar.show(this)
                } else {
                    progressBar.hide(this)
                }
            }

        // A non-null fatal error shows the error screen, and null removes it.
        cameraViewModel.fatalErrors()
            .asLiveData()
            .observe(viewLifecycleOwner) {
                setError(it)
            }

        // Errors pass through timeoutOf with ERROR_THROTTLE_DURATION before being shown as a short
        // toast; null values are ignored.
        cameraViewModel.operationErrors()
            .timeoutOf(ERROR_THROTTLE_DURATION)
            .asLiveData()
            .observe(viewLifecycleOwner) {
                if (it != null)
                    Toast.makeText(requireContext(), getString(R.string.eye_error_msg) + it.toString(), Toast.LENGTH_SHORT)
                        .show()
            }

        // The current mode gets the first chance to consume back. Otherwise the callback disables
        // itself so the activity's back press reaches the next handler instead of this one, then
        // re-enables itself.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currentMode?.let {
                    if (it.onBackPressed()) {
                        return
                    }
                }
                isEnabled = false
                ErrorReporter.analytics().camera().onBackPressed()
                requireActivity().onBackPressed()
                isEnabled = true
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /**
     * Cleared before delivery so the result is sent at most once.
     */
    override fun onResume() {
        super.onResume()
        pendingResult?.let {
            pendingResult = null
            resultReceiver?.onCameraResult(it)
        }
    }

    /**
     * Reapplies the flag that onStop clears.
     */
    override fun onStart() {
        super.onStart()
        keepScreenOn(keepScreenOn)
        orientationEventListener.enable()
    }

    override fun onStop() {
        super.onStop()
        // Only the window flag is cleared; the stored value stays so the next onStart restores it.
        orientationEventListener.disable()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(TAG, "Fragment view destroyed")

        // Cancelling lets suspended requests end instead of waiting for callbacks that can no
        // longer arrive.
        chooserContinuation?.cancel()
        chooserContinuation = null

        permissionsContinuation?.cancel()
        permissionsContinuation = null

        // Runs the delegate with null: the active mode is deactivated and unbound, and no
        // permission or preview work happens.
        currentMode = null
        currentCameraPresenter = null
        currentCameraView = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (modes.isNotEmpty()) {
            // Prefers the mode waiting on permissions, then the current one, then 0. For example,
            // with pending at index 2 and current at index 0, index 2 is saved.
            val activeIndex = modes.indexOf(pendingMode)
                .takeIf { it != -1 }
                ?: modes.indexOf(currentMode).takeIf { it != -1 }
                ?: 0
            outState.putParcelableArrayList(STATE_MODES, ArrayList(modes.toList()))
            outState.putInt(STATE_CURRENT_MODE, activeIndex)
        }

        outState.putBoolean(STATE_KEEP_SCREEN_ON, keepScreenOn)

        // Saved even when null, so a restore leaves no stale result.
        outState.putParcelable(STATE_PENDING_RESULT, pendingResult)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keyboard visibility is forwarded to the current mode before the layout is rebuilt for
        // the new configuration.
        when (newConfig.keyboardHidden) {
            Configuration.KEYBOARDHIDDEN_YES -> currentMode?.onKeyboardStateChanged(true)
            Configuration.KEYBOARDHIDDEN_NO -> currentMode?.onKeyboardStateChanged(false)
        }
        relayoutCameraMode()
    }

    private fun enableLayoutAnimations() {
        // A LayoutTransition animates child changes in the templated layout.
        templatableLayout.layoutTransition = LayoutTransition()
        Logger.debug(TAG, "Enabled animations")
    }

    private fun disableLayoutAnimations() {
        templatableLayout.layoutTransition = null
        Logger.debug(TAG, "Disabled animations")
    }

    /**
     * Null clears the error screen. Any failure is logged and swallowed.
     */
    private fun setError(error: EyeCameraFatalError?) {
        try {
            if (error != null) {
                binding.cameraErrorFragmentView.visibility = View.VISIBLE
                binding.cameraErrorFragmentView.bringToFront()
                addErrorFragment(error.toString())
            } else {
                removeErrorFragment()
            }
        } catch (e: Throwable) {
            ErrorReporter.crashReporter().logError("Error setting error", e)
            Log.e(TAG, "Error setting error", e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun relayoutCameraMode() {
        currentMode?.let {
            if (!it.isActive()) {
                return
            }
            val presenter = it.presenter as CameraModePresenter<CameraModeView<*>>
            presenter.reset()

            currentCameraView?.clear()
            disableLayoutAnimations()

            templatableLayout.removeTemplate(R.layout.eye_camera_ui_root)
            transitViews(it, false)

            val view = it.createView(templatableLayout) as CameraModeView<CameraModePresenter<*>>
            view.setPresenter(presenter)
            presenter.setView(view)
            currentCameraView = view

            // Manually notify the new view about the current orientation
            view.onOrientationChanged(orientationEventListener.currentOrientation())

            enableLayoutAnimations()
        }
    }

    // Companion

    companion object {
        /**
         * Duration passed to timeoutOf for operation errors, 2500 ms.
         */
        private const val ERROR_THROTTLE_DURATION = 2500L

        @JvmStatic
        fun newInstance(modes: Array<CameraMode<*, *>>, style: Int?): Fragment {
            return EyeCameraHostFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArray(MODES_ARGUMENT, modes)
                    if (style != null) putInt(STYLE_ARGUMENT, style)
                }
            }
        }

        private const val TAG = "EyeCameraHostFragment"

        private const val STYLE_ARGUMENT = "STYLE_ARGUMENT"
        private const val MODES_ARGUMENT = "MODES_ARGUMENT"

        /**
         * The error and permissions fragments share the same container view.
         */
        private const val FRAGMENT_TAG_ERROR = "error"
        private const val FRAGMENT_TAG_PREVIEW = "camera_preview"
        private const val FRAGMENT_TAG_PERMISSIONS = "permissions"

        /**
         * Keys of this fragment's saved instance state.
         */
        private const val STATE_KEEP_SCREEN_ON = "keep_screen_on"
        private const val STATE_CURRENT_MODE = "current_mode"
        private const val STATE_MODES = "modes_state"
        private const val STATE_PENDING_RESULT = "pending_result"

        /**
         * TYPE_ALL makes the chooser contract add EXTRA_MIME_TYPES with the image and video types.
         */
        private const val TYPE_VIDEO = "video/*"
        private const val TYPE_IMAGE = "image/*"
        private const val TYPE_ALL = "*/*"
    }
}
