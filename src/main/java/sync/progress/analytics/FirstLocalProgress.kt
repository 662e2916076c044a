/*
 * Wraps the reading session that becomes the first local progress.
 */
package sync.progress.analytics

import app.progress.sync.ReadingSession2

class FirstLocalProgress(val progress: ReadingSession2)
