package app.state4

import app.content.ContentAccess
import flags.FeatureFlags

object RepositoryGate : FeatureFlags {

    /**
     * Holds no value until setRepository runs; reading isChildProfile before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repository: ContentAccess

    fun setRepository(repository: ContentAccess) {
        this.repository = repository
    }

    override val isChildProfile: Boolean
        get() = repository.isOwned()
}
