package callstate

/**
 * The local or remote media of a call (Call.localMedia/remoteMedia); [observe] hands its state
 * to the listener (CallSession.finish).
 */
interface CallStateSource {
    fun observe(listener: CallStateListener)
}
