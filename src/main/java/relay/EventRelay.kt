package relay

/** A relay of events to its current subscribers, with no value kept (RxRelay's PublishRelay). */
typealias EventRelay<T> = com.jakewharton.rxrelay2.PublishRelay<T>

typealias PublishEventRelay<T> = com.jakewharton.rxrelay2.PublishRelay<T>
