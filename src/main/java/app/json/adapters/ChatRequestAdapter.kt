package app.json.adapters

import android.os.Parcel
import android.util.Base64
import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.yandex.messaging.ChatRequest

/**
 * The messenger database's type converter for a pending chat request: every request kind is parcelable, so it is
 * stored as its parcel, Base64 text.
 */
@ProvidedTypeConverter
class ChatRequestAdapter {
    @TypeConverter
    fun toJson2(value: ChatRequest?): String? = value?.let { request ->
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(request, 0)
            Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
        } finally {
            parcel.recycle()
        }
    }

    @TypeConverter
    fun fromJson2(text: String?): ChatRequest? = text?.let {
        val bytes = Base64.decode(it, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            parcel.readParcelable(ChatRequest::class.java.classLoader)
        } finally {
            parcel.recycle()
        }
    }
}
