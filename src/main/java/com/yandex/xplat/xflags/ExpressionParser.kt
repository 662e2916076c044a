/*
 * Turns a flag expression string into a tree of FlagFunction nodes by descending through the
 * precedence levels kept in OperationRegistry. One parser instance walks the text with a single
 * position cursor that every helper reads and advances, and skipToken also consumes trailing
 * spaces and newlines. parseLevel builds left-nested BinaryExpression chains, handles a prefix "!"
 * at level 2, and past the last level reads brackets, string lists and literals. The static parse
 * starts at level 0, depth 0.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.CollectionBridge

class ExpressionParser(private val exprString: String) {
    /**
     * Shared cursor for all helpers; it is never reset, so each instance reads its string once, as
     * parse does.
     */
    private var position = 0

    // operators are checked by priority. Higher priority matches first:
    // goes from low priority to high. Then brackets are checked last.
    private fun parseLevel(priorityIndex: Int, depth: Int): FlagFunction {
        // With maxPrecedence set to 4 by the registry, level 5 lands here to read one operand: a
        // bracketed sub-expression, a quoted-string list, or a literal.
        if(priorityIndex > OperationRegistry.getInstance().maxPrecedence) {
            // brackets
            if(matchesAt(exprString, "(", position)) {
                skipToken("(")
                // depth + 1 keeps the leftover-text check off inside brackets, leaving the ')' for
                // skipToken below.
                val result = parseLevel(0, depth + 1)
                skipToken(")")
                return result
            }
            if(matchesAt(exprString, "[", position)) {
                skipToken("[")
                val result = parseArray()
                skipToken("]")
                return result
            }
            return parseLiteral()
        }

        // Only level 2 accepts a single prefix '!', and its operand is parsed at level 3, so !a ==
        // b negates the whole comparison.
        val shouldBeInverted = priorityIndex == 2 && matchesAt(exprString, "!", position)

        if(shouldBeInverted) {
            skipToken("!")
        }

        var result = parseLevel(priorityIndex + 1, depth + 1)

        if(shouldBeInverted) {
            result = NotExpression(result)
        }

        // parse '&&' and other operators, which don't have associated brackets
        var operation = matchOperation(priorityIndex)

        // Each further operator at this level wraps the tree built so far, so a || b || c becomes
        // (a || b) || c.
        while (operation != null) {
            val nextResult = parseLevel(priorityIndex + 1, depth + 1)

            result = BinaryExpression(result, nextResult, operation.createOperation())

            operation = matchOperation(priorityIndex)
        }

        // Only the outermost call checks for leftover text: for a % b no operator matches '%', so
        // the parsed tree is dropped and '%' is reported as an unknown operation.
        if (depth == 0 && position < exprString.length) {
            return UnknownOperationFlagFunction(CollectionBridge.substr(exprString, position, 1))
        }

        return result
    }

    private fun parseArray(): FlagFunction {
        val elements = mutableListOf<String>()

        // Each pass takes at most one single-quoted and one double-quoted element plus an optional
        // comma; for ['a', "b"] the third pass finds neither at ']' and stops.
        while (true) {
            // iterate through elements and parse quoted for each
            val elementSingle = consumeQuoted("'")
            if (elementSingle != null) {
                elements.add(elementSingle)
            }

            val elementDouble = consumeQuoted("\"")
            if (elementDouble != null) {
                elements.add(elementDouble)
            }

            skipToken(",")

            if(elementSingle == null && elementDouble == null) {
                break
            }
        }

        return ListLiteral(elements.map { ValueFlagFunction(it) })
    }

    private fun matchOperation(precedence: Int): OperationCreator? {
        // operators are sorted by symbol length descending, so that
        // matcher will match the longest operator first.
        val operators = OperationRegistry.getInstance().getOperations(precedence)

        for(operator in operators) {
            if(matchesAt(exprString, operator.symbol, position)) {
                skipToken(operator.symbol)
                return operator
            }
        }

        // Levels with no registered operators, such as 2, always return null here, which ends the
        // loop in parseLevel at once.
        return null
    }

    private fun parseLiteral(): FlagFunction {
        // first try quoted string
        val quotedResultSingle = parseQuoted("'")
        if (quotedResultSingle != null) {
            return quotedResultSingle
        }

        val quotedResultDouble = parseQuoted("\"")
        if (quotedResultDouble != null) {
            return quotedResultDouble
        }

        // parse identifier-looking thing:
        val start = position

        // Digits, '.' and '-' count as identifier characters, so 1.5, -3 and 1.2.3 are each read
        // as one token.
        while(position < exprString.length && isIdentifierChar(CollectionBridge.substr(exprString, position, 1))) {
            position += 1
        }

        val extracted = CollectionBridge.substring(exprString, start, position)

        skipToken(" ")

        val doubleValue = CollectionBridge.parseDouble(extracted)

        // The '.' test makes 2 an Int whatever parseDouble returns, while 1.5 becomes a Double.
        if(CollectionBridge.includes(extracted, ".") && doubleValue != null) {
            return DoubleFlagFunction(doubleValue)
        }

        val intValue = CollectionBridge.parseInt(extracted)

        if(intValue != null) {
            return IntFlagFunction(intValue)
        }

        // then parse version
        if(extracted == "v") {
            val versionResult = parseVersion()

            if(versionResult != null) {
                return versionResult
            }
        }

        // then parse variable
        return VariableFlagFunction(extracted)
    }


    // returns unquoted string value
    private fun consumeQuoted(quote: String): String? {
        val start = position
        if(matchesAt(exprString, quote, start)) {
            // Without a closing quote, indexOfFrom returns the text length, so the value runs to
            // the end of the string.
            val end = indexOfFrom(exprString, quote, position + 1)

            position = end

            val extracted = CollectionBridge.substring(exprString, start + 1, end)

            skipToken(quote)

            return extracted
        }

        return null
    }

    private fun parseQuoted(quote: String): FlagFunction? {
        val val_ = consumeQuoted(quote)
        if(val_ != null) {
            return ValueFlagFunction(val_)
        }

        return null
    }

    private fun parseVersion(): FlagFunction? {
        val start = position

        if(matchesAt(exprString, "(", start)) {
            val end = indexOfFrom(exprString, ")", position + 1)

            position = end

            // The offsets drop '(' with the opening quote, and also the closing quote: for
            // v('1.2.3') the version text is 1.2.3.
            val versionString = CollectionBridge.substring(exprString, start + 2, end - 1)

            val result = FlagsVariableResolver(VersionValue(versionString))

            skipToken(")")

            return result
        }

        return null
    }

    private fun skipToken(token: String) {
        // if text matches provided token at current position, skip to the end of this token
        if(matchesAt(exprString, token, position)) {
            position += token.length
        }

        // also skip spaces
        while(position < exprString.length && (CollectionBridge.substr(exprString, position, 1) == " " || CollectionBridge.substr(exprString, position, 1) == "\n")) {
            position += 1
        }
    }

    companion object {
        // parses the whole expression string into an evaluable expression
        fun parse(expression: String): FlagFunction {
            val parser = ExpressionParser(expression)

            val result = parser.parseLevel(0, 0)

            return result
        }

        private fun indexOfFrom(string: String, search: String, from: Int): Int {
            for (i in from..<string.length) {
                if (matchesAt(string, search, i)) {
                    return i
                }
            }

            return string.length
        }

        private fun isIdentifierChar(char: String): Boolean {
            return (char >= "0" && char <= "9") ||
                (char >= "a" && char <= "z") ||
                (char >= "A" && char <= "Z") ||
                (char == "_") ||
                (char == "-") ||
                (char == ".")
        }

        // string is java-like string, offset is integer.
        private fun matchesAt(string: String, search: String, offset: Int): Boolean {
            val partOfString = CollectionBridge.substr(string, offset, search.length)

            return partOfString == search
        }
    }
}
