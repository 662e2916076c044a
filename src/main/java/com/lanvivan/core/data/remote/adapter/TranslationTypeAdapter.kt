/*
 * Reads the JSON once as TranslationHelper to get its type value, then deserializes the same
 * element again as the matching TranslationModel subtype.
 */
package com.lanvivan.core.data.remote.adapter

import com.lanvivan.core.data.remote.model.TranslationModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TranslationTypeAdapter : JsonDeserializer<TranslationModel?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): TranslationModel? {
        if (json == null) return null

        val translationHelper = context.deserialize<TranslationHelper>(json, TranslationHelper::class.java)

        // "translate" gives a phrase model and "dictionary" gives a dictionary model; any other
        // value returns null rather than throwing.
        return when (translationHelper.type.value) {
            "translate" -> context.deserialize(json, TranslationModel.PhraseTranslationModel::class.java)
            "dictionary" -> context.deserialize(json, TranslationModel.DictionaryTranslationModel::class.java)
            else -> null
        }
    }
}
