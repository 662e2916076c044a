/*
 * Exception whose message names the rejected data, its type description and the value type it
 * could not be converted to.
 */
package app.dalsania.convert

import app.util.classDescription

class DataConversionException(
    valueClazz: Class<*>,
    dataClazz: Class<*>,
    data: Any
) : TemplateException(
    buildString {
        append("Data \"",data,"\" of type ",dataClazz.classDescription()," can not be converted ")
        append("to value type ",valueClazz.classDescription(),"!")
    }
)
