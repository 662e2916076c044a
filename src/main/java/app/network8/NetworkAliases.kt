/*
 * Lets app.network8 code use network.NetworkUtils and network.NetworkErrorChecker unqualified.
 */
package app.network8

typealias NetworkUtils = network.NetworkUtils

typealias NetworkErrorChecker = network.NetworkErrorChecker
