/*
 * Converts YouRemovedFromThreadData to and from a JSON object keyed thread_id and chat_member,
 * handing each value to a String or nullable ChatMember adapter. fromJson records in a bit mask
 * whether chat_member appeared. If it did, fromJson calls the constructor directly. Otherwise it
 * calls, through reflection, the constructor that takes the mask so the class's own default
 * applies, and it caches that lookup in constructorRef.
 */
package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.yandex.messaging.core.net.entities.ChatMember
import java.lang.reflect.Constructor

@Suppress("unused")
class YouRemovedFromThreadDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<YouRemovedFromThreadData>() {
    /**
     * Indices here are what selectName returns: 0 for thread_id, 1 for chat_member, -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("thread_id", "chat_member")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "threadId")

    private val nullableChatMemberAdapter: JsonAdapter<ChatMember?> =
        moshi.adapter(ChatMember::class.java, emptySet(), "chatMember")

    @Volatile
    private var constructorRef: Constructor<YouRemovedFromThreadData>? = null

    override fun fromJson(reader: JsonReader): YouRemovedFromThreadData {
        var threadId: String? = null
        var chatMember: ChatMember? = null
        // All bits start set, meaning every defaultable argument is missing; reading chat_member
        // clears bit 1, giving 0xfffffffd.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for thread_id fails right here, while an absent key
                    // fails later as missingProperty.
                    threadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadId",
                        "thread_id", reader)
                }
                1 -> {
                    chatMember = nullableChatMemberAdapter.fromJson(reader)
                    // Cleared even when the value is null, so an explicit null replaces the
                    // default.
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffd.toInt()) {
            return YouRemovedFromThreadData(
                threadId = threadId ?: throw Util.missingProperty("threadId", "thread_id", reader),
                chatMember = chatMember
            )
        }
        // Example: {"thread_id":"t"} leaves mask at -1, so this path passes -1 and the set bit 1
        // makes the constructor use chatMember's default.
        val localConstructor: Constructor<YouRemovedFromThreadData> =
            this.constructorRef ?: YouRemovedFromThreadData::class.java.getDeclaredConstructor(String::class.java,
            ChatMember::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stored after the first lookup, so reflection runs once per adapter; volatile
                // makes the cached value visible to other threads.
                this.constructorRef = it
            }
        return localConstructor.newInstance(
            threadId ?: throw Util.missingProperty("threadId", "thread_id", reader),
            chatMember,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: YouRemovedFromThreadData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thread_id")
        stringAdapter.toJson(writer, value_.threadId)
        writer.name("chat_member")
        nullableChatMemberAdapter.toJson(writer, value_.chatMember)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("YouRemovedFromThreadData").append(')')
    }
}
