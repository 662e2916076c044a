package app.json.adapters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.yandex.messaging.internal.entities.ForwardMessageRef
import org.json.JSONArray
import org.json.JSONObject

/**
 * The messenger database's type converter for the messages an outgoing message forwards, stored as a JSON array of
 * their chat ids and timestamps.
 */
@ProvidedTypeConverter
class ForwardMessageRefArrayAdapter {
    @TypeConverter
    fun toJson2(value: Array<ForwardMessageRef>?): String? = value?.let { refs ->
        JSONArray(refs.map { JSONObject().put("chatId", it.chatId).put("timestamp", it.timestamp) }).toString()
    }

    @TypeConverter
    fun fromJson2(json: String?): Array<ForwardMessageRef>? = json?.let {
        val array = JSONArray(it)
        Array(array.length()) { index ->
            val item = array.getJSONObject(index)
            ForwardMessageRef().apply {
                chatId = item.getString("chatId")
                timestamp = item.getLong("timestamp")
            }
        }
    }
}
