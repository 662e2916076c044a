/*
 * Wraps a remote serial progress reported as the first local progress.
 */
package app.sync.serial

import app.progress.sync.ReadingProgress2

class RemoteFirstProgress(
    val progress: ReadingProgress2.SerialProgress,
)
