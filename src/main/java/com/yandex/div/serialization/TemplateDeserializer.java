/*
 * Declares one deserializing step that takes parsing and template contexts plus existing data and
 * returns a value of the same type.
 */
package com.yandex.div.serialization;

import app.util.TemplateContext;

public interface TemplateDeserializer<Result> {

    Result deserialize(
            ParsingContext context,
            TemplateContext templateContext,
            Result data
    );

}
