/*
 * Declares a manager contract that exposes numeration status and progress as observable
 * StateFlows, along with the layout parameters and the three-case state type that callers read.
 */
package com.lanvivan.feature.reader2.numeration.api

import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import kotlinx.coroutines.flow.StateFlow

interface NumerationManager {

    val state: StateFlow<NumerationState>
    val progress: StateFlow<NumerationProgress>

    data class NumerationParams(
        val fontFamily: String,
        val fontSize: String,
        val hyphens: String,
        val lineHeight: String,
        val mapSizeConfigs: Map<Int, JsSettings.JsSizeConfig>,
        val textAlign: String,
        val isScrolling: Boolean,
        val screenWidth: Int,
        val screenHeight: Int,
        val cacheVersion: Int,
    )

    /**
     * Collectors can switch exhaustively over these three cases, and only Calculated holds a
     * NumerationResult.
     */
    sealed class NumerationState {
        data object NotStarted : NumerationState()
        data class InProgress(val percent: Int) : NumerationState()
        data class Calculated(val result: NumerationResult) : NumerationState()
    }
}
