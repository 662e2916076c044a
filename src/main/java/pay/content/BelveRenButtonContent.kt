/*
 * BduiData record wrapping a single TemplateElement held as its button.
 */
package pay.content

import app.dalsania.model.TemplateElement
import plus.features.BduiData

data class BelveRenButtonContent(
    val button: TemplateElement,
) : BduiData
