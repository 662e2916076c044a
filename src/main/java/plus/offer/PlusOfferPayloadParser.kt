/*
 * Turns raw offer payload maps into MonthOfferPayload and YearOfferPayload values. Each disclaimer
 * value is a JSON string keyed by language code, and it is reduced to the text for the current app
 * language from AppLanguageProvider. The benefits text is passed through unchanged. A missing key
 * or invalid JSON gives a null field rather than an exception.
 */
package plus.offer

import com.lanvivan.common.logger.Logger
import javax.inject.Inject
import app.language.AppLanguageProvider
import org.json.JSONObject

class PlusOfferPayloadParser @Inject constructor(
    private val appLanguageProvider: AppLanguageProvider,
) {
    /** Picks the text for the current app language out of a JSON object keyed by language code. */
    private fun parseLocalizedText(text: String): String? {
        // Invalid JSON is logged and returns null, so the caller's field stays null. For example,
        // with language code "en", the text {"en":"Terms"} gives "Terms".
        val jsonObject: JSONObject = runCatching { JSONObject(text) }
            .onFailure { error ->
                val priority = Logger.Priority.ERROR
                // The priority check skips the log call when the logger's minimum priority is set
                // above ERROR.
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "PlusOfferPayloadParser", "parseLocalizedText(): parser error", error)
                }
            }
            .getOrNull()
            ?: return null

        val languageCode = appLanguageProvider.currentAppLanguage().code
        // A missing language is only logged and does not return null. The result still comes from
        // optString below.
        if (!jsonObject.has(languageCode)) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    "PlusOfferPayloadParser",
                    "parseLocalizedText(): can not find language $languageCode in text $text",
                    null,
                )
            }
        }

        return jsonObject.optString(languageCode)
    }

    fun parseMonthOfferPayload(payload: Map<*, *>): MonthOfferPayload {
        // The cast to String? lets an absent key become null and skip parsing. A non-string value
        // makes the cast throw.
        val titleDisclaimer = (payload["books_title_disclaimer"] as String?)?.let { parseLocalizedText(it) }
        val paywallDisclaimer = (payload["books_paywall_disclaimer"] as String?)?.let { parseLocalizedText(it) }
        // The benefits text is not localized. The raw string is kept as given.
        val plusBenefits = payload["books_plus_benefits"] as String?
        return MonthOfferPayload(
            titleDisclaimer = titleDisclaimer,
            paywallDisclaimer = paywallDisclaimer,
            plusBenefits = plusBenefits,
        )
    }

    /**
     * The yearly offer reads only the combo disclaimer key, with the same localization and null
     * handling as the monthly disclaimers.
     */
    fun parseYearOfferPayload(payload: Map<*, *>): YearOfferPayload {
        val disclaimer = (payload["books_paywall_disclaimer_combo"] as String?)?.let { parseLocalizedText(it) }
        return YearOfferPayload(paywallDisclaimerCombo = disclaimer)
    }

    companion object
}
