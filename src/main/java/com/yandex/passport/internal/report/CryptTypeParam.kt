package com.yandex.passport.internal.report

/**
 * The kind of encryption an error came from, unchanged.
 */
class CryptTypeParam(cryptType: String) : ReportParameter {
    override val name: String = "crypt_type"
    override val value: String = cryptType
}
