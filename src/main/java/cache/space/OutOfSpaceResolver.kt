/*
 * Lets this package name space.OutOfSpaceResolver by its short name.
 */
package cache.space

typealias OutOfSpaceResolver = space.OutOfSpaceResolver
