package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each property is read from the JSON key named in its SerializedName annotation, so renaming a property
 * leaves the wire format unchanged. Every block is nullable, so a payload may carry any subset of
 * them, including none.
 */
@Keep
data class ShowcaseBlockModel(
    @field:SerializedName("no_accept_with_statistics_block")
    val noAcceptWithStatisticsBlockModel: NoAcceptWithStatisticsBlockModel?,
    @field:SerializedName("no_accept_no_statistics_block")
    val noAcceptNoStatisticsBlockModel: NoAcceptNoStatisticsBlockModel?,
    @field:SerializedName("with_accept_with_statistics_block")
    val withAcceptWithStatisticsBlockModel: WithAcceptWithStatisticsBlockModel?,
    @field:SerializedName("with_accept_no_statistics_block")
    val withAcceptNoStatisticsBlockModel: WithAcceptNoStatisticsBlockModel?,
    @field:SerializedName("preparing_results_block")
    val preparingResultsBlockModel: PreparingResultsBlockModel?,
    @field:SerializedName("finished_showcase_block")
    val finishedShowcaseBlockModel: FinishedShowcaseBlockModel?,
)
