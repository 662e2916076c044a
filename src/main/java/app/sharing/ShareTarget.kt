package app.sharing

import android.content.Context
import com.lanvivan.feature.sharing.api.ShareDestination

/**
 * Interface for objects that can be shared
 * Defines the contract for preparing data before sharing
 */
interface ShareTarget {
    /**
     * Resolves the target endpoint that should be shared.
     */
    fun resolveEndpoint(baseEndpoint: String): String

    /**
     * Builds a share URL for a specific destination.
     */
    fun buildShareUrl(destination: ShareDestination, baseEndpoint: String): String? = null

    /**
     * Builds a share message for a specific destination.
     */
    fun buildShareMessage(destination: ShareDestination, context: Context, url: String): String? = null

    /**
     * Returns object title
     * @param context Context for localization
     */
    fun getShareTitle(context: Context): String? = null


    /**
     * Returns analytics parameters for sharing
     * Uses ObjectType from Evgen analytics
     */
    fun getShareParams(): ShareAnalyticsParams?

    /**
     * Prepares the object before sharing
     * Default implementation does nothing
     * @param context Context for resources and operations
     */
    fun prepareShare(context: Context) {
        // Default: no preparation needed
    }

    /**
     * Checks if the object can be shared
     * Default implementation returns false
     * @return True if object can be shared
     */
    fun canShare(): Boolean = false
}
