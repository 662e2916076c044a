package app.json.adapters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.yandex.messaging.internal.entities.MessageData

/** The messenger database's type converter for a message's data, stored as its JSON (the profile's Moshi). */
@ProvidedTypeConverter
class MessageDataAdapter2(moshi: Moshi) {
    private val adapter = moshi.adapter(MessageData::class.java)

    @TypeConverter
    fun toJson2(value: MessageData?): String? = value?.let(adapter::toJson)

    @TypeConverter
    fun fromJson2(json: String?): MessageData? = json?.let(adapter::fromJson)
}
