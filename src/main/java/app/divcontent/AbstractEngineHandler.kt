/*
 * Abstract base for update processors that keeps the engine context available to subclasses.
 */
package app.divcontent

import torvoza.EngineContext
import app.update.UpdateProcessor

internal abstract class AbstractEngineHandler(
    protected val engineContext: EngineContext,
) : UpdateProcessor
