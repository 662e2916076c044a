/*
 * A PositionTracker that also holds one nullable Closeable load request, read and written through
 * a CloseableDelegate.
 */
package com.yandex.messaging.internal.view.timeline

import java.io.Closeable
import com.yandex.messaging.support.view.timeline.PositionTracker
import app.ui.util.CloseableDelegate

class LoadRequestHolder : PositionTracker() {
    private val loadRequestDelegate = CloseableDelegate()
    var loadRequest: Closeable? by loadRequestDelegate
}
