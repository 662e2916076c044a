/*
 * Gives Apollo's JSON writer a name within this package.
 */
package json

typealias JsonWriter = com.apollographql.apollo3.api.json.JsonWriter
