/*
 * Holds an experiments request result together with an optional name.
 */
package com.yandex.passport.data.models

import com.yandex.passport.data.network.ExperimentsRequest

class ExperimentsData(val experimentsResult: ExperimentsRequest.Result, val name: String?) {

    companion object
}
