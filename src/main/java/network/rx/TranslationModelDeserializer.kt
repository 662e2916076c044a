/*
 * Gson deserializer that picks a TranslationModel subtype. It first reads the tree as
 * TranslationHelper and checks its metaHelper type. "translate" gives PhraseTranslationModel and
 * "dictionary" gives DictionaryTranslationModel.
 */
package network.rx

import com.lanvivan.core.network.adapter.TranslationHelper
import com.lanvivan.core.network.model.TranslationModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TranslationModelDeserializer : JsonDeserializer<TranslationModel> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): TranslationModel? {
        // A null JSON element gives null.
        return json?.let { tree ->
            val metaHelper = context.deserialize<TranslationHelper>(tree, TranslationHelper::class.java)
                .metaHelper

            // The same tree is deserialized a second time as the chosen subtype. Any other type
            // string gives null rather than an exception.
            when (metaHelper.type) {
                "translate" -> {
                    context.deserialize<TranslationModel.PhraseTranslationModel>(
                        tree,
                        TranslationModel.PhraseTranslationModel::class.java
                    )
                }

                "dictionary" -> {
                    context.deserialize<TranslationModel.DictionaryTranslationModel>(
                        tree,
                        TranslationModel.DictionaryTranslationModel::class.java
                    )
                }

                else -> {
                    null
                }
            }
        }
    }
}
