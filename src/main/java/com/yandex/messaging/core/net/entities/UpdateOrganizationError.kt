package com.yandex.messaging.core.net.entities

import result.ApiResponse2

/**
 * A failed update_chat_organizations answer that carries a business error (422): the error the
 * server named, handed on as the request's result.
 */
class UpdateOrganizationError(
    @JvmField val error: UpdateOrganizationResult.BaseError,
) : ApiResponse2.ApiError(422, "update_organization_error", error.javaClass.simpleName)
