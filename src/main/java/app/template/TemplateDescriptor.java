/*
 * Contract for template objects that expose an identifying template id.
 */
package app.template;

public interface TemplateDescriptor {
    String getTemplateId();
}
