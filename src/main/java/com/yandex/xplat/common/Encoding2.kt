package com.yandex.xplat.common

/**
 * How a request's parameters are sent: in the URL or as a JSON body.
 */
interface Encoding2 {
    val kind: RequestEncodingKind
}

class JsonEncoding : Encoding2 {
    override val kind = RequestEncodingKind.json
}

class UrlEncoding : Encoding2 {
    override val kind = RequestEncodingKind.url
}
