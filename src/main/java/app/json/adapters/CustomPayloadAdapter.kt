package app.json.adapters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.yandex.messaging.core.net.entities.proto.message.CustomPayload

/**
 * The messenger database's type converter for an outgoing message's custom payload, stored as its JSON through the
 * profile's Moshi (as the stored messages' payloads are read back, MessageCursor.getCustomPayload).
 */
@ProvidedTypeConverter
class CustomPayloadAdapter(moshi: Moshi) {
    private val adapter = moshi.adapter(CustomPayload::class.java)

    @TypeConverter
    fun toJson2(value: CustomPayload?): String? = value?.let(adapter::toJson)

    @TypeConverter
    fun fromJson2(json: String?): CustomPayload? = json?.let(adapter::fromJson)
}
