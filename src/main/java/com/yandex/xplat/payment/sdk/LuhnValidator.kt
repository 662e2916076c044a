/*
 * Checks a digit string with the Luhn checksum and returns false as soon as a character does not
 * parse as a number.
 */
package com.yandex.xplat.payment.sdk

fun isValid(digits: kotlin.String): kotlin.Boolean {
    var checksum = 0
    for (i in digits.indices) {
        
        var digit = com.yandex.xplat.common.CollectionBridge.stringToInt(com.yandex.xplat.common.CollectionBridge.substr(digits, i, 1)) ?: return false
        // Every second digit counted from the right is doubled.
        var summand = if ((digits.length - i) % 2 == 0) {
            // For example, 7 doubles to 14, which counts as 5.
            var doubled = digit * 2
            if (doubled > 9) {
                doubled - 9
            } else {
                doubled
            }
        } else {
            digit
        }
        checksum = checksum + summand
    }
    // An empty string sums to 0 and so passes.
    return checksum % 10 == 0
}
