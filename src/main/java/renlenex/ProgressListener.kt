package renlenex

/**
 * Marks a progress handler that follows the reading of the current book to its end; the progress
 * tracker hands the first one among its background handlers to whoever asks.
 */
interface ProgressListener
