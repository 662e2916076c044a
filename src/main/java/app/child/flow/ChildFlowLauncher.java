/*
 * Starts a child flow from an Android Context with the given ChildFlowParams.
 */
package app.child.flow;

import android.content.Context;

import com.lanvivan.child.api.presentation.ChildFlowParams;

public interface ChildFlowLauncher {
    void launch(Context context, ChildFlowParams childFlowParams);
}
