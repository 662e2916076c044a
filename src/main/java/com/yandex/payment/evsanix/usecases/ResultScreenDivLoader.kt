/*
 * Builds the result screen's DivData in one of two ways: by parsing the bundled result_screen.json
 * asset directly, or by calling DivCardLoader with a RESULT analytics payload and the asset reader
 * as a lambda. Both paths share cachedResult, and only the loader path fills it.
 */
package com.yandex.payment.evsanix.usecases

import Am.b_2
import LN.c0_2
import LN.g
import com.yandex.div2.DivData
import com.yandex.payment.evsanix.AssetReader
import com.yandex.payment.evsanix.ResultScreenData
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import app.payment.evsanix.DivCardAnalyticsPayload
import app.payment.evsanix.DivCardLoader
import kotlin.coroutines.CoroutineContext

class ResultScreenDivLoader(
    private val assetReader: AssetReader,
    private val loadUseCase: DivCardLoader,
    private val divParsingEnvironment: b_2,
    private val coroutineContext: CoroutineContext = c0_2.b(),
) : FlagUseCase {

    /**
     * Both branches check this first, so after one successful false call, every later call returns
     * that same object whatever the flag.
     */
    private var cachedResult: com.yandex.div2.DivData? = null
    /**
     * Splits the asset into its "templates" and "card" objects.
     */
    private suspend fun loadResultScreen(): ResultScreenData {
        val json = g(coroutineContext) { assetReader.readJson("result_screen.json") }
        val templatesJson = json.getJSONObject("templates")
        val cardJson = json.getJSONObject("card")
        return ResultScreenData(templatesJson, cardJson)
    }

    override suspend fun toggleFlag(flag: Boolean): DivData {
        if (flag) {
            cachedResult?.let { return it }

            // Parses the bundled card directly; the result is not cached.
            val screenData = loadResultScreen()
            divParsingEnvironment.e(screenData.templates)

            return DivData.a(divParsingEnvironment, screenData.card)
        } else {
            cachedResult?.let { return it }

            val payload = DivCardAnalyticsPayload(DivCardForAnalytics.RESULT)
            val result = loadUseCase.loadDivCard(divParsingEnvironment, payload) {
                loadResultScreen()
            }

            // This is set only after loadDivCard returns, so a thrown exception leaves the cache
            // empty and the next call loads again.
            cachedResult = result
            return result
        }
    }
}
