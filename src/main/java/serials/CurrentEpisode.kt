package serials

import app.book.model.Book
import serial.episodeToOpen

/** The episode among these episodes of [serial] the user is on, see [episodeToOpen]. */
fun <T : Book> List<T>.findCurrentEpisode(serial: Book): T = episodeToOpen(this, serial)
