package app.util6

import app.json.SafeGsonWrapper
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

/**
 * Gson-based JSON mapper.
 */

object GsonMapper : SafeGsonWrapper(
  tag = "Mapper",
  gson =
    GsonBuilder()
      .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
      .create()
)
