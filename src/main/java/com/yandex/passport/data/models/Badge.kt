package com.yandex.passport.data.models

import com.yandex.passport.data.network.GetBadgesSpecificationRequest

/**
 * The badges specification as fetched, with the raw JSON it was decoded from (what is stored).
 */
class Badge(val specification: GetBadgesSpecificationRequest.Result, val name: String)
