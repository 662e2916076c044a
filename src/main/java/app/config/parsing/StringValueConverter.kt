package app.config.parsing

import app.chatlist.ArgumentConverter
import json2.ExperimentFlags
import json2.jsonPrimitive

class StringValueConverter(required: Boolean, flags: ExperimentFlags?) : ArgumentConverter(required, flags) {

    override fun convert(args: ExperimentFlags?): DecodedString? {
        return args?.let {
            // A present argument object must contain a "value" key, or the non-null assertion
            // throws. A null argument object yields null instead of a decoded string.
            DecodedString(it["value"]!!.jsonPrimitive().content)
        }
    }
}
