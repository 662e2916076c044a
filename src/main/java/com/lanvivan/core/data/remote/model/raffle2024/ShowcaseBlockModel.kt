package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import dn.b_2

/**
 * Each property is read from the JSON key named in its b_2 annotation, so renaming a property
 * leaves the wire format unchanged. Every block is nullable, so a payload may carry any subset of
 * them, including none.
 */
@Keep
data class ShowcaseBlockModel(
    @field:b_2("no_accept_with_statistics_block")
    val noAcceptWithStatisticsBlockModel: NoAcceptWithStatisticsBlockModel?,
    @field:b_2("no_accept_no_statistics_block")
    val noAcceptNoStatisticsBlockModel: NoAcceptNoStatisticsBlockModel?,
    @field:b_2("with_accept_with_statistics_block")
    val withAcceptWithStatisticsBlockModel: WithAcceptWithStatisticsBlockModel?,
    @field:b_2("with_accept_no_statistics_block")
    val withAcceptNoStatisticsBlockModel: WithAcceptNoStatisticsBlockModel?,
    @field:b_2("preparing_results_block")
    val preparingResultsBlockModel: PreparingResultsBlockModel?,
    @field:b_2("finished_showcase_block")
    val finishedShowcaseBlockModel: FinishedShowcaseBlockModel?,
)
