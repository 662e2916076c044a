/*
 * Declares a single factory method that assembles a DocumentView inside a fragment container from
 * callbacks, listener lists, providers, a template renderer, a timeout, dispatchers, a coroutine
 * scope and a log sink.
 */
package torvoza;

import kotlinx.coroutines.CoroutineDispatcher;
import app.coroutines.CoroutineScope;

import androidx.fragment.app.s_2;

import app.log.LogSink;
import app.sets.TimedSetUpdater;

import plus.bdui.query.QueryObserver;

import com.yandex.plus.bdui.ScenarioInfo;
import com.yandex.plus.core.templating.render.TemplateRenderer;

import dispatch.ErrorViewProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface RendererFactory {
    /**
     * Returns a DocumentView, so the caller then uses its attach, loadDocument, detach and release
     * methods; containerId names the container within the given fragment.
     */
    DocumentView createRenderer(s_2 fragment, int containerId, ScenarioInfo scenarioInfo, Function0 loadingListeners, Function0 deeplinkListeners, Function0 errorListeners, List shortcutsListeners, List queryListeners, List shortcutsStatusProviders, List autoShortcutProviders, Function2 callback23, Function0 callback, Function2 callback22, ErrorViewProvider errorViewProvider, Function1 onActionProvider, Function1 onMessageProvider, TemplateRenderer templateRenderer, TimedSetUpdater timedSetUpdater, long timeout, OutMessageCompanion outMessageCompanion, EngineObserver engineFactory, QueryObserver engineListeners, CoroutineDispatcher ioDispatcher, CoroutineDispatcher workerDispatcher, CoroutineScope workerScope, LogSink logsSink);
}
