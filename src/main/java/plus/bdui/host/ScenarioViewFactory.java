/*
 * Creates ScenarioView instances hosted by a FragmentManager in a container id. Each view is built
 * from a scenario uid and info, a nested-navigation logging flag, raw component parameters and
 * saved state. The factory also exposes its Logger.
 */
package plus.bdui.host;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.yandex.plus.bdui.ScenarioInfo;

import plus.bdui.logging.Logger;

import java.util.Map;

public interface ScenarioViewFactory {
    Logger getLogger();

    ScenarioView createView(
            FragmentManager fragmentManager,
            int containerId,
            String scenarioUid,
            ScenarioInfo scenarioInfo,
            boolean logNavigatorNested,
            Map componentParams,
            Bundle savedInstanceState
    );
}
