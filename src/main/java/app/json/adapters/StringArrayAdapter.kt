package app.json.adapters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import org.json.JSONArray

/** The messenger database's type converter for an array of strings (ids), stored as a JSON array. */
@ProvidedTypeConverter
class StringArrayAdapter {
    @TypeConverter
    fun toJson2(value: Array<String>?): String? = value?.let { JSONArray(it.toList()).toString() }

    @TypeConverter
    fun fromJson2(json: String?): Array<String>? = json?.let {
        val array = JSONArray(it)
        Array(array.length()) { index -> array.getString(index) }
    }
}
