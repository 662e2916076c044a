/*
 * Wraps one ViewModelStore, created with the instance, as a ViewModelStoreOwner.
 */
package com.yandex.messaging.core.ui.utils

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreHolder : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
