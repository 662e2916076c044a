/*
 * Launches a scenario from an Android context, an engine context, block state, scenario info, web
 * content and a collection of extra items. It takes a ScenarioListener for callbacks and runs in
 * the given CoroutineScope, with its untyped result tied to a Continuation.
 */
package app.webcontent;

import coroutines.CoroutineScope;

import android.content.Context;

import torvoza.EngineContext;

import com.yandex.plus.bdui.ScenarioInfo;
import com.yandex.plus.bdui.plus.content.PlusWebContent;

import dispatch.BlockState;

import java.util.Collection;

import kotlin.coroutines.Continuation;

public interface ScenarioLauncher {

    Object launch(Context context, EngineContext engineContext, BlockState blockState, ScenarioInfo scenarioInfo, PlusWebContent plusWebContent, Collection collection, ScenarioListener scenarioListener, CoroutineScope coroutineScope, Continuation continuation);
}
