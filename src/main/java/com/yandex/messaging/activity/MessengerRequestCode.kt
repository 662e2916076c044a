package com.yandex.messaging.activity

/**
 * Request codes the messenger starts activities for results with; [value] is the code the result
 * comes back under (fragments accept only the lower 16 bits).
 */
enum class MessengerRequestCode(val value: Int) {
    INITIAL_OPENING(1),
    IMAGE_PREVIEW(2),
    IMAGE_PREVIEW_FROM_MEDIABROWSER(3),
    MEDIA_VIEWER(4),
    MEDIA_VIEWER_FROM_MEDIABROWSER(5),
}
