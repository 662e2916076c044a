/*
 * The class holds only its nested AlertKind enum, which includes an UNKNOWN value.
 */
package com.yandex.plus.home.repository.api.model.redalerts

public class RedAlertModel {

    public enum class AlertKind {
        BUBBLE,
        RED,
        UNKNOWN,
    }
}
