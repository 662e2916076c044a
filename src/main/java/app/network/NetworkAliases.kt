/*
 * Makes network's NetworkErrorChecker and NetworkUtils usable from app.network by name.
 */
package app.network

typealias NetworkErrorChecker = network.NetworkErrorChecker

typealias NetworkUtils = network.NetworkUtils
