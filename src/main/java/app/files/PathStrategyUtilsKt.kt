/*
 * Treats any media source that isn't local as a root path.
 */
package app.files

fun MediaSource.isRootPath(): Boolean = !isLocal
