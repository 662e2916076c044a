/*
 * Converts between core-model and app-side translation types in both directions, covering language
 * pairs and language sets. It also turns network translation results into TranslationResult,
 * resolving the source language through a locale.
 */
package app.translation2

import app.translation.ChatHandler
import app.translation.Definitions
import app.translation.Languages as LanguagesDto
import app.translation.TranslationLanguages as TranslationLanguagesDto
import app.translation.TranslationResult
import app.translation.toLanguage
import com.lanvivan.core.model.LanguagePair
import com.lanvivan.core.model.Languages
import com.lanvivan.core.model.TranslationLanguages
import com.lanvivan.core.network.model.Translation2
import java.util.Locale

fun ChatHandler.toLanguagePair() = LanguagePair(from = from, to = to)

fun LanguagePair.toLanguagePairDto() = ChatHandler(from = from, to = to)

/**
 * Only the pair list needs mapping; symmetric is copied as is.
 */
fun Languages.toLanguagesDto() = LanguagesDto(
        symmetric = symmetric,
        pairs = pairs.map { it.toLanguagePairDto() },
)

/**
 * The when has no else branch, so it must cover every Translation2 subtype. Phrase results pass
 * through unchanged, while each dictionary entry is rebuilt as Definitions, and both cases resolve
 * from with appLocale.
 */
fun Translation2.toTranslationDto(appLocale: Locale): TranslationResult {
    return when (this) {
        is Translation2.PhraseTranslation -> TranslationResult.PhraseTranslation(
                results = results,
                provider = provider,
                from = from.toLanguage(appLocale)
        )

        is Translation2.DictionaryTranslation -> TranslationResult.DictionaryTranslation(
                results = results.map { definition ->
                    Definitions(
                            partOfSpeech = definition.partOfSpeech,
                            meanings = definition.meanings,
                    )
                },
                provider = provider,
                from = from.toLanguage(appLocale),
        )
    }
}

/**
 * Maps both language sets through toLanguagesDto.
 */
fun TranslationLanguages.toLanguageSetDto() = TranslationLanguagesDto(
        dictionaryLanguages = dictionaryLanguages.toLanguagesDto(),
        phraseLanguages = phraseLanguages.toLanguagesDto(),
)
