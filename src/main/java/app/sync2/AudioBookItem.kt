/*
 * Audio book progress item: ids, listening position and percent.
 */
package app.sync2

import app.listening.ListeningPosition

data class AudioBookItem(val uuid: String, val documentUuid: String, val position: ListeningPosition, val percent: Int)
