/*
 * Starts ChildActivity with the given ChildFlowParams stored as an intent extra.
 */
package child.navigation

import android.content.Context
import android.content.Intent
import com.lanvivan.child.api.presentation.ChildFlowParams
import com.lanvivan.child.impl.presentation.ChildActivity
import javax.inject.Inject

internal class ChildFlowLauncher @Inject constructor() : app.child.flow.ChildFlowLauncher {

    override fun launch(context: Context, params: ChildFlowParams) {
        val intent = Intent(context, ChildActivity::class.java)
        intent.putExtra(CHILD_FLOW_PARAMS_KEY, params)
        // NEW_TASK lets a non-activity context start it, SINGLE_TOP reuses an instance already on
        // top instead of stacking a second one, and NO_ANIMATION skips the transition.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        context.startActivity(intent)
    }

    companion object {
        private const val CHILD_FLOW_PARAMS_KEY = "CHILD_FLOW_PARAMS_KEY"
    }
}
