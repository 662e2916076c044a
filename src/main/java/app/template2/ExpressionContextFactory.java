/*
 * Builds a TemplatingConfig that uses ${ and } as template delimiters.
 */
package app.template2;

import templating.TemplateDelimiters;
import templating.TemplatingConfig;

public abstract class ExpressionContextFactory {
    public static final TemplatingConfig create() {
        TemplateDelimiters templateDelimiters = new TemplateDelimiters("${", "}");
        // The 2 and the trailing null form a Kotlin default-argument mask: bit 2 marks the second
        // parameter as omitted, so the null passed there is replaced by its default.
        return new TemplatingConfig(templateDelimiters, null, 2, null);
    }
}
