/*
 * Reporter holder whose dependency provider starts as null and can be set.
 */
package com.yandex.plus.home.utils

import reporters.BaseReporters

internal class PlusSdkReporters : BaseReporters() {
    override var provider: (() -> PlusSdkDependency)? = null
}
