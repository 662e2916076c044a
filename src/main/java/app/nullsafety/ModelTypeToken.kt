/*
 * Gson type token capturing DictionaryResponse, the same as ModelListTypeToken.
 */
package app.nullsafety

import app.dictionary.DictionaryResponse
import com.google.gson.reflect.TypeToken

class ModelTypeToken : TypeToken<DictionaryResponse>()
