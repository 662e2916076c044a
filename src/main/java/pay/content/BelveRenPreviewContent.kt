/*
 * Preview data whose single field overrides the optional back action declared by PreviewTemplate.
 */
package pay.content

import bdui.PreviewTemplate
import dispatch.Action
import dispatch.RootViewProvider

data class BelveRenPreviewContent(
    override val onBackAction: Action?,
) : PreviewTemplate, RootViewProvider
