package com.yandex.xplat.xflags

// Written from OperationRegistry and NotInEvaluator: "a in ['x', 'y']", list membership.
class InOperator private constructor(): OperationCreator("in") {
    companion object {
        private val instance = InOperator()

        fun getInstance(): InOperator {
            return InOperator.instance
        }
    }

    override fun createOperation(): FlagOperator {
        return InEvaluator()
    }
}

class InEvaluator : FlagOperator {
    override fun combine(variable1: FlagValue, variable2: FlagValue): FlagValue {
        // The right side must be a list; its items are the literals' strings.
        if (variable2.getType() != VariableType.List) {
            throw TypeMismatchException(variable1.getType(), variable2.getType())
        }
        val value = variable1.getStringValue()
        return FlagValue.fromBoolean(variable2.getListValue().any { it.getStringValue() == value })
    }
}
