package episodes

import app.book.model.Book
import serial.episodeToOpen

/** The episode of the serial [book] to open, see [episodeToOpen]. */
fun <T : Book> findEpisodeToOpen(episodes: List<T>, book: Book): T = episodeToOpen(episodes, book)

/** The episode of the serial [book] the user is on, see [episodeToOpen]. */
fun <T : Book> findCurrentEpisode(episodes: List<T>, book: Book): T = episodeToOpen(episodes, book)

/** The episode of the serial [book] to read, see [episodeToOpen]. */
fun <T : Book> findEpisodeToRead(episodes: List<T>, book: Book): T = episodeToOpen(episodes, book)

/** The episode of the serial [book] among these episodes to open, see [episodeToOpen]. */
fun <T : Book> List<T>.findEpisode(book: Book): T = episodeToOpen(this, book)
