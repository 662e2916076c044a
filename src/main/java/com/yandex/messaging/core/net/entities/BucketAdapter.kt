/*
 * Maps Bucket JSON through TYPES: reading takes the whole object as a value, picks the class by
 * its "bucket_name" and lets Moshi's adapter for that class build it from the remaining keys;
 * writing looks up the name by class and puts it before the fields.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads a [Bucket] from its JSON object: "bucket_name" names the kind, the other keys are the
 * kind's fields under their property names; an unknown name gives null. Writes the same shape.
 */
class BucketAdapter private constructor(private val moshi: Moshi) : JsonAdapter<Bucket>() {

    override fun fromJson(reader: JsonReader): Bucket? {
        // An array, string or other non-object gives null.
        val json = reader.readJsonValue() as? Map<*, *> ?: return null
        // For example "privacy" selects PrivacyBucket; a missing or unlisted name gives null.
        val type = TYPES[json[NAME_KEY]] ?: return null
        // The class's adapter sees only the kind's own fields, not the name key.
        return moshi.adapter(type).fromJsonValue(json - NAME_KEY)
    }

    override fun toJson(writer: JsonWriter, value: Bucket?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Matches the exact class, so a subclass of a listed class is written without a name and
        // would read back as null.
        val name = TYPES.entries.firstOrNull { it.value == value.javaClass }?.key
        @Suppress("UNCHECKED_CAST")
        val adapter = moshi.adapter(value.javaClass) as JsonAdapter<Bucket>
        // A value that does not serialize to an object is written as an empty object.
        val fields = adapter.toJsonValue(value) as? Map<*, *> ?: emptyMap<String, Any>()
        // Map plus keeps insertion order, so "bucket_name" leads the written object.
        moshi.adapter(Any::class.java).toJson(writer, if (name != null) mapOf(NAME_KEY to name) + fields else fields)
    }

    companion object {
        private const val NAME_KEY = "bucket_name"

        /** The bucket names, as each bucket class documents its own. */
        private val TYPES: Map<String, Class<out Bucket>> = mapOf(
            "chat_mutings" to ChatMutingsBucket::class.java,
            "folders" to FoldersBucket::class.java,
            "hidden_private_chats" to HiddenPrivateChatsBucket::class.java,
            "pinned_chats" to PinnedChatsBucket::class.java,
            "preferences" to PreferencesBucket::class.java,
            "privacy" to PrivacyBucket::class.java,
            "restrictions" to RestrictionsBucket::class.java,
            "sticker_packs" to StickerPacksBucket::class.java,
            "custom_user_statuses" to UserStatusPresetBucket::class.java,
        )

        /**
         * Answers only for Bucket itself, so the concrete-class lookups above reach their own
         * adapters instead of this one.
         */
        @JvmField
        val FACTORY: Factory = Factory { type: Type, _, moshi ->
            if (Types.getRawType(type) == Bucket::class.java) BucketAdapter(moshi) else null
        }
    }
}
