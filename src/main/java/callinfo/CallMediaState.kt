package callinfo

/**
 * The media state of a call (Call.mediaState). No caller reads a member of it yet.
 */
interface CallMediaState {
    /** Hears the call's media connection (ProximityScreenOffListener). No caller calls a member of it yet. */
    interface ConnectionListener
}
