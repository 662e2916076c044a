/*
 * Compares two flag values of the same type and returns a boolean FlagValue, and values of
 * different types throw TypeMismatchException rather than comparing false. Versions go through
 * Comparisons.compareVersions, which is asked for equality. Any type other than Boolean, Double,
 * Int or Version falls through to string comparison.
 */
package com.yandex.xplat.xflags

class EqualsOperation: FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        if(variable1.getType() != variable2.getType()) {
            throw TypeMismatchException(variable1.getType(), variable2.getType())
        }
        return if(variable1.getType() == VariableType.Boolean) {
            FlagValue.fromBoolean(variable1.getBooleanValue() == variable2.getBooleanValue())
        } else if(variable1.getType() == VariableType.Double) {
            FlagValue.fromBoolean(variable1.getDoubleValue() == variable2.getDoubleValue())
        } else if(variable1.getType() == VariableType.Int) {
            FlagValue.fromBoolean(variable1.getIntValue() == variable2.getIntValue())
        } else if(variable1.getType() == VariableType.Version) {
            Comparisons.compareVersions(variable1, variable2, ComparisonResult.Eq)
        } else {
            FlagValue.fromBoolean(variable1.getStringValue() == variable2.getStringValue())
        }
    }
}
