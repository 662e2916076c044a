/*
 * Keeps one reader object per book uuid in a process-wide registry and exposes that book's
 * document, trackers and stores through whichever configuration is currently assigned. Callers
 * create and register a reader with createInstance, look it up with getInstance or
 * requireInstance, and tear it down with removeInstance, which releases the session, UI controller
 * and document. Code that needs a reader before it exists queues a callback with runWhenCreated,
 * and createInstance drains that queue. Assigning a new configuration releases the previous
 * configuration's document.
 */
package com.lanvivan.reader.book

import app.book.model.Book2
import app.bookprogress.ProgressTracker
import app.reader.errors.Detector
import app.reader.errors.ErrorResolver
import app.reader.ui.ApplicationFeatureBridge
import app.util6.ChangeNotifyingProperty
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.feature.numeration.LorleVikRepository
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.ui.ReaderUiController
import image.ImageLoader
import position.PositionStore
import tracking.ReaderTracker
import java.io.File

/**
 * The constructor is private, so instances come only from createInstance, and each one is
 * registered under its book uuid.
 */
class BookReader private constructor(val book: Book2,private val previewBook: Book2?,val applicationFeatureBridge: ApplicationFeatureBridge){

    val bookUuid: String
        get() = book.uuid

    private val preferences = ReaderPreferences
    private val logTag = "BookReader $bookUuid"

    /**
     * Returns previewBook when one was given, else book. bookUuid and logTag always use book,
     * never the preview.
     */
    val effectiveBook: Book2
    get()=previewBook ?: book

    /**
     * This and the accessors below read the current configuration on each call, so after a
     * configuration swap they return the new objects.
     */
    val document: Document
        get() = configuration.bookDocument

    val progress: ReaderTracker //readtracker
        get() = configuration.eventTracker

    val highlights: ImageLoader //imageloader
        get() = configuration.imageLoader

    val numeration: LorleVikRepository //lorlevik repository
        get() = configuration.lorleVikStorage

    val featureSettings: PositionStore //position store
        get() = configuration.progressHistoryManager

    val uiController = ReaderUiController()

    val session=ProgressTracker()

    /**
     * Called only from removeInstance. Documents of earlier configurations were already released
     * on each swap, so this releases the current one.
     */
    private fun releaseResources() {
        session.releaseAll()
        uiController.release()
        document.release()
    }

    val listeners: MutableList<Detector> = mutableListOf()

    val observers: MutableList<ErrorResolver> = mutableListOf()


    companion object {
        // Reading either lateinit value before its setter has run throws
        // UninitializedPropertyAccessException. The private setters force assignment through the
        // two functions below.
        lateinit var cacheDirectory:File
            private set

        lateinit var isNetworkAvailable: () -> Boolean
            private set

        fun setCacheDirectory(directory: File) {
            cacheDirectory = directory
        }

        fun setNetworkAvailabilityCheck(check: () -> Boolean) {
            isNetworkAvailable = check
        }

        private val instancesByUuid: MutableMap<String, BookReader> = mutableMapOf()

        fun getInstance(bookUuid: String): BookReader? {
            val instance = instancesByUuid[bookUuid]

            Logger.d("BookReader", "getInstance($bookUuid) = $instance, instances = $instancesByUuid")

            return instance
        }

        // Unlike getInstance, this fails at once with InstanceNotFoundException, and the message
        // lists the registered instances.
        fun requireInstance(bookUuid: String): BookReader {
            return instancesByUuid[bookUuid] ?: throw InstanceNotFoundException(
                "bookUuid = $bookUuid, instances = $instancesByUuid"
            )
        }

        // Runs the callback immediately if the book is registered. Otherwise it is stored until
        // createInstance runs for that uuid, is invoked there, and is then dropped.
        fun runWhenCreated(bookUuid: String, onInstanceCreated: (BookReader) -> Unit) {
            val instance = instancesByUuid[bookUuid]
            if (instance != null) {
                onInstanceCreated(instance)
            } else {
                pendingCallbacks.getOrPut(bookUuid) { mutableListOf() } += onInstanceCreated
            }
        }

        private val pendingCallbacks: MutableMap<String, MutableList<(BookReader) -> Unit>> = mutableMapOf()

        fun createInstance(book: Book2, previewBook: Book2?,applicationFeatureBridge: ApplicationFeatureBridge
        ): BookReader {

            val instance = BookReader(book, previewBook, applicationFeatureBridge)
            Logger.d("BookReader", "createInstance(${book.uuid})")
            // The instance is registered before callbacks run, so a callback that looks the book
            // up finds it. A second call for the same uuid replaces the map entry.
            instancesByUuid[book.uuid] = instance
            pendingCallbacks[book.uuid]?.let { callbacks ->
                callbacks.forEach { callback ->
                    callback(instance)
                }
                // The list is removed after running so that queued callbacks fire only once.
                pendingCallbacks.remove(book.uuid)
            }
            return instance
        }

        fun removeInstance(bookUuid: String): BookReader? {
            val instancesMap = instancesByUuid
            // An unknown uuid returns null and releases nothing.
            val instance = instancesMap.remove(bookUuid)?: return null
            instance.releaseResources()
            return instance
        }
    }

    //configuration
    private val configurationHolder = ChangeNotifyingProperty<BookReaderConfiguration> { old, new ->
        old?.bookDocument?.release()
        // The previous configuration's document is released before logging. On the first
        // assignment old is null, so nothing is released.
        Logger.i(logTag, "configuration changed: old exists = ${old != null}, new exists = ${new != null}")
    }

    var configuration: BookReaderConfiguration by configurationHolder

}
