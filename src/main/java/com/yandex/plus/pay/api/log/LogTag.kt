package com.yandex.plus.pay.api.log

// Written from its callers (the payment screens' log tags): a tag a log line is written under,
// named by the group of screens or parts it belongs to.
interface LogTag {
    val groupName: String
}
