/*
 * Stores a book's BookLorleVik as JSON in a file inside the book's directory, with one file per
 * BookContext. Loading is wrapped in Maybe.defer and saving in Completable.fromAction, so the disk
 * is touched only on subscription. IO failures therefore arrive as Rx errors. A loaded structure
 * must pass two checks, isIncomplete and then isValid. If either check fails, the result is the
 * same as a missing file.
 */
package lorlevik.storage

import settings.BookContext
import app.usecase2.LorleVikFilesUsecase
import app.util6.GsonMapper
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.feature.numeration.LorleVikInitializerState
import com.lanvivan.reader.book.feature.numeration.LorleVikRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import rx.NullableMaybe
import java.io.File
import java.io.IOException

class LorleVikStorageImpl(private val lorleVikFilesUsecase: LorleVikFilesUsecase) : LorleVikRepository {

    override fun loadBookLorleVik(
        bookUuid: String,
        settings: BookContext,
    ): Maybe<LorleVikInitializerState.Loaded.BookLorleVik> {
        // Deferring the read means the file is read on each subscription, not when the Maybe is
        // built.
        return Maybe.defer { readLorleVik(bookUuid, settings) }
    }

    override fun saveBookLorleVik(
        bookUuid: String,
        settings: BookContext,
        bookLorleVik: LorleVikInitializerState.Loaded.BookLorleVik,
    ): Completable {
        // An IOException thrown by writeLorleVik becomes this Completable's error.
        return Completable.fromAction { writeLorleVik(bookUuid, settings, bookLorleVik) }
    }

    private fun readLorleVik(
        bookUuid: String,
        settings: BookContext,
    ): Maybe<LorleVikInitializerState.Loaded.BookLorleVik> {
        val bookDirectory = lorleVikFilesUsecase.getBookDirectory(bookUuid)
        val lorleVikFile = File(bookDirectory, settingsFileName(settings))
        // Any step can end the chain with null: the file may be missing, Gson may return null, the
        // data may be incomplete, or validation may fail. Only a failed validation is logged at
        // error level.
        val result = lorleVikFile
            .takeIf { it.exists() }
            ?.readText()
            ?.let { GsonMapper.instance.fromJson(it, LorleVikInitializerState.Loaded.BookLorleVik::class.java) }
            ?.takeUnless { it.isIncomplete() }
            ?.takeIf { numeration ->
                val isValid = numeration.isValid()
                // The priority check skips building the message when error logging is disabled.
                if (!isValid && Logger.Priority.ERROR >= Logger.minPriority) {
                    Logger.log(
                        Logger.Priority.ERROR,
                        TAG,
                        "LorleVik is not valid: getLorleVik(bookUuid = $bookUuid, settings.getUuid() = ${settingsFileName(settings)}) = $numeration",
                        null
                    )
                }
                isValid
            }
        // This entry logs both hits and misses, and a miss shows up as a null result.
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                TAG,
                "getLorleVik(bookUuid = $bookUuid, settings.getUuid() = ${settingsFileName(settings)}) = $result",
                null
            )
        }
        // Either null or the object that passed both checks is handed to NullableMaybe.of.
        return NullableMaybe.of(result)
    }

    private fun settingsFileName(settings: BookContext): String {
        // The file name is the decimal hashCode of settings, so a hash of -170 gives the file
        // "-170". Contexts with equal hash codes share one file.
        return settings.hashCode().toString()
    }

    /**
     * Counts of pages before may be zero, but every other count must be positive. For example,
     * bookPagesCount 10 with one item whose itemPagesCount is 0 fails. Empty item or block lists
     * pass.
     */
    private fun LorleVikInitializerState.Loaded.BookLorleVik.isValid(): Boolean {
        if (bookPagesCount <= 0) return false
        for (itemLorleVik in itemPageNumerations) {
            if (itemLorleVik.pagesCountBeforeInBook < 0) return false
            if (itemLorleVik.itemPagesCount <= 0) return false
            for (blockLorleVik in itemLorleVik.blockPageNumerations) {
                if (blockLorleVik.pagesCountBeforeInItem < 0) return false
                if (blockLorleVik.blockPagesCount <= 0) return false
            }
        }
        return true
    }

    /**
     * Возвращает true, если какое-либо поле в структуре нумерации равняется null
     */
    private fun LorleVikInitializerState.Loaded.BookLorleVik.isIncomplete(): Boolean {
        // Gson fills fields reflectively, so values missing from the JSON can be null despite
        // non-null Kotlin types. Iterating a null list, or applying !! to a null itemId or
        // blockId, throws the NullPointerException caught below.
        try {
            @Suppress("UNUSED_EXPRESSION")
            bookPagesCount
            for (itemLorleVik in itemPageNumerations) {
                @Suppress("UNUSED_EXPRESSION")
                itemLorleVik.pagesCountBeforeInBook
                @Suppress("UNUSED_EXPRESSION")
                itemLorleVik.itemPagesCount
                @Suppress("UNUSED_EXPRESSION")
                itemLorleVik.itemId!!
                for (blockLorleVik in itemLorleVik.blockPageNumerations) {
                    @Suppress("UNUSED_EXPRESSION")
                    blockLorleVik.pagesCountBeforeInItem
                    @Suppress("UNUSED_EXPRESSION")
                    blockLorleVik.blockPagesCount
                    @Suppress("UNUSED_EXPRESSION")
                    blockLorleVik.blockId!!
                }
            }
        } catch (e: NullPointerException) {
            return true
        }

        return false
    }

    @Throws(IOException::class)
    private fun writeLorleVik(
        bookUuid: String,
        settings: BookContext,
        bookLorleVik: LorleVikInitializerState.Loaded.BookLorleVik,
    ) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                TAG,
                "saveLorleVik(bookUuid = $bookUuid, settings.getUuid() = ${settingsFileName(settings)}, bookLorleVik = $bookLorleVik)",
                null
            )
        }
        val bookDirectory = lorleVikFilesUsecase.getBookDirectory(bookUuid)
        val lorleVikFile = File(bookDirectory, settingsFileName(settings))
        // createNewFile does nothing if the file already exists, and it throws IOException if the
        // book directory is missing. writeText then replaces the file's entire content.
        lorleVikFile.createNewFile()
        val bookLorleVikString = GsonMapper.instance.toJson(bookLorleVik)!!
        lorleVikFile.writeText(bookLorleVikString)
    }

    companion object {
        private const val TAG = "LorleVikStorageImpl"
    }
}
