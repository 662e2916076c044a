package com.lanvivan.utils

import android.content.Context
import app.usecase3.HideBannerUsecase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * What InAppReviewManager, which is built by hand around an activity, pulls from the singleton graph.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface InAppReviewEntryPoint {
    fun getHideBannerUsecase(): HideBannerUsecase

    companion object {
        fun get(context: Context): InAppReviewEntryPoint =
            EntryPointAccessors.fromApplication(context, InAppReviewEntryPoint::class.java)
    }
}
