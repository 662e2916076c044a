package com.yandex.passport.internal.report

/**
 * The keys of a stash, comma-separated, under "keys".
 */
internal class KeysParam(keys: Set<String>) : ReportParameter {
    override val name = "keys"
    override val value = keys.joinToString()
}
