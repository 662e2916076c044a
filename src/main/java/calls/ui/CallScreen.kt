package calls.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.alicekit.core.views.BackHandlingFrameLayout
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.AppResources
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.calls.CallAction
import com.yandex.messaging.calls.CallArguments
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.internal.authorized.calls.CallInfo
import com.yandex.messaging.internal.authorized.calls.CallManager
import com.yandex.messaging.internal.authorized.calls.CallTarget
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import com.yandex.rtc.media.views.ScalingType
import com.yandex.rtc.media.views.TextureVideoView
import analytics.NavigationSource
import app.calls.exception.CallException
import app.common.ThreadUtils
import app.common.TimeProvider
import app.meetings.chat.OngoingMeetingChatController
import app.video.FallbackVideoView
import androidx.appcompat.content.res.AppCompatResources
import app.video.VideoSurface
import app.video.ViewAttachable
import callstate.CallStateListener
import ui.backkey.BackKeyDispatcher
import subscriptions.Subscription2
import experiments.ExperimentConfig
import audio.AudioDevice
import assertions.Assertions
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CallScreen @Inject constructor(
    private val activity: Activity,
    clock: TimeProvider,
    permissionManager: PermissionRequester,
    experimentConfig: ExperimentConfig,
    private val chatRequest: ChatRequest,
    private val callsObservable: CallManager,
    private val navigationDelegate: ChatCallbacks,
    private val remoteUserBrick: RemoteCallBrick,
    private val callInfoBrick: CallInformationBrick,
    private val callActions: CallActionsHelper,
    private val callParams: CallParams?,
    private var callAction: CallAction,
    private val ongoingMeetingInteractor: OngoingMeetingChatController,
) : Brick(), CallManager.CallListener {

    private var resumed = false
    private var connectionFailed = false
    private var callsSubscription: Subscription2? = null
    private var localVideoSubscription: Subscription2? = null
    private var remoteVideoSubscription: Subscription2? = null
    private var callInfo: CallInfo? = null
    private val pipSupport = PipSupport(activity)
    private val handler = Handler(Looper.getMainLooper())
    private val finishRunnable = Runnable { navigationDelegate.onReset() }
    private val callStarterListener = object : CallPermissionsManager.CallPermissionListener {
        override fun onCallPermissionsGranted(callParams: CallParams) {
            when (callAction) {
                CallAction.MAKE_OUTGOING -> startOutgoingCall(callParams)
                CallAction.ACCEPT_INCOMING -> {
                    acceptCall(callParams)
                }

                CallAction.NONE -> {
                }

            }
        }

        override fun onCallPermissionsDenied() {
            navigationDelegate.onReset()
        }

        override fun onCameraPermissionGranted() {
            enableCamera()
        }
    }

    private val callStarter = CallPermissionsManager(activity, permissionManager, callStarterListener)

    /**
     * Controls auto-hide ten seconds after the last interaction; each start call restarts that
     * delay.
     */
    private val controlsTimer = DelayedAction(
        clock,
        delayMs = TimeUnit.SECONDS.toMillis(10),
        action = ::handleTimerTick
    )

    private val rootView: BackHandlingFrameLayout

    /**
     * Init blocks and property initializers run in declaration order, so rootView must be inflated
     * here before the view lookups below.
     */
    init {
        ThreadUtils.requireMainThread()
        // Hardware volume keys adjust the voice-call stream while this screen is shown.
        activity.volumeControlStream = AudioManager.STREAM_VOICE_CALL

        rootView = (inflate(
            activity,
            AppResources.layout.msg_b_call
        ) as BackHandlingFrameLayout).apply {
            // Returning true consumes the back press; when PiP cannot be entered, false lets
            // normal back handling run.
            setOnBackClickListener(object : BackKeyDispatcher.OnBackClickListener {
                // false if PiP cannot be entered
                override fun onBackClick() = this@CallScreen.canEnterPictureInPicture()
            })
            setOnClickListener { toggleControls() }
        }
    }

    private val controlsLayout = rootView.findViewById<ConstraintLayout>(AppResources.ViewIds.calls_controls)!!

    init {
        remoteUserBrick.attachTo(rootView.findViewById<BrickSlotView>(AppResources.ViewIds.calls_remote_user_slot)!!)
        callInfoBrick.attachTo(rootView.findViewById<BrickSlotView>(AppResources.ViewIds.calls_information_slot)!!)
    }

    /**
     * Inserted at index 0 so the remote video sits beneath every other child of rootView,
     * including the controls.
     */
    private val remoteVideo: VideoSurface =
        (if (experimentConfig.isEnabled(MessagingFlags.MESSENGER_CALLS_TEXTURE_VIDEO_VIEW)) {
            TextureVideoView(activity)
        } else {
            FallbackVideoView(activity)
        }).also {
            rootView.addView(
                it as View,
                0,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER }
            )
        }

    private val localVideoView: TextureVideoView =
        rootView.findViewById(AppResources.ViewIds.calls_local_video_view)!!
    private val noVideoPlaceholder: View =
        rootView.findViewById(AppResources.ViewIds.calls_no_video_placeholder)!!

    init {
        rootView.findViewById<View>(AppResources.ViewIds.calls_decline)!!
            .setOnClickListener { declineCall() }
        rootView.findViewById<View>(AppResources.ViewIds.calls_send_message)!!
            .setOnClickListener { openChatAndFinish() }
        rootView.findViewById<View>(AppResources.ViewIds.calls_hangup)!!
            .setOnClickListener { callActions.endCall() }
    }

    private val switchCameraButton: Button =
        rootView.findViewById<Button>(AppResources.ViewIds.calls_switch_camera_button)!!.also {
            it.setOnClickListener {
                callActions.reportProblem()
                scheduleControlsHide()
            }
        }

    private val enableCameraButton: Button =
        rootView.findViewById<Button>(AppResources.ViewIds.calls_enable_camera)!!.also {
            it.setOnClickListener {
                enableCamera()
                scheduleControlsHide()
            }
        }

    private val disableCameraButton: Button =
        rootView.findViewById(AppResources.ViewIds.calls_disable_camera)!!

    private val muteMicrophoneButton: Button =
        rootView.findViewById<Button>(AppResources.ViewIds.calls_mute_microphone)!!.also {
            it.setOnClickListener {
                callActions.retryCall()
                scheduleControlsHide()
            }
        }

    private val unmuteMicrophoneButton: Button =
        rootView.findViewById<Button>(AppResources.ViewIds.calls_unmute_microphone)!!.also {
            it.setOnClickListener {
                callActions.leaveCall()
                scheduleControlsHide()
            }
        }

    private fun selectAudioRouteCommon(view: View) {
        onAudioRouteSelected(view.id)
        scheduleControlsHide()
    }

    private val earpieceButton: Button =
        rootView.findViewById<Button>(AppResources.ViewIds.calls_earpiece)!!.also {
            it.setOnClickListener { view -> selectAudioRouteCommon(view) }
        }

    private val speakerButton: Button =
        rootView.findViewById<Button>(AppResources.ViewIds.calls_speaker)!!.also {
            it.setOnClickListener { view -> selectAudioRouteCommon(view) }
        }

    private val bluetoothButton: Button =
        rootView.findViewById<Button>(AppResources.ViewIds.calls_bluetooth)!!.also {
            it.setOnClickListener { view -> selectAudioRouteCommon(view) }
        }

    private val headphonesButton: Button =
        rootView.findViewById<Button>(AppResources.ViewIds.calls_headphones)!!.also {
            it.setOnClickListener { view -> selectAudioRouteCommon(view) }
        }

    private val ongoingGroup: Group = rootView.findViewById(AppResources.ViewIds.calls_ongoing_group)!!
    private val incomingGroup: Group = rootView.findViewById(AppResources.ViewIds.calls_incoming_group)!!
    private val acceptButton: FloatingActionButton =
        rootView.findViewById(AppResources.ViewIds.calls_accept)!!

    /**
     * Every view listed here has its visibility managed by the group, so later changes go through
     * setViewVisibility rather than View.visibility, letting hide and show for PiP keep each
     * view's own state.
     */
    private val controlsVisibility = VisibilityGroup(
        controlsLayout, *arrayOf<View>(
            remoteUserBrick.view,
            callInfoBrick.view,
            localVideoView,
            ongoingGroup,
            incomingGroup,
            enableCameraButton,
            disableCameraButton,
            switchCameraButton,
            muteMicrophoneButton,
            unmuteMicrophoneButton,
            earpieceButton,
            speakerButton,
            bluetoothButton,
            headphonesButton,
            rootView.findViewById<ImageView>(AppResources.ViewIds.calls_exit_fullscreen)!!
                .apply {
                    setOnClickListener {
                        requestPictureInPicture()
                        scheduleControlsHide()
                    }
                }
        )
    ).apply {
        setViewVisibility(callInfoBrick.view, View.GONE)
        setViewVisibility(localVideoView, View.GONE)
        // With no call params, the camera buttons keep their layout defaults.
        callParams?.let {
            if (it.callType == CallType.VIDEO) {
                // The switch-camera button is shown only when this screen places the video call.
                if (callAction == CallAction.MAKE_OUTGOING) {
                    setViewVisibility(switchCameraButton, View.VISIBLE)
                }
                setViewVisibility(disableCameraButton, View.VISIBLE)
                setViewVisibility(enableCameraButton, View.GONE)
            } else {
                setViewVisibility(disableCameraButton, View.GONE)
                setViewVisibility(enableCameraButton, View.VISIBLE)
            }
        }

        disableCameraButton.setOnClickListener { callActions.disableCamera() }
    }.apply {
        setViewVisibility(
            rootView.findViewById<View>(AppResources.ViewIds.calls_exit_fullscreen)!!,
            View.VISIBLE
        )
    }

    /**
     * Taps toggle the controls only while resumed, but the hide timer is asked to restart either
     * way, and it starts only when resumed.
     */
    private fun toggleControls() {
        if (resumed) {
            ViewUtils.toggleVisibility(controlsLayout)
        }
        scheduleControlsHide()
    }

    private fun handleTimerTick(time: Long) {
        controlsLayout.visibility = View.GONE
    }

    /**
     * In PiP the remote video fills the small window and all controls hide; in full screen it fits
     * with the controls restored.
     */
    private fun updateVideoScaling() {
        if (activity.isInPictureInPictureMode) {
            remoteVideo.setScalingType(ScalingType.SCALE_ASPECT_BALANCED, ScalingType.SCALE_ASPECT_FILL)
            controlsVisibility.hide()
        } else {
            remoteVideo.setScalingType(ScalingType.SCALE_ASPECT_BALANCED, ScalingType.SCALE_ASPECT_FIT)
            controlsVisibility.show()
        }
    }

    private fun scheduleControlsHide() {
        if (resumed) {
            controlsTimer.start()
        }
    }

    /**
     * Returns true when the call started now. When false, permissions are requested and the
     * listener starts the call once they are granted.
     */
    private fun startOutgoingCall(params: CallParams): Boolean {
        ThreadUtils.requireMainThread()
        if (callStarter.canStartCall(params.callType)) {
            callActions.startCallWithParams(params)
            return true
        }
        callStarter.requestPermissions(params)
        return false
    }

    /**
     * Checks are ordered from cheapest to the resumed state. Returns whether the activity actually
     * entered PiP, which also answers the back handler.
     */
    private fun canEnterPictureInPicture(): Boolean {
        if (!pipSupport.isPictureInPictureFeatureAvailable()) {
            return false
        }
        if (!pipSupport.isPictureInPictureAllowed()) {
            return false
        }
        if (!resumed) {
            return false
        }
        val builder = PictureInPictureParams.Builder()
        builder.setAspectRatio(ViewUtils.getRatio())
        return activity.enterPictureInPictureMode(builder.build())
    }

    /**
     * The exit-fullscreen button offers settings only when PiP exists but is disabled for this
     * app; otherwise it opens the chat, and PiP is left to back or the activity calling
     * enterPictureInPictureIfPossible.
     */
    private fun requestPictureInPicture() {
        if (shouldShowPipDialog()) {
            AlertDialog.Builder(activity, AppResources.style.Messaging_AlertDialog)
                .setMessage(AppResources.string.calls_picture_in_picture_disabled_dialog_text)
                .setPositiveButton(AppResources.string.button_settings) { dialog, which ->
                    val intent = Intent(
                        Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                        Uri.parse("package:${activity.packageName}")
                    )
                    activity.startActivity(intent)
                }
                .setNegativeButton(AppResources.string.button_cancel) { dialog, which -> }
                .show()
        } else {
            openChat()
        }
    }

    private fun shouldShowPipDialog(): Boolean {
        if (!pipSupport.isPictureInPictureFeatureAvailable()) {
            return false
        }
        if (!resumed) {
            return false
        }
        val pipSupport = PipSupport(activity)
        return !pipSupport.isPictureInPictureAllowed()
    }

    override fun getView(): View = rootView

    /**
     * On success the call intent is consumed so a recreated activity does not accept again.
     * Without permissions, callAction is set to ACCEPT_INCOMING so the permission listener
     * finishes the accept.
     */
    private fun acceptCall(params: CallParams): Boolean {
        ThreadUtils.requireMainThread()
        ongoingMeetingInteractor.setMeetingSource("try_accept_call")

        if (callStarter.hasPermissionsFor(params.callType)) {
            consumeCallIntent()
            // The microphone starts muted when the accepted call is a video call.
            callActions.setMicrophoneMuted(params.callType == CallType.VIDEO)
            return true
        } else {
            callAction = CallAction.ACCEPT_INCOMING
            callStarter.requestPermissions(params)
        }
        return false
    }

    private fun enableCamera(): Boolean {
        if (callStarter.hasCameraPermission()) {
            callActions.enableCamera()
            return true
        }
        callStarter.requestCameraPermission()
        return false
    }

    /**
     * All four route buttons are hidden first, so a null callInfo leaves none showing. At most one
     * is then shown, offering the route to switch to.
     */
    private fun updateAudioRouteButtons() {
        val callInfo = callInfo

        controlsVisibility.setViewVisibility(bluetoothButton, View.GONE)
        controlsVisibility.setViewVisibility(headphonesButton, View.GONE)
        controlsVisibility.setViewVisibility(earpieceButton, View.GONE)
        controlsVisibility.setViewVisibility(speakerButton, View.GONE)

        if (callInfo == null) {
            return
        }

        // With more than two devices, a button opens a chooser instead of toggling; for example
        // three devices (earpiece, speaker, bluetooth) show the select-device label.
        if (callInfo.availableAudioDevices.size > 2) {
            earpieceButton.setText(AppResources.string.call_select_audio_device)
            speakerButton.setText(AppResources.string.call_select_audio_device)
        } else {
            earpieceButton.setText(AppResources.string.call_disable_speaker)
            speakerButton.setText(AppResources.string.call_enable_speaker)
        }

        // Only headphones, earpiece and speaker have a matching button; any other active device
        // leaves all four hidden.
        when (callInfo.activeAudioDevice) {
            AudioDevice.Headphones -> controlsVisibility.setViewVisibility(
                headphonesButton,
                View.VISIBLE
            )

            AudioDevice.Earpiece -> controlsVisibility.setViewVisibility(
                speakerButton,
                View.VISIBLE
            )

            AudioDevice.Speaker -> controlsVisibility.setViewVisibility(
                earpieceButton,
                View.VISIBLE
            )

        }
    }

    private fun onAudioRouteSelected(viewId: Int) {
        val callInfo = callInfo
        callInfo ?: return

        // Mirrors updateAudioRouteButtons: more than two devices opens the selector dialog,
        // whichever button was tapped.
        if (callInfo.availableAudioDevices.size > 2) {
            AudioDeviceSelectorDialog.showAudioDeviceSelector(activity, callInfo, callActions)
        } else {
            when (viewId) {
                AppResources.ViewIds.calls_earpiece -> {
                    // Asks for the earpiece, with headphones named as the fallback device.
                    callActions.selectAudioDeviceWithFallback(
                        AudioDevice.Earpiece,
                        AudioDevice.Headphones
                    )
                }

                AppResources.ViewIds.calls_speaker, AppResources.ViewIds.calls_headphones -> {
                    callActions.selectAudioDevice(AudioDevice.Speaker)
                }

                else -> Assertions.fail("Should not happen")
            }
        }
    }

    /**
     * Rewrites the activity intent extras with CallAction.NONE so a relaunch or recreation does
     * not repeat the start or accept.
     */
    private fun consumeCallIntent() {
        callAction = CallAction.NONE
        val newExtras = CallArguments.createArguments(NavigationSource.CallActivity, chatRequest, callAction)
        activity.intent.replaceExtras(newExtras)
    }

    private fun hideIncomingViews() {
        ThreadUtils.requireMainThread()
        // Disables the views in the ongoing group, not the incoming group, once a call error is
        // reported.
        for (viewId in ongoingGroup.referencedIds) {
            ViewUtils.disableViews(rootView.findViewById(viewId)!!)
        }
    }

    private fun openChat() {
        ThreadUtils.requireMainThread()
        navigationDelegate.onRequest(chatRequest)
    }

    private fun declineCall() {
        ThreadUtils.requireMainThread()
        callActions.startCall()
        navigationDelegate.onReset()
    }

    private fun openChatAndFinish() {
        ThreadUtils.requireMainThread()
        callActions.startCall()
        navigationDelegate.onRequest(chatRequest)
        navigationDelegate.onReset()
    }

    override fun onCallActive(request: ChatRequest, callInfo: CallInfo) {
        ThreadUtils.requireMainThread()
        controlsVisibility.setViewVisibility(incomingGroup, View.GONE)
        controlsVisibility.setViewVisibility(ongoingGroup, View.VISIBLE)
    }

    override fun onOutgoingCallStarted(request: ChatRequest) {
        ThreadUtils.requireMainThread()
        consumeCallIntent()
        controlsVisibility.setViewVisibility(ongoingGroup, View.VISIBLE)
    }

    /**
     * Keeps the latest callInfo here; onMediaButton, onNewIntent and the audio route buttons read
     * it, and they do nothing while it is null.
     */
    override fun onCallEnded(callInfo: CallInfo) {
        ThreadUtils.requireMainThread()
        val vectorRes = if (callInfo.params.callType == CallType.VIDEO) {
            AppResources.drawable.msg_ic_calls_accept_video
        } else {
            AppResources.drawable.msg_ic_calls_accept_audio
        }
        acceptButton.setImageDrawable(
            AppCompatResources.getDrawable(acceptButton.context, vectorRes)
        )
        // The accept button rebinds to the params of the latest reported call each time this runs.
        acceptButton.setOnClickListener { acceptCall(callInfo.params) }
        this.callInfo = callInfo
        if (callInfo.isInputMuted) {
            controlsVisibility.setViewVisibility(muteMicrophoneButton, View.GONE)
            controlsVisibility.setViewVisibility(unmuteMicrophoneButton, View.VISIBLE)
        } else {
            controlsVisibility.setViewVisibility(muteMicrophoneButton, View.VISIBLE)
            controlsVisibility.setViewVisibility(unmuteMicrophoneButton, View.GONE)
        }
        updateAudioRouteButtons()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThreadUtils.requireMainThread()
        callStarter.startObserving()
        // An outgoing session touches the local media, an incoming one the remote media.
        localVideoSubscription = callsObservable.startOutgoingCall(
            localVideoObserver,
            localVideoView,
            chatRequest
        )
        remoteVideoSubscription = callsObservable.startIncomingCall(
            remoteVideoObserver,
            remoteVideo as CallStateListener,
            chatRequest
        )
        // Observing the call starts only after both video surfaces are attached; onStop closes all
        // three subscriptions.
        callsSubscription = callsObservable.startChatCall(this, chatRequest)
        updateVideoScaling()
    }

    override fun onStart() {
        super.onStart()
        // A pending permission request means the listener will start the call, so starting here
        // again is skipped.
        if (!callStarter.isPendingCallRequest() && callAction == CallAction.MAKE_OUTGOING) {
            if (callParams != null) {
                startOutgoingCall(callParams)
            } else {
                Assertions.fail("outgoingCallType must be specified for callAction == CallAction.MAKE_OUTGOING")
            }
        }
        controlsLayout.visibility = View.VISIBLE
        scheduleControlsHide()
        updateVideoScaling()
    }

    override fun onIncomingCallStarted(request: ChatRequest, callInfo: CallInfo) {
        ThreadUtils.requireMainThread()
        if (callAction == CallAction.ACCEPT_INCOMING) {
            if (acceptCall(callInfo.params)) {
                controlsVisibility.setViewVisibility(incomingGroup, View.GONE)
                controlsVisibility.setViewVisibility(ongoingGroup, View.VISIBLE)
            } else {
                controlsVisibility.setViewVisibility(incomingGroup, View.VISIBLE)
                controlsVisibility.setViewVisibility(ongoingGroup, View.GONE)
            }
        } else {
            controlsVisibility.setViewVisibility(incomingGroup, View.VISIBLE)
        }
    }

    /**
     * While placing an outgoing call no call may exist yet, so the screen closes only in the other
     * cases.
     */
    override fun onNoCall() {
        ThreadUtils.requireMainThread()
        if (callAction != CallAction.MAKE_OUTGOING) {
            navigationDelegate.onReset()
        }
    }

    override fun onResume() {
        super.onResume()
        updateVideoScaling()
    }

    /**
     * Only the headset hook key is handled: it accepts a ringing incoming call and ends any other
     * call. Returns false when no call is known so the key falls through.
     */
    fun onMediaButton(keyCode: Int): Boolean {
        if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK) {
            return false
        }

        val callInfo = callInfo ?: return false

        if (callInfo.status == Call.Status.RINGING && callInfo.direction == Call.Direction.INCOMING) {
            acceptCall(callInfo.params)
        } else {
            callActions.endCall()
        }
        return true
    }

    /**
     * The new intent replaces the activity intent so a later consumeCallIntent rewrites the
     * current extras.
     */
    fun onNewIntent(intent: Intent) {
        activity.intent = intent
        val callInfo = callInfo
        if (callInfo != null) {
            if (CallArguments.getCallAction(intent.extras) == CallAction.ACCEPT_INCOMING) {
                acceptCall(callInfo.params)
            }
        }
    }

    fun onConfigurationChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        // Leaving PiP is handled by onResume, which calls updateVideoScaling again.
        if (isInPictureInPictureMode) {
            updateVideoScaling()
        }
    }

    fun enterPictureInPictureIfPossible() {
        canEnterPictureInPicture()
    }

    override fun onStop() {
        super.onStop()
        ThreadUtils.requireMainThread()
        callStarter.stopObserving()
        if (localVideoSubscription != null) {
            localVideoSubscription!!.close()
            localVideoSubscription = null
        }
        if (remoteVideoSubscription != null) {
            remoteVideoSubscription!!.close()
            remoteVideoSubscription = null
        }
        if (callsSubscription != null) {
            callsSubscription!!.close()
            callsSubscription = null
        }
        // Drops a pending delayed finish so navigation does not reset after the screen has
        // stopped.
        handler.removeCallbacks(finishRunnable)
        controlsTimer.stop()
        localVideoView.release()
        remoteVideo.release()
    }

    override fun onMessageReceived(exception: CallException) {
        ThreadUtils.requireMainThread()
        hideIncomingViews()
        connectionFailed = true
        // Leaves the error state visible for two seconds, 2000 ms, before navigation resets.
        handler.postDelayed(finishRunnable, 2000)
    }

    private val localVideoObserver = object : CallTarget {}

    private val remoteVideoObserver = object : CallTarget {}

    override fun onCallStateChanged(
        localViewDelegate: ViewAttachable,
        remoteViewDelegate: ViewAttachable,
    ) {
        ThreadUtils.requireMainThread()
        // Scaling is set after each initialize so a new remote surface matches the current PiP
        // mode.
        remoteVideo.init(remoteViewDelegate, null)
        if (activity.isInPictureInPictureMode) {
            remoteVideo.setScalingType(ScalingType.SCALE_ASPECT_BALANCED, ScalingType.SCALE_ASPECT_FILL)
        } else {
            remoteVideo.setScalingType(ScalingType.SCALE_ASPECT_BALANCED, ScalingType.SCALE_ASPECT_FIT)
        }
        localVideoView.init(localViewDelegate, null)
    }
}
