/*
 * Builds an experiment configuration from a JSON map. It collects the name/value flags from the
 * "flags" array and reads the "exp_boxes" string.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.MapJSONItem
import java.util.ArrayList

open class ExperimentConfig(private val flags: List<NameValuePair>,
                       private val expBoxes: String) {

    fun getExpBoxes(): String {
        return expBoxes
    }

    fun getFlags(): List<NameValuePair> {
        return flags
    }

    companion object {
        fun parse(item: JSONItem): ExperimentConfig {
            val flags : MutableList<NameValuePair> = ArrayList()
            // The cast throws if the item is not a MapJSONItem, so the input must be a JSON
            // object.
            val m = item as MapJSONItem
            val flagItems = m.getArray("flags")
            // If the exp_boxes key is missing, expBoxes becomes an empty string.
            val expBoxes = m.getStringOrDefault("exp_boxes", "")
            for (flagNode in flagItems) {
                val flag = NameValuePair.fromJson(flagNode)
                // Flags that NameValuePair.fromJson returns as null are skipped, so the list can
                // be shorter than the array.
                if (flag != null) {
                    flags.add(flag)
                }
            }

            return ExperimentConfig(
                flags, expBoxes
            )
        }
    }
}
