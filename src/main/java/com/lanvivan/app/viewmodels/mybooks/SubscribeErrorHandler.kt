/*
 * Logs any subscription error with the model's tag and the label subscribeToSeledka.
 */
package com.lanvivan.app.viewmodels.mybooks

import com.lanvivan.common.logger.error

private class SubscribeErrorHandler(
    val model: MyBooksViewModel
) {

    fun handle(error: Throwable) {
        model.logTag.error { error to "subscribeToSeledka" }
    }

}
