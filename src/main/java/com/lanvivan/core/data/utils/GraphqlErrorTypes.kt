/*
 * Values matched against a GraphQL error's "type" extension, such as by hasErrorWithType.
 */
package com.lanvivan.core.data.utils

object GraphqlErrorTypes {

    const val TOKEN_EXPIRED = "TOKEN_EXPIRED"
    const val NOT_FOUND = "NOT_FOUND"
}
