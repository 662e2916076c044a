/*
 * Lets network.utils callers reach network.NetworkUtils under their own package.
 */
package network.utils

typealias NetworkUtils = network.NetworkUtils
