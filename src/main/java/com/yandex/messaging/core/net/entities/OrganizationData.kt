package com.yandex.messaging.core.net.entities

/**
 * An organization as get_organizations answers it: its id and name.
 */
class OrganizationData(
    @JvmField val id: Long,
    @JvmField val name: String,
)
