/*
 * The key names that toJson2 writes must match the ones fromJson2 reads, so renaming a key on one
 * side breaks rows already written by the other. A null input gives a null output in both
 * directions.
 */
package app.json.adapters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.yandex.messaging.internal.pending.OutgoingAttachment.ExistingAttachment
import org.json.JSONArray
import org.json.JSONObject

/**
 * The messenger database's type converter for an outgoing message's already uploaded attachments, stored as a JSON
 * array of objects under the attachment's own JSON names.
 */
@ProvidedTypeConverter
class ExistingAttachmentArrayAdapter {
    /**
     * An empty array is stored as "[]", not as null, so it reads back as an empty array.
     */
    @TypeConverter
    fun toJson2(value: Array<ExistingAttachment>?): String? = value?.let { attachments ->
        JSONArray(attachments.map { attachment ->
            JSONObject()
                .put("orig_chat_id", attachment.originalChatId)
                .put("existing_id", attachment.existingId)
                .put("name", attachment.fileName)
                .put("size", attachment.fileSize)
                .put("uri", attachment.uri ?: JSONObject.NULL)
                .put("mime_type", attachment.mimeType ?: JSONObject.NULL)
                .put("width", attachment.width)
                .put("height", attachment.height)
        }).toString()
    }

    @TypeConverter
    fun fromJson2(json: String?): Array<ExistingAttachment>? = json?.let {
        val array = JSONArray(it)
        // Keeps the stored order. If a required key is missing, getString, getLong or getInt
        // throws a JSONException.
        Array(array.length()) { index ->
            val item = array.getJSONObject(index)
            // isNull is true both for a JSON null and for an absent key, so uri and mimeType come
            // back as null in either case.
            ExistingAttachment(
                originalChatId = item.getString("orig_chat_id"),
                existingId = item.getString("existing_id"),
                fileName = item.getString("name"),
                fileSize = item.getLong("size"),
                uri = if (item.isNull("uri")) null else item.getString("uri"),
                mimeType = if (item.isNull("mime_type")) null else item.getString("mime_type"),
                width = item.getInt("width"),
                height = item.getInt("height"),
            )
        }
    }
}
