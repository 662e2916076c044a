/*
 * Reports a web card result under "result" as its toString text, so the value depends on how
 * WebCardResult formats itself.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.sloth.webcard.WebCardResult

internal class ResultEntry(result: WebCardResult) : ReportParameter {
    override val name = "result"

    override val value = result.toString()
}
