/*
 * Adds XPath helpers to DOM nodes, each evaluating its expression with the node as context through
 * one shared XPath instance.
 */
package xml

import org.w3c.dom.Node
import org.w3c.dom.NodeList
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory

private val xPath = XPathFactory.newInstance().newXPath()

/**
 * The NUMBER result is a Double and toInt truncates it, so 2.9 gives 2 and a NaN result gives 0.
 */
fun Node.evaluateInt(expression: String): Int = xPath.evaluate(expression, this, XPathConstants.NUMBER).let { result ->
    return@let (result as Double).toInt()
}

fun Node.evaluateNodes(expression: String): List<Node> = xPath.evaluate(expression, this, XPathConstants.NODESET).let { result ->
    result as NodeList
    List(result.length) { result.item(it) }
}

fun Node.evaluateString(expression: String): String = xPath.evaluate(expression, this).let { result ->
    return@let result as String
}
