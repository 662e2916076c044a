package com.yandex.passport.common.network

/** Written from its one caller (PassportApiRequester): a GET request is built by the same RequestBuilder. */
typealias NetworkRequest = RequestBuilder
