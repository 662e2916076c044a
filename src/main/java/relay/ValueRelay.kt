package relay

/** A relay that keeps its latest value and gives it to each new subscriber (RxRelay's BehaviorRelay). */
typealias ValueRelay<T> = com.jakewharton.rxrelay2.BehaviorRelay<T>
