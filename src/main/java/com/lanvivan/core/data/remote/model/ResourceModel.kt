/*
 * Base class that requires subclasses to supply a nullable creator and creation time.
 */
package com.lanvivan.core.data.remote.model

abstract class ResourceModel {
    abstract val creator: UserProfileModel?
    abstract val createdAt: Long?
}
