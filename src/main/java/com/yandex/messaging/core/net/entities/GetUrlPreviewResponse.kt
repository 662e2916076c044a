package com.yandex.messaging.core.net.entities

/**
 * The answer to get_url_preview.
 */
class GetUrlPreviewResponse
