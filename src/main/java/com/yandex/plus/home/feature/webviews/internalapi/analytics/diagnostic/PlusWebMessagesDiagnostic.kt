/*
 * Combines two inherited interfaces into one diagnostic type and nests an enum of message sources.
 */
package com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic

import diagnostics.BindingModel
import diagnostics.CallPhoneDirectiveHandler

public interface PlusWebMessagesDiagnostic : CallPhoneDirectiveHandler, BindingModel {

    public enum class MessagesSource {
        HOME, STORIES, SMART
    }
}
