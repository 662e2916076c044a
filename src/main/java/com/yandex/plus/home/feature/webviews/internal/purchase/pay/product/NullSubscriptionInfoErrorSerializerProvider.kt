package com.yandex.plus.home.feature.webviews.internal.purchase.pay.product
