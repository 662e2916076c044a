/*
 * The three callback kinds for an alert: CLICK, CLOSE and SHOW.
 */
package com.yandex.plus.home.repository.api.model.redalerts

public enum class AlertCallbackType {

    CLICK,
    CLOSE,
    SHOW;
}
