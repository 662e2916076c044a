/*
 * Gson type token whose captured type is Any.
 */
package app.nullsafety

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
