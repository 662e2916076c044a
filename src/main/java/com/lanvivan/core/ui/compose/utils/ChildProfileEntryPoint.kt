/*
 * A Hilt entry point that lets code without injection fetch the singleton FeatureFlags, as
 * provideChildProfileFlag does through EntryPoints.
 */
package com.lanvivan.core.ui.compose.utils

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import flags.FeatureFlags

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ChildProfileEntryPoint {
    fun getChildProfileSource(): FeatureFlags
}
