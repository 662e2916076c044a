/*
 * Returns the receiver unchanged when d is null or empty, otherwise throws the exception
 * GraphQlErrors builds from the first entry of d.
 */
package plus.graphql

import com.apollographql.apollo3.api.g_2
import errors.GraphQlErrors

fun g_2.throwOnErrors(): g_2 {
    val first = d?.ifEmpty { null }?.first()
    if (first != null) {
        throw GraphQlErrors.toException(first)
    }
    return this
}
