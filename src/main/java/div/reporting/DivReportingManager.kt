/*
 * Builds one DivParsingTracker from its own dependencies when constructed, keeps two plain maps of
 * parsed templates and cards, and creates an MD5 digest on first use.
 */
package div.reporting

import com.yandex.div.storage.DivStorage
import histogram.HistogramPolicy
import histogram.HistogramReporterHolder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Provider
import serialization2.ParseErrorHandler

open class DivReportingManager(
    private val divStorage: DivStorage,
    private val errorLogger: ParseErrorHandler,
    private val histogramRecorder: HistogramReporterHolder,
    private val parsingHistogramProxy: Provider<*>,
    histogramPolicy: HistogramPolicy?,
) {
    /**
     * Always null, so the tracker below receives a null tag.
     */
    private val templateName: String? = null

    private val tracker = DivParsingTracker(
        divStorage,
        errorLogger,
        templateName,
        histogramRecorder,
        parsingHistogramProxy,
    )

    private val parsedTemplates = mutableMapOf<Any, Any>()
    private val parsedCards = mutableMapOf<Any, Any>()

    /**
     * Created on first access only. If the platform lacks MD5, the error is logged and the lazy
     * value stays null for good, so every reader must handle null.
     */
    private val md5Digest = lazy {
        try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            errorLogger.log(java.lang.IllegalStateException("Storage cannot work with templates!", e))
            null
        }
    }
}
