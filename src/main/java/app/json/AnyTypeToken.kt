/*
 * Declares a Gson type token capturing Any, usable wherever Gson expects a Type.
 */
package app.json

import com.google.gson.reflect.TypeToken

class AnyTypeToken : TypeToken<Any>()
