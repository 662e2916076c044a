/*
 * Gson type token whose captured type is DictionaryResponse.
 */
package app.nullsafety

import app.dictionary.DictionaryResponse
import com.google.gson.reflect.TypeToken

class ModelListTypeToken : TypeToken<DictionaryResponse>()
