/*
 * Builds the storage locations for feature flags: a psdk_flags folder under the file system's base
 * directory, holding the current and pending feature-flag JSON files. create joins each path with
 * the file system's path helper and returns the three paths as a FeatureFlagsConfig.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.FileSystem

internal open class FeatureFlagsPaths(
    override val flagsFolderPath: String,
    featureFlagsConfigPath: String,
    override val pendingFeatureFlagsConfigPath: String
) : FeatureFlagsConfig {

    private val featureFlagsConfigPath: String = featureFlagsConfigPath

    internal companion object {
        private const val FLAGS_FOLDER_NAME = "psdk_flags"
        private const val PENDING_FLAGS_FILE_NAME = "pending_feature_flags.json"
        private const val FEATURE_FLAGS_FILE_NAME = "feature_flags.json"

        fun create(fs: FileSystem): FeatureFlagsConfig {
            val flagsFolderPath = fs.paths().join(mutableListOf(fs.directories().baseDirectory(), FLAGS_FOLDER_NAME))
            val featureFlagsConfigPath = fs.paths().join(mutableListOf(flagsFolderPath, FEATURE_FLAGS_FILE_NAME))
            val pendingFeatureFlagsConfigPath = fs.paths().join(mutableListOf(flagsFolderPath, PENDING_FLAGS_FILE_NAME))
            return FeatureFlagsPaths(flagsFolderPath, featureFlagsConfigPath, pendingFeatureFlagsConfigPath)
        }
    }
}
