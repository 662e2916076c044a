package app.json.adapters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The messenger database's type converter for a string-keyed map (a user status's locales), stored as its JSON
 * object text through the profile's Moshi.
 */
@ProvidedTypeConverter
class StringMapAdapter(moshi: Moshi) {
    private val adapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
    )

    @TypeConverter
    fun toJson2(value: Map<String, String>?): String? = value?.let(adapter::toJson)

    @TypeConverter
    fun fromJson2(json: String?): Map<String, String>? = json?.let(adapter::fromJson)
}
