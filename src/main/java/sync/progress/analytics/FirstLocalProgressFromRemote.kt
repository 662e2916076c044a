/*
 * Wraps the remote book progress that becomes the first local progress.
 */
package sync.progress.analytics

import app.progress.sync.ReadingProgress2

class FirstLocalProgressFromRemote(val progress: ReadingProgress2.BookProgress2)
