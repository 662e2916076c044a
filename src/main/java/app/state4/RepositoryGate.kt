package app.state4

import app.content.ContentAccess
import app.flags.FeatureFlags

object RepositoryGate : FeatureFlags {

    /**
     * Holds no value until setRepository runs; reading isReady before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repository: ContentAccess

    fun setRepository(repository: ContentAccess) {
        this.repository = repository
    }

    override val isReady: Boolean
        get() = repository.isOwned
}
