/*
 * Lets code in this package name Apollo's JSON writer directly.
 */
package app.json

typealias JsonWriter2 = com.apollographql.apollo3.api.json.JsonWriter
