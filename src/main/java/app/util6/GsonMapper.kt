package app.util6

import app.json.SafeGsonWrapper
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import java.lang.reflect.Type

private val mapperGson: Gson =
    GsonBuilder()
      .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
      .create()

/**
 * Gson-based JSON mapper.
 */

object GsonMapper : SafeGsonWrapper(
  tag = "Mapper",
  gson = mapperGson
) {

  /** The Gson behind this mapper, for callers that want its exceptions rather than nulls. */
  val converter: Gson get() = mapperGson

  /** This mapper with results typed as the caller asks. */
  val instance: Typed = Typed(this)

  fun <T> bindToClass(json: String?, clazz: Class<T>): T? = instance.fromJson(json, clazz)

  /** Same safe calls as [SafeGsonWrapper], the result cast to the type asked for. */
  @Suppress("UNCHECKED_CAST")
  class Typed internal constructor(private val mapper: SafeGsonWrapper) {
    fun <T> fromJsonElement(jsonElement: JsonElement?, type: Type): T? = mapper.fromJsonElement(jsonElement, type) as T?
    fun <T> fromJsonType(json: String?, type: Type): T? = mapper.fromJsonType(json, type) as T?
    fun <T> fromJson(json: String?, type: Type): T? = mapper.fromJsonType(json, type) as T?
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = mapper.fromJson(json, clazz) as T?
    fun toJson(o: Any?): String = mapperGson.toJson(o)
    fun toJsonTree(value: Any?): JsonElement = mapperGson.toJsonTree(value)
  }
}
