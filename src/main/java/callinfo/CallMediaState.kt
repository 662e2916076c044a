package callinfo

/**
 * The media state of a call (Call.mediaState). No caller reads a member of it yet.
 */
interface CallMediaState
