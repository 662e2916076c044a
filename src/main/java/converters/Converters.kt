package converters

import androidx.room.RoomDatabase
import app.json.adapters.ChatRequestAdapter
import app.json.adapters.CustomPayloadAdapter
import app.json.adapters.ExistingAttachmentArrayAdapter
import app.json.adapters.ForwardMessageRefArrayAdapter
import app.json.adapters.MessageDataAdapter2
import app.json.adapters.StringArrayAdapter
import app.json.adapters.StringMapAdapter
import com.squareup.moshi.Moshi

/**
 * The type converters the messenger database's DAOs ask for, built on this Moshi: the user statuses' locale map and
 * the outgoing-message queue's message data, ids, attachments, payload, forwards and chat requests.
 */
fun Moshi.defaultAdapters(): List<Any> = listOf(
    StringMapAdapter(this),
    MessageDataAdapter2(this),
    StringArrayAdapter(),
    ExistingAttachmentArrayAdapter(),
    CustomPayloadAdapter(this),
    ForwardMessageRefArrayAdapter(),
    ChatRequestAdapter(),
)

/** Adds each converter to the database being built. */
fun <T : RoomDatabase> RoomDatabase.Builder<T>.addConverters(converters: List<Any>): RoomDatabase.Builder<T> {
    converters.forEach { addTypeConverter(it) }
    return this
}
