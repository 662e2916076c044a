// Stand-in for the payment SDK's log tags (the billing SDK is not rebuilt here): the area of the
// SDK a log line comes from, as the tag it is written under.
package com.yandex.plus.pay.api.log

enum class PayLogTag(val tag: String) {
    AVATAR("AVATAR"),
    NETWORK("NETWORK"),
}
