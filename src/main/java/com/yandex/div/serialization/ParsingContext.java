/*
 * Supplies the parsing helpers, an error handler and a template source, and reports strict mode
 * unless an implementation overrides isStrict.
 */
package com.yandex.div.serialization;

import com.yandex.div.json.templates.TemplateProvider;
import serialization2.ParseErrorHandler;

public interface ParsingContext {

    ParseErrorHandler getLogger();

    TemplateProvider getTemplates();

    default boolean isStrict() {
        return true;
    }

}
