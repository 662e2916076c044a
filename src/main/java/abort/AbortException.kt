package abort

/** A coroutine aborted by its time limit: a failure, not a cancellation by the caller. */
typealias AbortException = kotlinx.coroutines.TimeoutCancellationException
