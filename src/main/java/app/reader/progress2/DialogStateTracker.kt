package app.reader.progress2

/**
 * Told when a dialog opens over the reader and when it closes, so the time spent in it is counted
 * apart from reading.
 */
interface DialogStateTracker {
    fun start()

    fun stop()

    fun onDialogShown() = start()

    fun onDialogHidden() = stop()

    /** The end-of-preview dialog was dismissed. */
    fun close() = stop()

    /** The end-of-preview state was reset. */
    fun clear() = stop()
}
