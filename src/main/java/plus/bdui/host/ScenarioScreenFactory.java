/*
 * Builds a ScenarioViewFactory from two no-argument callbacks, one for the feedback form and one
 * for closing.
 */
package plus.bdui.host;

import kotlin.jvm.functions.Function0;

public interface ScenarioScreenFactory {

    public ScenarioViewFactory create(Function0 onOpenFeedbackForm, Function0 onClose);
}
