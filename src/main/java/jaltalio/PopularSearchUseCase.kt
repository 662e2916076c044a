/*
 * Looks up popular search queries for the user's library language through the search repository.
 */
package jaltalio

import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.SearchRepository

import javax.inject.Inject

class PopularSearchUseCase @Inject constructor(
    private val prefsRepository: PrefsRepository,
    private val search2Repository: SearchRepository,
) {
    suspend fun loadPopularSearch(count: Int = 1): List<String> {
        // Falls back to "ru" when there is no user context or library language.
        val language = prefsRepository.userContext?.libraryLanguage?.code ?: "ru"
        return search2Repository.fetchPopularSearches(language, count)
    }

    companion object
}
