/*
 * Keeps a BackgroundShapeValueAdapter in a private field and exposes no members.
 */
package com.yandex.payment.sdk.model

import com.yandex.xplat.payment.sdk.BackgroundShapeValueAdapter

class PayBindingHolder(private val payBindingService: BackgroundShapeValueAdapter)
