/*
 * Builds a DivParsingEnvironment around the caller's error handler, with the public entry
 * delegating to a private builder that assembles a fresh environment on every call.
 */
package div.reporting;

import serialization2.ParseErrorHandler;

import app.util.DivParsingEnvironment;

public abstract class TemplateParserFactory {
    public static final DivParsingEnvironment createParser(ParseErrorHandler errorHandler) {
        return buildParser(errorHandler);
    }

    private static final DivParsingEnvironment buildParser(ParseErrorHandler errorHandler) {
        return new DivParsingEnvironment(errorHandler,
                new com.yandex.div.json.templates.a_2(new com.yandex.div.json.templates.b_2(),
                com.yandex.div.json.templates.c_2.a.a()));
    }
}
