/*
 * Resolves a template name to a value returned as a plain Object.
 */
package app.div;

public interface StringResolver {
    Object resolve(String templateName);
}
