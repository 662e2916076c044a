/*
 * Makes the bridge's purchase type DTO usable under this package.
 */
package com.yandex.plus.home.webview.bridge.dto.common

internal typealias PurchaseTypeDto = com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseTypeDto
