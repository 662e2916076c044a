/*
 * Converts EnabledChats to and from a JSON object with the keys "robots", "private", "channelsNS"
 * and "groupsNS" through Moshi. fromJson reads keys in any order and clears one bit of mask0 for
 * each field it finds. If all four were present it calls the primary constructor; otherwise it
 * calls Kotlin's synthetic defaults constructor, which it looks up by reflection and caches.
 * toJson always writes all four keys.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.yandex.messaging.internal.entities.BackendConfig.VoiceMessagesConfig.EnabledChats
import java.lang.reflect.Constructor

class BackendConfig_VoiceMessagesConfig_EnabledChatsJsonAdapter(moshi: Moshi) : JsonAdapter<BackendConfig.VoiceMessagesConfig.EnabledChats>() {
    /**
     * The position of each key here is the index selectName returns, so it must match the branches
     * in fromJson.
     */
    private val options: Options = Options.of("robots", "private", "channelsNS", "groupsNS")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "chatsWithBot")

    @Volatile
    private var constructorRef: Constructor<EnabledChats>? = null

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType), emptySet(), "channelNamespaces")

    public override fun fromJson(reader: JsonReader): BackendConfig.VoiceMessagesConfig.EnabledChats {
        // These false values are only placeholders for the primitive slots; when a key is absent
        // its mask bit stays set and the constructor uses the field's default instead.
        var chatsWithBot: Boolean? = false
        var privateChats: Boolean? = false
        var channelNamespaces: List<Int>? = null
        var groupsNamespaces: List<Int>? = null
        // -1 has every bit set; bits 0 to 3 stand for robots, private, channelsNS and groupsNS,
        // and each bit is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
            -1 -> {
                    // Unknown keys are skipped with their values, so extra fields from the backend
                    // do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            0 -> {
                    chatsWithBot = this.booleanAdapter.fromJson(reader)
                    // A key that is present with a JSON null is an error, not a fall-back to the
                    // default.
                    if (chatsWithBot == null) {
                        throw Util.unexpectedNull("chatsWithBot", "robots", reader)
                    }

                    mask0 = mask0 and 1.inv()
                }
            1 -> {
                    privateChats = this.booleanAdapter.fromJson(reader)
                    if (privateChats == null) {
                        throw Util.unexpectedNull("privateChats", "private", reader)
                    }

                    mask0 = mask0 and 2.inv()
                }
            2 -> {
                    channelNamespaces = this.listOfIntAdapter.fromJson(reader)
                    if (channelNamespaces == null) {
                        throw Util.unexpectedNull("channelNamespaces", "channelsNS", reader)
                    }

                    mask0 = mask0 and 4.inv()
                }
            3 -> {
                    groupsNamespaces = this.listOfIntAdapter.fromJson(reader)
                    if (groupsNamespaces == null) {
                        throw Util.unexpectedNull("groupsNamespaces", "groupsNS", reader)
                    }

                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, so every key was read. For example, only
        // robots and private give -1 & ~1 & ~2 = -4, which leaves the channelsNS and groupsNS bits
        // set, so those two get their defaults.
        return if (mask0 == -16) {
            EnabledChats(chatsWithBot!!,privateChats!!,channelNamespaces!!,groupsNamespaces!!)
        } else {
            val localConstructor = this.constructorRef ?: EnabledChats::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, List::class.java, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(chatsWithBot, privateChats, channelNamespaces, groupsNamespaces, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: BackendConfig.VoiceMessagesConfig.EnabledChats?) {
        // The adapter does not accept a null value itself; callers need nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("robots")
        this.booleanAdapter.toJson(writer, value_.chatsWithBot)
        writer.name("private")
        this.booleanAdapter.toJson(writer, value_.privateChats)
        writer.name("channelsNS")
        this.listOfIntAdapter.toJson(writer, value_.channelNamespaces)
        writer.name("groupsNS")
        this.listOfIntAdapter.toJson(writer, value_.groupsNamespaces)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(${"BackendConfig.VoiceMessagesConfig.EnabledChats"})"
    }
}
