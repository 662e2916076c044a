/*
 * Localizes the bundled license.json the same way as the exit screen and returns its templates and
 * card as ResultScreenData. confirm passes loadLicense to loadDivCard with a license analytics
 * payload. loadLicense reads the asset on the dispatcher and writes four strings into the first
 * four items of card.states[0].div.items. Each position uses its own key.
 */
package com.yandex.payment.evsanix.usecases

import com.yandex.payment.evsanix.AssetReader
import com.yandex.payment.evsanix.ResultScreenData
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import app.payment.evsanix.DivCardAnalyticsPayload
import app.payment.evsanix.DivCardLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import license.LicenseStringResources
import org.json.JSONObject
import app.util.DivParsingEnvironment
import resources.ResourceProvider

/**
 * The constructor is internal, so only this module can build the public class.
 */
class LicenseScreenUseCase internal constructor(
    private val assetReader: AssetReader,
    private val resourceProvider: ResourceProvider,
    private val loadUseCase: DivCardLoader,
    private val resIdProvider: LicenseStringResources,
    private val dispatcher: CoroutineContext = Dispatchers.IO,
) : ConfirmUseCase {

    override suspend fun confirm(divParsingEnvironment: DivParsingEnvironment): ResultScreenData {
        val analyticsPayload = DivCardAnalyticsPayload(
            divCardName = DivCardForAnalytics.SBP_LICENSE
        )
        return loadUseCase.loadDivCard(
            environment = divParsingEnvironment,
            analyticsPayload = analyticsPayload,
        ) {
            loadLicense()
        }
    }

    private suspend fun loadLicense(): ResultScreenData {
        // The explicit JSONObject type pins the withContext result, which is the edited res tree.
        val json: JSONObject = withContext(dispatcher) {
            val res = assetReader.read("license.json")

            val items = res
                .getJSONObject("card")
                .getJSONArray("states")
                .getJSONObject(0)
                .getJSONObject("div")
                .getJSONArray("items")

            // Index mapping: 0 gets the header under "text", 1 and 2 get the two body strings
            // under "body", and 3 gets the title under "title". Non-object entries and indices
            // above 3 are left untouched. A shorter list leaves the missing positions unset.
            for (i in 0 until items.length()) {
                val item = items[i]
                if (item is JSONObject) {
                    when (i) {
                        0 -> {
                            item.put(
                                "text",
                                resourceProvider.getString(resIdProvider.getHeaderTextId())
                            )
                        }
                        1 -> {
                            item.put(
                                "body",
                                resourceProvider.getString(resIdProvider.getFirstBodyTextId())
                            )
                        }
                        2 -> {
                            item.put(
                                "body",
                                resourceProvider.getString(resIdProvider.getSecondBodyTextId())
                            )
                        }
                        3 -> {
                            item.put(
                                "title",
                                resourceProvider.getString(resIdProvider.getTitleTextId())
                            )
                        }
                    }
                }
            }
            res
        }
        // A missing "templates" or "card" key throws JSONException here rather than returning
        // partial data.
        return ResultScreenData(
            json.getJSONObject("templates"),
            json.getJSONObject("card")
        )
    }

    companion object
}
