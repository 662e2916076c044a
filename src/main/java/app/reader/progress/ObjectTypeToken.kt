/*
 * Subclassing captures Any as this Gson type token's runtime type.
 */
package app.reader.progress

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
