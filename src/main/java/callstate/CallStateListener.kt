package callstate

/**
 * Hears the state of a call's media (CallManager.startIncomingCall/startOutgoingCall). No caller
 * calls a member of it yet.
 */
interface CallStateListener
