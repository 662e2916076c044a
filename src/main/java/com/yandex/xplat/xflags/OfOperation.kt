/*
 * Reads the right-hand map's entry for the left-hand string key, so 'x' of {x: 'on'} gives 'on';
 * an absent or null entry yields an empty string.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.CollectionBridge

class OfOperation: FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        if(variable1.getType() != VariableType.String_ || variable2.getType() != VariableType.Map) {
            throw TypeMismatchException(variable1.getType(), variable2.getType())
        }

        val featureValue = variable2.getMapValue()[variable1.getStringValue()]

        val result = CollectionBridge.undefinedToNull(featureValue) as String? ?: ""

        return FlagValue.fromString(result)
    }
}
