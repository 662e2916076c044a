package app.content

import app.restriction2.AccountProvider
import com.lanvivan.core.model.AgeRestriction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface ContentAccess {

    fun getStateFlow(): Flow<*>

    fun getTitle(): String

    fun getAgeRestriction(): AgeRestriction?

    fun isOwned(): Boolean

    fun isSubscribed(): Boolean

    fun isRestricted(): Boolean

    fun getAccount(): AccountProvider?

    fun getAccessFlow(): Flow<AccountProvider>

    object ContentAccessHelpers {
        // Access counts if either ownership or subscription holds; restriction is not consulted
        // here.
        fun hasAccess(contentAccess: ContentAccess): Boolean {
            return contentAccess.isOwned() || contentAccess.isSubscribed()
        }

        fun mapAccessFlow(contentAccess: ContentAccess): Flow<Boolean> {
            // Emits one Boolean per emitted AccountProvider, taken from its isActive, so the
            // result changes only when the access flow emits.
            return contentAccess.getAccessFlow().map { it.isActive }
        }
    }
}
