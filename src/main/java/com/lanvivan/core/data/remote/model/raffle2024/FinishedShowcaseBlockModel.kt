package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName value "finished_widget" pairs this field with its payload key, so renaming the
 * field alone is harmless.
 */
@Keep
data class FinishedShowcaseBlockModel(
    @field:SerializedName("finished_widget")
    val finishedWidgetModel: FinishedWidgetModel,
)
