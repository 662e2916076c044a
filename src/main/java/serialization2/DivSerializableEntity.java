/*
 * Interface adding no members to TemplateContext.
 */
package serialization2;

import app.util.TemplateContext;

public interface DivSerializableEntity extends TemplateContext {
}
