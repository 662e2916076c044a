/*
 * The two callback kinds for the alerts counter: CLICK and SHOW.
 */
package com.yandex.plus.home.repository.api.model.redalerts

public enum class AlertsCounterCallbackType {

    CLICK,
    SHOW;
}
