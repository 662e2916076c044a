/*
 * Directory and config paths that createQuarkConfig resolves; only the temporary directory may be
 * null.
 */
package config

data class PathsInternal(
    val filesDirectoryPath: String,
    val workingDirectoryPath: String,
    val dataDirectoryPath: String,
    val systemDirectoryPath: String,
    val temporaryDirectoryPath: String?,
    val configPath: String,
)
