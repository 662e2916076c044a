package location

/**
 * An observer that a LocationObservable takes in and lets go; the subscriber is one.
 */
interface LocationObserver
