/*
 * Parses a card JSON into a k4_2 and wraps it in an AudioBookFragment. Each call builds a fresh
 * error handler and DivParsingEnvironment, so templates never carry over from one parse to the
 * next.
 */
package app.evsanix

import com.yandex.div2.k4_2
import app.log.LogSink
import org.json.JSONObject
import serialization2.ParseErrorHandler
import serialization2.TemplateEnvironment
import app.util.DivParsingEnvironment

class DivDataParser constructor(private val logger: LogSink) : CardJsonReader() {

    companion object

    private fun parseDivData(json: JSONObject): k4_2 {
        val parsingErrorLogger: ParseErrorHandler = DivParsingLogs.createErrorHandler(logger, "PlusDiv31DataParserImpl")
        val parsingEnvironment: TemplateEnvironment = DivParsingEnvironment(parsingErrorLogger)
        val jsonObject: JSONObject = this.getCard(json)
        val templates: JSONObject? = this.getTemplates(json)

        // Templates are loaded into the environment before the card is read; a null result from
        // getTemplates just skips this step.
        if (templates != null) {
            parsingEnvironment.parseTemplates(templates)
        }

        return k4_2.j.a(parsingEnvironment, jsonObject)
    }

    override fun parse(json: JSONObject): AudioBookFragment {
        val parsedDiv: k4_2 = this.parseDivData(json)
        return AudioBookFragment(parsedDiv)
    }
}
