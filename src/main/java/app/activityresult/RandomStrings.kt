/*
 * Generates random lowercase keys.
 */
package app.activityresult

fun randomString(): String {
    // For n drawn from 4..32, this gives n+1 letters joined with the default ", " separator, for
    // example "a, q, z, b, k".
    return (0..(4..32).random()).map { ('a'..'z').random() }.joinToString()
}
