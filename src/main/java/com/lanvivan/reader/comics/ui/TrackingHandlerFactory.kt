/*
 * Function object that builds a new ReaderTrackingHandler each time it is invoked.
 */
package com.lanvivan.reader.comics.ui

import com.lanvivan.reader.comics.feature.tracking.handlers.ReaderTrackingHandler

internal object TrackingHandlerFactory : () -> ReaderTrackingHandler {
    override fun invoke(): ReaderTrackingHandler = ReaderTrackingHandler()
}
