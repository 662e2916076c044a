// Stand-in for the payment SDK's purchase-screen configuration (the billing SDK is not rebuilt
// here): it only names the type that the purchase calls pass along.
package com.yandex.plus.pay.ui.selrelia.api

class PlusSelreliaPaymentConfiguration
