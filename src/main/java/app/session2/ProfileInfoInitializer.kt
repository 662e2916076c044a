package app.session2

import auth.SessionManager
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.data.utils.ProfileInfoManager.Counters.Kind
import app.usecase3.GetUserContextUsecase
import kotlinx.coroutines.runBlocking

/**
 * Starts [ProfileInfoManager] (an app start step): the profile is the open session's, the library
 * language the stored user context's, and a following counter changed by the follow use cases is
 * written back into the session's profile.
 */
class ProfileInfoInitializer(
    private val sessionManager: SessionManager,
    private val getUserContextUsecase: GetUserContextUsecase,
) {

    fun initialize() {
        ProfileInfoManager.init(
            getProfileFunc = { sessionManager.sessionInfo?.profile },
            getLibraryLanguageFunc = { getUserContextUsecase.getLibraryLanguage() },
            updateCountersAction = { counters ->
                runBlocking {
                    sessionManager.update { session ->
                        val profile = session.profile
                        session.copy(
                            profile = profile.copy(
                                counters = profile.counters.copy(
                                    followingCount = counters.getCount(Kind.FOLLOWING_USERS),
                                    followingBookshelvesCount = counters.getCount(Kind.FOLLOWING_BOOKSHELVES),
                                    followingSeriesCount = counters.getCount(Kind.FOLLOWING_SERIES),
                                    followingPersonsCount = counters.getCount(Kind.FOLLOWING_PERSONS),
                                )
                            )
                        )
                    }
                }
            },
        )
    }
}
