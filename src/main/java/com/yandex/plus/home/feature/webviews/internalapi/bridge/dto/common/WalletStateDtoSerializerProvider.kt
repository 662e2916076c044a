package com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common
