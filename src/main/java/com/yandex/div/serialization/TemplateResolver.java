/*
 * Declares resolving untyped data into a typed result within a parsing context.
 */
package com.yandex.div.serialization;

public interface TemplateResolver<Result> {

    Result resolve(ParsingContext context, Object data);
}
