/*
 * Typed comparisons for condition operators. Each public entry point delegates to a private helper
 * that checks operand types, compares, and returns whether the outcome equals the requested
 * ComparisonResult as a boolean FlagValue. Version strings are compared numerically, component by
 * component. A malformed version raises InvalidVersionException naming the bad operand, and
 * mismatched or unsupported types raise TypeMismatchException.
 */
package com.yandex.xplat.xflags

object Comparisons {

    fun compareVersions(left: FlagValue, right: FlagValue, result: ComparisonResult): FlagValue {
        return compareVersionsOrThrow(left, right, result)
    }

    fun compareVariables(left: FlagValue, right: FlagValue, result: ComparisonResult): FlagValue {
        return compareVariablesByType(left, right, result)
    }

    fun compareBooleans(left: FlagValue, right: FlagValue, function: (FlagValue, FlagValue) -> Boolean): FlagValue {
        return compareBooleansWith(left, right, function)
    }

    private fun compareVersionsOrThrow(left: FlagValue, right: FlagValue, result: ComparisonResult): FlagValue {
        val comparisonResult = compareVersionStrings(left.asVersion(), right.asVersion())
        // A non-numeric component makes the comparison meaningless, so this throws instead of
        // returning false, and the result tells which operand to report.
        if (comparisonResult == ComparisonResult.IncorrectFirstArg || comparisonResult == ComparisonResult.IncorrectSecondArg) {
            val faultyVersion = if (comparisonResult == ComparisonResult.IncorrectFirstArg) left else right
            throw InvalidVersionException(faultyVersion)
        }
        // True only when the outcome equals the requested one. For example, 1.2 against 1.10 gives
        // Less, so a Less request yields true.
        return FlagValue.fromBoolean(comparisonResult == result)
    }

    private fun compareVariablesByType(left: FlagValue, right: FlagValue, result: ComparisonResult): FlagValue {
        // Types must match exactly, so an Int is never compared against a Double.
        if (left.type != right.type) {
            throw TypeMismatchException(left.type, right.type)
        }
        if (left.type == VariableType.Double) {
            val comparisonResult = compareDoubles(left.asDouble(), right.asDouble())
            return FlagValue.fromBoolean(comparisonResult == result)
        }
        if (left.type == VariableType.Int) {
            val comparisonResult = compareInts(left.asInt(), right.asInt())
            return FlagValue.fromBoolean(comparisonResult == result)
        }
        if (left.type == VariableType.Version) {
            return compareVersionsOrThrow(left, right, result)
        }
        // Any other shared type, such as Boolean or String_, has no ordering here and is rejected.
        throw TypeMismatchException(left.type, right.type)
    }

    private fun compareBooleansWith(left: FlagValue, right: FlagValue, function: (FlagValue, FlagValue) -> Boolean): FlagValue {
        if (left.type != VariableType.Boolean || right.type != VariableType.Boolean) {
            // The first non-boolean operand's type is reported as the actual type, with Boolean as
            // the expected one.
            throw TypeMismatchException(if (left.type != VariableType.Boolean) {
                left.type
            } else {
                right.type
            }, VariableType.Boolean)
        }
        return FlagValue.fromBoolean(function.invoke(left, right))
    }

    private fun compareDoubles(left: Double, right: Double): ComparisonResult {
        if (left == right) {
            return ComparisonResult.Eq
        } else if (left < right) {
            return ComparisonResult.Less
        } else {
            return ComparisonResult.Greater
        }
    }

    private fun compareInts(left: Int, right: Int): ComparisonResult {
        if (left == right) {
            return ComparisonResult.Eq
        } else if (left < right) {
            return ComparisonResult.Less
        } else {
            return ComparisonResult.Greater
        }
    }

    private fun compareVersionStrings(left: VersionValue, right: VersionValue): ComparisonResult {
        // Identical strings return Eq before parsing, so even an unparsable version compares equal
        // to itself.
        if (left.value == right.value) {
            return ComparisonResult.Eq
        }

        val leftParts = left.value.split(".")
        val rightParts = right.value.split(".")

        val mutableLeftParts = leftParts.toMutableList()
        val mutableRightParts = rightParts.toMutableList()
        // Pad the shorter version with zero components
        while (mutableLeftParts.count() < mutableRightParts.count()) {
            mutableLeftParts.add("0")
        }
        while (mutableRightParts.count() < mutableLeftParts.count()) {
            mutableRightParts.add("0")
        }
        // Padded example: 2 against 2.0.1 becomes [2,0,0] against [2,0,1], and the third component
        // returns Less.
        for (i in 0 until mutableLeftParts.count()) {
            val leftInt = mutableLeftParts[i].toIntOrNull()
            val rightInt = mutableRightParts[i].toIntOrNull()
            // The first differing component decides; equal components move on to the next.
            if (leftInt != null && rightInt != null) {
                if (leftInt > rightInt) {
                    return ComparisonResult.Greater
                }
                if (leftInt < rightInt) {
                    return ComparisonResult.Less
                }
            } else if (leftInt == null) {
                // The left operand is checked first, so when both components are invalid,
                // IncorrectFirstArg is reported. toIntOrNull also fails on empty components such
                // as in "1..2".
                return ComparisonResult.IncorrectFirstArg
            } else {
                return ComparisonResult.IncorrectSecondArg
            }
        }
        // All components were equal after padding, e.g. 1.0 against 1.0.0.
        return ComparisonResult.Eq
    }
}
