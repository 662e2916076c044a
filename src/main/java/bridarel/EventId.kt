package bridarel

/** An event id: a time in milliseconds plus a counter (see MonotonicIdGenerator). */
typealias EventId = Long
