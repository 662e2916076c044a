/*
 * Gives cache.space.OutOfSpaceFileChooser the same name in the storage package.
 */
package storage

typealias OutOfSpaceFileChooser = cache.space.OutOfSpaceFileChooser
