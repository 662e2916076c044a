package com.lanvivan.reader.book

import kotlinx.coroutines.flow.FlowCollector

class CallbackFlowCollector(private val fragment: BookReaderFragment): FlowCollector<Boolean> {

    // The emitted value is ignored; every emission just triggers the callback
    override suspend fun emit(value: Boolean) {
        // Does nothing when no callback is set.
        fragment.onResumeCallback?.invoke()
    }

}
