/*
 * Creates starred-message view holders. The injected provider, opener and date formatter are
 * shared across holders. Each holder receives the formatter returned by its own call to the
 * formatter factory's create().
 */
package starred

import android.content.Context
import com.yandex.messaging.formatting.SpanFormatterFactory as MessageFormatter
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import app.common.DateFormatter
import javax.inject.Inject

internal class StarredMessageViewHolderFactory @Inject constructor(private val displayUserObservable: UserDisplayNameProvider,
                                                          private val navigator: StarredMessageOpener,
                                                          private val textFormatterFactoryImpl: MessageFormatter,
                                                          private val dateFormatter: DateFormatter
) {
    /**
     * The context should come from the parent view so the row inflates with its theme.
     */
    public fun createViewHolder(context: Context): StarredMessageViewHolder {
        return StarredMessageViewHolder(context,
                displayUserObservable,
                navigator,
                textFormatterFactoryImpl.create(),
                dateFormatter)
    }
}
