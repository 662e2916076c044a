/*
 * Reads the bundled exit_screen.json on the injected dispatcher and writes localized strings into
 * fixed positions of the first state's item list. It then returns the edited tree's templates and
 * card objects as ResultScreenData. setFlag hands that work to loadDivCard as a block, together
 * with an exit-card analytics payload. The flag only chooses which message string is written.
 */
package com.yandex.payment.evsanix.usecases

import com.yandex.payment.evsanix.AssetReader
import com.yandex.payment.evsanix.ResultScreenData
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import app.payment.evsanix.DivCardAnalyticsPayload
import app.payment.evsanix.DivCardLoader
import exitscreen.ResIdProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.util.DivParsingEnvironment
import resources.ResourceProvider

/**
 * Builds the exit screen by filling localized strings into a bundled EvsaNix layout, so the JSON
 * positions it writes to must match exit_screen.json.
 */
internal class ExitScreenUseCase(
    private val assetReader: AssetReader,
    private val resourceProvider: ResourceProvider,
    private val resIdProvider: ResIdProvider,
    private val loadUseCase: DivCardLoader,
    private val dispatcher: CoroutineContext = Dispatchers.IO,
) : BooleanUseCase {

    /**
     * flag true writes the success message and false the default one. The JSON work is deferred
     * into the trailing lambda, so the loader decides when loadTemplates runs.
     */
    override suspend fun setFlag(
        flag: Boolean,
        divParsingEnvironment: DivParsingEnvironment
    ): ResultScreenData {
        val analyticsPayload = DivCardAnalyticsPayload(
            divCardName = DivCardForAnalytics.EXIT,
        )
        return loadUseCase.loadDivCard(
            environment = divParsingEnvironment,
            analyticsPayload = analyticsPayload,
        ) {
            loadTemplates(flag)
        }
    }

    private suspend fun loadTemplates(flag: Boolean): ResultScreenData {
        // The asset read and all JSON edits run on the dispatcher (IO by default). The block's
        // last expression, res, becomes json.
        val json = withContext(dispatcher) {
            val res = assetReader.read("exit_screen.json")

            // This only navigates card.states[0].div.items, so other states are never edited. The
            // org.json getters throw JSONException if a key is missing or has the wrong type, so a
            // layout change in the asset fails here.
            val items = res
                .getJSONObject("card")
                .getJSONArray("states")
                .getJSONObject(0)
                .getJSONObject("div")
                .getJSONArray("items")

            // Item 2 is the message text, item 3 holds the two buttons.
            for (i in 0 until items.length()) {
                val item = items[i]
                // Entries that are not objects are skipped silently. With fewer than four items,
                // the later strings are simply never written.
                if (item is JSONObject) {
                    when (i) {
                        2 -> {
                            // put overwrites any existing "text" value. For example, flag = true
                            // stores the string for getSuccessTextId().
                            item.put(
                                "text",
                                resourceProvider.getString(
                                    if (flag) {
                                        resIdProvider.getSuccessTextId()
                                    } else {
                                        resIdProvider.getDefaultTextId()
                                    }
                                )
                            )
                        }
                        3 -> {
                            // This throws if item 3 has no "items" array. Buttons are matched
                            // purely by position: j = 0 gets the primary text, j = 1 the
                            // secondary, and any further entries stay unchanged.
                            val itms = item.getJSONArray("items")
                            for (j in 0 until itms.length()) {
                                val itm = itms[j]
                                if (itm is JSONObject) {
                                    when (j) {
                                        0 -> {
                                            itm.put(
                                                "buttonText",
                                                resourceProvider.getString(
                                                    resIdProvider.getPrimaryButtonTextId()
                                                )
                                            )
                                        }
                                        1 -> {
                                            itm.put(
                                                "buttonText",
                                                resourceProvider.getString(
                                                    resIdProvider.getSecondaryButtonTextId()
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            res
        }
        // Both objects come from the same edited tree, and templates is passed through unmodified.
        // A missing top-level key throws here.
        return ResultScreenData(
            json.getJSONObject("templates"),
            json.getJSONObject("card")
        )
    }
}
