/*
 * Keeps one reader per comic book uuid in a process-wide registry, and lets each reader hold a
 * swappable configuration of loaders and document. Assigning the configuration goes through a
 * change-notifying delegate whose callback releases the outgoing document and tells every
 * registered listener whether a configuration now exists. The companion's create, get and remove
 * drive the lifecycle: replacing or removing a reader calls its private release, which stops both
 * loaders and clears the configuration and listeners, then resets page position and rendering
 * state.
 */
package comics2

import tracking.EventTracker
import document.ComicsDocument
import app.util6.ChangeNotifyingProperty
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.comics.ComicsReaderSettings
import com.lanvivan.reader.comics.ui.ReadingState
import image.loader.ImageLoader
import position2.PositionTracker

class ComicsReader private constructor(
    val comicbookUuid: String,
    val eventTracker: EventTracker
) {

    private val logTag: String = "ComicsReader ($comicbookUuid)"

    private val listeners = mutableListOf<(Boolean) -> Unit>()

    private val configurationDelegate: ChangeNotifyingProperty<ComicsConfiguration> =
        ChangeNotifyingProperty(::onConfigurationChanged)
    var configuration: ComicsConfiguration by configurationDelegate

    /**
     * Receives the previous and new values, and only the old document is released here, so code
     * that swaps configurations must stop using the old document.
     */
    private fun onConfigurationChanged(oldValue: ComicsConfiguration?, newValue: ComicsConfiguration?) {
        oldValue?.document?.release()
        Logger.i(logTag, "configuration changed: old exists = ${oldValue != null}, new exists = ${newValue != null}")
        synchronized(listeners) {
            listeners.forEach { it.invoke(newValue != null) }
        }
    }

    val settings = ComicsReaderSettings
    val pageState = PositionTracker()
    val renderer = ReadingState()

    /**
     * Calls the listener at once with the current state before registering it, so a late
     * subscriber needs no separate query.
     */
    fun addConfigurationListener(listener: (Boolean) -> Unit) {
        listener.invoke(configurationDelegate.hasValue())
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeConfigurationListener(listener: (Boolean) -> Unit) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun release() {
        Logger.i(logTag, "release()")
        // Loaders are stopped only when a configuration is set, because the loader getters below
        // read through it.
        if (configurationDelegate.hasValue()) {
            contentImageLoader.stop()
            previewImageLoader.stop()
            configurationDelegate.clearValue()
            synchronized(listeners) { listeners.clear() }
        }
        pageState.reset()
        renderer.reset()
    }

    val contentImageLoader: ImageLoader
        get() = configuration.contentImageLoader

    val previewImageLoader: ImageLoader
        get() = configuration.previewImageLoader

    val document: ComicsDocument
        get() = configuration.document

    companion object {

        private val instances = mutableMapOf<String, ComicsReader>()

        fun create(comicbookUuid: String, eventTracker: EventTracker): ComicsReader {
            val reader = ComicsReader(comicbookUuid, eventTracker)
            // A second create for the same uuid replaces the registered reader and releases
            // the earlier one.
            instances.put(comicbookUuid, reader)?.let { releaseReader(it) }
            return reader
        }

        fun get(comicbookUuid: String): ComicsReader {
            return instances[comicbookUuid] ?: throw IllegalStateException("comics reader for uuid $comicbookUuid is not initialized")
        }

        /**
         * Returns null and releases nothing when no reader is registered for the uuid.
         */
        fun remove(comicbookUuid: String): ComicsReader? {
            val reader = instances.remove(comicbookUuid)
            if (reader != null) {
                releaseReader(reader)
            }
            return reader
        }

        private fun releaseReader(reader: ComicsReader) {
            reader.release()
        }
    }
}
