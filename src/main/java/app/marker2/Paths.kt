/*
 * Directory locations; only the temporary directory path may be null.
 */
package app.marker2

data class Paths(val workingDirectoryPath: String, val temporaryDirectoryPath: String?)
