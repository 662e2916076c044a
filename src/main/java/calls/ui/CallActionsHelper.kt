/*
 * Exposes call controls for one chat as plain methods, and each one turns into a queued
 * ChatActions request for the ChatRequest injected at construction. Every method first calls
 * ThreadUtils.requireMainThread, so all calls are expected on the main thread. No method returns a
 * result, so any outcome must come from whatever later handles the enqueued actions.
 */
package calls.ui

import app.common.ThreadUtils
import app.messenger.env.Feedback
import audio.AudioDevice
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.entities.message.calls.CallParams
import javax.inject.Inject

/**
 * chatRequest is fixed for the life of the instance, so acting on another chat needs another
 * instance.
 */
class CallActionsHelper @Inject constructor(
    private val actions: ChatActions,
    private val chatRequest: ChatRequest
) {

    fun setMicrophoneMuted(muted: Boolean) {
        ThreadUtils.requireMainThread()
        actions.enqueueChatFlag(chatRequest, muted)
    }

    fun startCall() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatJoin(chatRequest)
    }

    fun acceptCall() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatArchive(chatRequest)
    }

    fun declineCall() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatPin(chatRequest)
    }

    fun endCall() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatUnsubscribe(chatRequest)
    }

    fun startCallWithParams(callParams: CallParams) {
        ThreadUtils.requireMainThread()
        actions.enqueueCallStart(chatRequest, callParams)
    }

    fun retryCall() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatMarkRead(chatRequest)
    }

    /**
     * Passes null as the fallback, so only a primary device is sent. selectAudioDeviceWithFallback
     * sends the same request with a second device filled in.
     */
    fun selectAudioDevice(primary: AudioDevice) {
        ThreadUtils.requireMainThread()
        actions.enqueuePrimaryReplace(chatRequest, primary, null)
    }

    fun selectAudioDeviceWithFallback(primary: AudioDevice, fallback: AudioDevice) {
        ThreadUtils.requireMainThread()
        actions.enqueuePrimaryReplace(chatRequest, primary, fallback)
    }

    fun sendFeedback(feedback: Feedback) {
        ThreadUtils.requireMainThread()
        actions.enqueueFeedback(chatRequest, feedback)
    }

    /**
     * The camera buttons of the call screen: no chat action carries a camera switch and the call
     * engine is not rebuilt (no media flows), so turning the camera on or off changes nothing.
     */
    fun enableCamera() {
        ThreadUtils.requireMainThread()
    }

    /**
     * Like enableCamera, this only checks the thread and enqueues nothing.
     */
    fun disableCamera() {
        ThreadUtils.requireMainThread()
    }

    fun reportProblem() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatSilence(chatRequest)
    }

    fun leaveCall() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatSearch(chatRequest)
    }
}
