/*
 * Gives the errors package NetworkErrorChecker, the same type as network.NetworkErrorChecker.
 */
package errors

typealias NetworkErrorChecker = network.NetworkErrorChecker
