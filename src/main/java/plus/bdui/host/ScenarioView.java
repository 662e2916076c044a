/*
 * A scenario view's lifecycle: bind it into a container with a lifecycle owner, restore its saved
 * state from a Bundle, and release it.
 */
package plus.bdui.host;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public interface ScenarioView {

    void bind(ViewGroup container, LifecycleOwner lifecycleOwner);

    void release();

    void restoreState(Bundle savedInstanceState);
}
