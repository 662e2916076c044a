/*
 * Wraps a JsonWriter2 and passes every write through to it, except that an Upload value is stored
 * in valuesByPath under the wrapped writer's current path and a JSON null is written in its place.
 * The overrides return this rather than the wrapped writer's result, so chained calls stay on the
 * recorder and later uploads are still caught.
 */
package app.apollo.writer

import com.apollographql.apollo3.api.json.JsonNumber
import app.apollo.json.JsonWriter2
import com.apollographql.apollo3.api.Upload

/**
 * A proxy [JsonWriter2] that records the writing of [Upload] values into the [valuesByPath] map.
 */
class RecordingJsonWriter(
  private val wrappedWriter: JsonWriter2) : JsonWriter2 by wrappedWriter {

  /**
   * Keyed by path string; a second upload at the same path replaces the first.
   */
  val valuesByPath = mutableMapOf<String, Upload>()

  override fun value(value: Upload): RecordingJsonWriter {
    valuesByPath[wrappedWriter.path] = value
    wrappedWriter.nullValue()
    return this
  }

  override val path: String
    get() = wrappedWriter.path

  /**
   * Without this override the delegated call would return the wrapped writer, and a chain would
   * leave the recorder.
   */
  override fun name(name: String): RecordingJsonWriter {
    wrappedWriter.name(name)
    return this
  }

  override fun nullValue(): RecordingJsonWriter {
    wrappedWriter.nullValue()
    return this
  }

  override fun value(value: Double): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun value(value: Int): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun value(value: Long): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun value(value: JsonNumber): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun value(value: String): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun value(value: Boolean): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun beginArray(): RecordingJsonWriter {
    wrappedWriter.beginArray()
    return this
  }

  override fun beginObject(): RecordingJsonWriter {
    wrappedWriter.beginObject()
    return this
  }

  override fun endArray(): RecordingJsonWriter {
    wrappedWriter.endArray()
    return this
  }

  override fun endObject(): RecordingJsonWriter {
    wrappedWriter.endObject()
    return this
  }
}
