package uri

import android.net.Uri
import com.lanvivan.common.logger.Logger

/**
 * A null value leaves the builder unchanged instead of adding an empty parameter.
 */
fun Uri.Builder.appendOptionalParameter(key: String, value: String?): Uri.Builder {
    if (value == null) return this
    return appendQueryParameter(key, value)
}

/**
 * Returns the value of the first query parameter, or null if there is none or the query can't be read.
 */
fun Uri.firstQueryParameter(): String? = runCatching {
    // Parameter names come back as a set, so "first" means the set's iteration order; a query that
    // fails to parse is logged and yields null.
    queryParameterNames
        .takeIf { params -> params.isNotEmpty() }
        ?.let { params -> getQueryParameter(params.iterator().next()) }
}
    .onFailure { e ->
        Logger.log(Logger.Priority.ERROR, "UriParametersParser", null, IllegalArgumentException("Uri incorrect:'$this'", e))
    }
    .getOrNull()
