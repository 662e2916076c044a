package tracking

/** Receives what happens in one comics reader session. */
interface EventTracker
