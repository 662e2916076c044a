/*
 * Attaches mention spans to an editable text and keeps their visible text in step with user names.
 * Each SpanManager parses mentions on construction, sets one span per mention and starts a
 * coroutine per span that rewrites the span's text on each distinct name. A set of spans still
 * awaiting their first name drives SpansClearedListener, and createSpanFlow turns those callbacks
 * into a Flow. close or onMessage cancel the observers.
 */
package com.yandex.messaging.internal

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.Spanned
import com.yandex.messaging.formatting.UriSpanProvider
import com.yandex.messaging.profile.ProfileCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mentions.findBotCommands
import mentions.MentionParser
import spans.replaceText
import subscriptions.Subscription2
import app.config.parsing.BotCommandHighlightExperiment
import app.di.factory.UserNameFlowUseCase
import app.di.factory.UserNameParams
import app.di.factory.resolveName

class EditableSpanHighlighter @Inject constructor(
    private val context: Context,
    private val profileMainCoroutineScope: ProfileCoroutineScope,
    private val botCommandHighlightFeatureToggle: BotCommandHighlightExperiment,
    private val getUserNameFlowUseCase: UserNameFlowUseCase,
) {
    fun interface SpansClearedListener {
        fun onSpansCleared(editable: Editable)
    }

    fun createSpanFlow(source: Editable, spanCreator: UriSpanProvider, highlightOnly: Boolean = false) : Flow<Editable> {
        // Each listener call emits the same mutated source object rather than a copy, so
        // collectors see its current state.
        return callbackFlow {
            val spanHolder = createSpanHolderWithListener(
                source,
                spanCreator,
                highlightOnly,
                listener = SpansClearedListener { trySend(it) }
            )
            // Stopping collection cancels the remaining name observers, so no further edits reach
            // the Editable.
            awaitClose {
                spanHolder.close()
            }
        }
    }

    fun createSpanHolder(source: Editable, spanCreator: UriSpanProvider, highlightOnly: Boolean = false): ChatView {
        return SpanManager(null, source, spanCreator, highlightOnly)
    }

    fun createSpanHolderWithListener(source: Editable, spanCreator: UriSpanProvider, highlightOnly: Boolean = false, listener: SpansClearedListener): ChatView {
        return SpanManager(listener, source, spanCreator, highlightOnly)
    }

    companion object {
        /**
         * Each call returns a new plain object, so spans carry no styling yet stay distinct keys
         * in spanToSpanJob.
         */
        private val noopSpanCreator = object : UriSpanProvider {
            override fun provideLink(guid: String): Any = Any()
            override fun provideText(command: String): Any = Any()
            override fun resolve(uri: Uri, ingoreName: Boolean): Any = Any()
        }

        val spanCreator: UriSpanProvider get() = noopSpanCreator
    }

    private inner class SpanManager(
        private val listener: SpansClearedListener?,
        private val source: Editable,
        private val spanCreator: UriSpanProvider,
        private val highlightOnly: Boolean
    ) : ChatView {
        /**
         * Maps each span to the observer that rewrites it; onMessage and close remove and cancel
         * entries.
         */
        private val spanToSpanJob = HashMap<Any, SpanUpdateJob>()
        /**
         * Mention spans that have not yet received a resolved name; the listener waits for this
         * set to empty.
         */
        private val notClearedSpans = mutableSetOf<Any>()

        private inner class SpanUpdateJob(
            private val span: Any?,
            guid: String
        ) : Subscription2 {
            // Collection starts at once in the profile scope, and distinctUntilChanged skips
            // repeated names so the text is not rewritten needlessly.
            private val job = getUserNameFlowUseCase.observe(UserNameParams(guid)).distinctUntilChanged()
                .onEach {
                    replaceSpanText(it.resolveName(context.resources))
                }
                .launchIn(profileMainCoroutineScope)

            private fun replaceSpanText(newSpanText: String) {
                span?.let {
                    // Position and flags are read before removal, because a detached span no
                    // longer reports them.
                    val start = source.getSpanStart(span)
                    val end = source.getSpanEnd(span)
                    val flags = source.getSpanFlags(span)
                    source.removeSpan(span)

                    val replacementText = replaceText(source, start, end, newSpanText)
                    // The span is reattached over the new length, e.g. a mention at 4..9 replaced
                    // by ten characters ends at 4..14 with its old flags.
                    source.setSpan(span, start, replacementText.length + start, flags)
                    // Once every span has had a name, each later rewrite notifies the listener
                    // again.
                    onSpanRemoved(span)
                }
            }

            override fun close() {
                job.cancel()
            }
        }

        private fun onSpanRemoved(span: Any?) {
            notClearedSpans.remove(span)
            if (listener != null && notClearedSpans.isEmpty()) {
                listener.onSpansCleared(source)
            }
        }

        init {
            val spanInfoList = MentionParser.parse(source.toString())
            spanInfoList.map {
                val span = spanCreator.provideLink(it.username)
                source.setSpan(
                    span,
                    it.start,
                    it.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The pending set is filled completely before any observer is created below, so an
                // early name for one span cannot empty it while others wait.
                notClearedSpans.add(span)
                span
            }.also {
                // With no mentions nothing would ever empty the set, so the listener fires at
                // once.
                if (notClearedSpans.isEmpty()) {
                    listener?.onSpansCleared(source)
                }
            }.forEachIndexed { index, span ->
                spanToSpanJob[span] = SpanUpdateJob(span, spanInfoList[index].username)
            }

            // Bot command spans get no observers and are never pending.
            if (botCommandHighlightFeatureToggle.isEnabled() && highlightOnly) {
                findBotCommands(source).forEach {
                    source.setSpan(
                        spanCreator.provideText(it.command),
                        it.start,
                        it.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        override fun onError(start: Int, end: Int, guid: String) {
            val errorSpan = spanCreator.provideLink(guid)
            source.setSpan(errorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanToSpanJob[errorSpan] = SpanUpdateJob(
                errorSpan,
                guid
            )
            // The error span is never added to the pending set, so this only fires the listener
            // when nothing else is pending.
            onSpanRemoved(errorSpan)
        }

        override fun onMessage(span: Any) {
            spanToSpanJob.remove(span)?.close()
        }

        override fun close() {
            for (el in spanToSpanJob) {
                el.value.close()
            }
            spanToSpanJob.clear()
        }
    }
}
