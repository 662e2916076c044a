package app.logs2

import android.content.Context
import androidx.core.graphics.Insets
import coroutines.CoroutineDispatcher
import debug.panel.DebugPanelBuilder
import kotlinx.coroutines.flow.StateFlow
import listeners.ClearLogsClickListener

/**
 * Public contract for debug logs screen.
 * Provides access to debug panel screen and builder.
 */
public interface DebugLogsScreen {
    /**
     * Creates debug panel screen with the given context.
     *
     * @param context Android context for screen creation
     * @return DebugPanelViewController instance
     */
    public fun createScreen(context: Context): DebugPanelViewController

    /**
     * Public builder interface for configuring debug panel screen.
     *
     * Provides setters that return the builder for method chaining.
     */
    public interface Builder {
        /**
         * Sets the debug panel state.
         *
         * @param state Flow of DebugPanelState
         * @return builder instance for method chaining
         */
        public fun setState(state: StateFlow<DebugPanelState>): Builder

        /**
         * Sets the panel insets.
         *
         * @param style Insets of the panel
         * @return builder instance for method chaining
         */
        public fun setStyle(style: Insets): Builder

        /**
         * Sets the log items.
         *
         * @param items List of debug panel items
         * @return builder instance for method chaining
         */
        public fun setItems(items: List<DebugPanelItem>): Builder
    }

    /**
     * Factory for creating [DebugLogsScreen] instances.
     */
    public companion object DebugLogsScreenFactory {
        /**
         * Creates [DebugLogsScreen] instance with DSL-style builder configuration.
         *
         * @param dismissHandler Handler for dismissing the screen
         * @param onClearLogsClickListener Listener for clearing the logs
         * @param mainDispatcher Main coroutine dispatcher
         * @param logsFileManager Writer for the logs
         * @param block DSL block for configuring the debug panel
         *
         * @return DebugLogsScreen instance with configured debug panel
         */
        public fun create(
            dismissHandler: DismissHandler,
            onClearLogsClickListener: ClearLogsClickListener,
            mainDispatcher: CoroutineDispatcher,
            logsFileManager: LogWriter,
            block: Builder.() -> Unit
        ): DebugLogsScreen {
            // The builder holds the dismiss, clear and writer dependencies first, so the caller's
            // block only has to set state, insets and items.
            val builder = DebugPanelBuilder(
                dismissHandler = dismissHandler,
                onClearLogsClickListener = onClearLogsClickListener,
                mainDispatcher = mainDispatcher,
                logsFileManager = logsFileManager
            )
            // The block runs before build, so every setter called inside it is applied to the
            // returned screen; setters not called keep the builder's own defaults.
            builder.block()
            // Each call to create produces a new builder and screen; nothing is shared between
            // screens.
            return builder.build()
        }
    }
}
