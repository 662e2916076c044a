/*
 * A Serializable holder for a paged list of episodes, empty by default.
 */
package app.episodes

import app.book.model.Book2
import java.io.Serializable
import sync.progress2.PagedList
import sync.progress2.emptyList

data class EpisodesList(val episodes: PagedList<Book2> = emptyList()) : Serializable
