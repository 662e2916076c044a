/*
 * Turns calls made on any thread into work on the messenger logic thread. Each public method
 * captures its arguments in a Runnable and posts it to the named logic handler. When the Runnable
 * runs, it either builds one action and hands it to ActionLogic (imported as ActionsHolder), or
 * calls the pending message manager directly. ActionLogic starts each action at once, but drops it
 * when an action still running reports isSameAction or when its lifecycle dispatcher is destroyed.
 * Apart from fetching the handler, only enqueueSyncIfAllowed, enqueueMessagePending and
 * enqueueMessageDefault do anything on the caller's thread.
 */
package com.yandex.messaging.internal.actions

import android.os.Handler
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.analytics.OrganizationChangeReporter
import com.yandex.messaging.analytics.OrganizationChangeSource
import com.yandex.messaging.analytics.msgsent.SendTimeProfiler
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.directives.ServerDirective
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.internal.actions.ActionLogic as ActionsHolder
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.domain.statuses.UserStatusPreset
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.TimeValue
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.pending.PendingMessageManager
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.ui.chatlist.banner.BannerVisibilityController
import app.bot.BotActionRequest
import app.bot.BotDirectiveRequest
import app.factory.chat.Operation2
import app.message.MessageDraft
import app.messenger.env.Feedback
import app.organization.OrganizationPrefs
import app.statuses.ChangeStatusData
import app.statuses.CustomStatus
import chat.messageops.UpdateFieldsOperation
import chatcomponent.OnboardingGate
import analytics.NavigationSource
import experiments.ExperimentConfig
import audio.AudioDevice
import dagger.Lazy
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named

/**
 * Every enqueue method posts a Runnable to the "messenger_logic" handler, and only that Runnable
 * touches the actions holder or the pending queue. Callers on any thread get back at once, and the
 * work runs later, one item at a time, in posting order on that handler's looper. The handler is
 * looked up on each call, so the first post is what creates it through Dagger.
 */
class ChatActions @Inject constructor(
    @Named("messenger_logic")
    private val logicHandlerLazy: Lazy<Handler>,
    private val actionsHolderLazy: Lazy<ActionsHolder>,
    private val pendingMessageQueueLazy: Lazy<PendingMessageManager>,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val sdkPreferenceStore: OrganizationPrefs,
    private val appDatabase: AppDatabase,
    private val analytics: AppMetricaReporter,
    private val nameApprovingBannerConditions: BannerVisibilityController,
    private val profileRemovedDispatcher: LifecycleDispatcher,
    private val organizationChangeReporter: OrganizationChangeReporter,
    private val onboardingStatus: OnboardingGate,
    private val experimentConfig: ExperimentConfig,
    private val sendMessageTimeProfiler: SendTimeProfiler,
) {

    /**
     * The holder is resolved lazily on first use, which happens inside a posted Runnable on the
     * logic thread, not while the companion is being constructed.
     */
    private val actionsHolder by lazy { actionsHolderLazy.get() }

    /**
     * Resolved on first use inside a posted Runnable, the same way as actionsHolder.
     */
    private val pendingMessageQueue by lazy { pendingMessageQueueLazy.get() }

    /**
     * Two calls for the same chat post two Runnables. The second ChatOpenAction is dropped only if
     * it reports isSameAction against the first while that one is still in ActionLogic's list;
     * otherwise both run.
     */
    fun enqueueChatLoad(chatRequest: ChatRequest) {
        // logicHandlerLazy.get() runs on the caller's thread, and a dagger Lazy hands back the
        // same Handler on every call, so all methods feed one queue. The boolean that post returns
        // is ignored, so a Runnable refused by a looper that has quit is lost without notice.
        logicHandlerLazy.get().post(
            object : Runnable {
                // The action is built only inside run(), so its constructor runs on the logic
                // thread. Until then the Runnable holds the caller's chatRequest.
                override fun run() {
                    // enqueue returns without starting anything once ActionLogic's lifecycle
                    // dispatcher reports destroyed. Otherwise start() calls the action's
                    // onUserComponentAvailable before this Runnable returns.
                    actionsHolder.enqueue(ChatOpenAction(chatRequest))
                }
            },
        )
    }

    fun enqueueChatRefresh(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    // messengerCacheStorage is the instance injected into ChatActions when it was
                    // built, not one looked up on the logic thread.
                    actionsHolder.enqueue(PinAction(chatRequest, messengerCacheStorage))
                }
            },
        )
    }

    /**
     * manual is passed as given. Nothing here compares messageRef with earlier refs, so each
     * update for one chat posts its own action.
     */
    fun enqueueMessageRefUpdate(chatRequest: ChatRequest, messageRef: TimeValue, manual: Boolean) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(MessageRefAction(chatRequest, messageRef, manual))
                }
            },
        )
    }

    /**
     * Passes a null ref to the same action that enqueueServerMessageUpdate uses with a real ref.
     */
    fun enqueueChatClear(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(MessagePinAction(chatRequest, null))
                }
            },
        )
    }

    /**
     * Shares an action type with enqueueMessagesMark. The boolean true is what marks this as a
     * delete, and publicly is passed in the last position.
     */
    fun enqueueMessagesDelete(chatRequest: ChatRequest, messageRefs: Set<TimeValue>, publicly: Boolean) {
        // The Runnable holds the caller's messageRefs set itself, not a copy, so the action
        // receives whatever that set contains when run() executes.
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(MessageShareAction(chatRequest, true, messageRefs, publicly))
                }
            },
        )
    }

    fun enqueueChatFieldsUpdate(chatRequest: ChatRequest, updateFieldsOperation: UpdateFieldsOperation) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    // The operation object is handed over as it is; nothing here copies or checks
                    // it first.
                    actionsHolder.enqueue(ChatFieldsUpdateAction(chatRequest, updateFieldsOperation))
                }
            },
        )
    }

    fun enqueueChatMute(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    // ChatResolveAction gets the chat request plus the injected database and cache
                    // storage. Both were fixed when ChatActions was constructed rather than
                    // resolved on the logic thread.
                    actionsHolder.enqueue(
                        ChatResolveAction(
                            chatRequest,
                            appDatabase,
                            messengerCacheStorage,
                        ),
                    )
                }
            },
        )
    }

    /**
     * Built through the SeenMarkerAction.seenMarker factory, and enqueueChatSourceMark uses its
     * sourceMark sibling.
     */
    fun enqueueSeenMarker(chatRequest: ChatRequest, seenMarker: TimeValue) {
        // seenMarker is passed unchanged and every call posts. Whether an older marker may follow
        // a newer one is left to the action.
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(SeenMarkerAction.seenMarker(chatRequest, seenMarker))
                }
            },
        )
    }

    /**
     * Each join posts its own SyncChatAction; only ActionLogic decides whether it is dropped as a
     * duplicate.
     */
    fun enqueueChatJoin(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(SyncChatAction(chatRequest))
                }
            },
        )
    }

    fun enqueueChatLeave(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(ChatStateAction(chatRequest))
                }
            },
        )
    }

    fun enqueueStickerPackAdd(packId: String) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    // packId is the only argument, so nothing here ties this action to a chat.
                    actionsHolder.enqueue(RemoveStickerAction(packId))
                }
            },
        )
    }

    /**
     * onFail is captured strongly in the queued action and stays reachable until the action is
     * released.
     */
    fun enqueueStatusUpdate(statusData: ChangeStatusData, onFail: () -> Unit) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    // ChatActions only carries onFail into the action; it does not move the
                    // callback to any other thread.
                    actionsHolder.enqueue(StatusUpdateAction(statusData, onFail))
                }
            },
        )
    }

    fun enqueueChatArchive(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(GroupOperationAction(chatRequest))
                }
            },
        )
    }

    /**
     * Each vote is captured at call time, so several votes for one poll post separate actions that
     * start in call order.
     */
    fun enqueuePollVote(chatRequest: ChatRequest, vote: PollMessageVote) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(PollVoteAction(chatRequest, vote))
                }
            },
        )
    }

    fun enqueueFileUpload(chatRequest: ChatRequest, filename: String, fileId: String, addToChat: Boolean) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    // All four values, addToChat last, reach the action in the order the method
                    // takes them.
                    actionsHolder.enqueue(FileDownloadAction(chatRequest, filename, fileId, addToChat))
                }
            },
        )
    }

    /**
     * This method takes fileId before fileName and passes them in that order. enqueueFileUpload
     * and enqueueFileAttach take the file name first.
     */
    fun enqueueFileRename(chatRequest: ChatRequest, fileId: String, fileName: String) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(ChatItemAddAction(chatRequest, fileId, fileName))
                }
            },
        )
    }

    /**
     * preset may be null, and newPreset must not be.
     */
    fun enqueuePresetChange(preset: UserStatusPreset?, newPreset: UserStatusPreset) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    // Both presets are held by the Runnable, and the action receives the old one
                    // first and the new one second.
                    actionsHolder.enqueue(PresetChangeAction(preset, newPreset))
                }
            },
        )
    }

    fun enqueueChatPin(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(ChatOperationAction(chatRequest))
                }
            },
        )
    }

    /**
     * Subscribe and unsubscribe enqueue the same action type and differ only in the boolean: true
     * here, false in enqueueChatUnsubscribe.
     */
    fun enqueueChatSubscribe(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(ChatMuteAction(chatRequest, true))
                }
            },
        )
    }

    fun enqueueChatUnsubscribe(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(ChatMuteAction(chatRequest, false))
                }
            },
        )
    }

    /**
     * Like enqueueChatRefresh, this hands the injected cache storage to the action along with the
     * chat request.
     */
    fun enqueueChatHistoryClear(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(ChatLastReadAction(chatRequest, messengerCacheStorage))
                }
            },
        )
    }

    /**
     * Takes no argument, so every call posts an identical fresh ChatPendingAction. A call made
     * while one is running is dropped only if that action's own isSameAction says so.
     */
    fun enqueueSyncAll() {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(ChatPendingAction())
                }
            },
        )
    }

    fun enqueueChatSubscribeAction(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(ChatSubscribeAction(chatRequest))
            }
        })
    }

    /**
     * Actions start in posting order. An action that extends ChatAction then waits for its chat
     * component through subscribeInfo, so actions posted in one order can finish in another.
     */
    fun enqueueChatSync(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(ChatCallbackAction(chatRequest))
            }
        })
    }

    /**
     * Block, remove, invite and sync all pass experimentConfig first, then the chat request, then
     * the user guid.
     */
    fun enqueueUserBlock(chatRequest: ChatRequest, userGuid: String) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // The injected experimentConfig is passed in when run() executes, so actions built
                // here all get the same config object.
                actionsHolder.enqueue(
                    ChatPinAction(
                        experimentConfig,
                        chatRequest,
                        userGuid,
                    ),
                )
            }
        })
    }

    fun enqueueCallStart(chatRequest: ChatRequest, callParams: CallParams) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // callParams is handed over as the caller built it; this method reads none of its
                // fields.
                actionsHolder.enqueue(ChatCallAction(chatRequest, callParams))
            }
        })
    }

    fun enqueueChatSourceMark(chatRequest: ChatRequest, source: NavigationSource) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(SeenMarkerAction.sourceMark(chatRequest, source))
            }
        })
    }

    /**
     * Enqueues the same fetch action as enqueueServerMessageSource, with null in place of a
     * message ref. onFail is held only through a WeakReference, so if the target is collected, the
     * action is left with nothing to call.
     */
    fun enqueueChatSourceFail(
        chatRequest: ChatRequest,
        source: NavigationSource,
        onFail: WeakReference<(Boolean) -> Unit?>,
    ) {
        // The Runnable, and then the action, hold the WeakReference object itself strongly; only
        // the lambda inside it can be collected. A caller that keeps no other strong reference to
        // the lambda may never be called back.
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(
                    ServerMessageFetchAction(
                        chatRequest,
                        onFail,
                        null,
                        source,
                    ),
                )
            }
        })
    }

    /**
     * onFail is passed as a WeakReference, so this action does not keep the callback's owner alive
     * while it sits in the queue.
     */
    fun enqueueServerMessageSource(
        chatRequest: ChatRequest,
        messageRef: ServerMessageRef,
        source: NavigationSource,
        onFail: WeakReference<(Boolean) -> Unit?>,
    ) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // This is the same fetch action as enqueueChatSourceFail, but it carries
                // messageRef. onFail goes second and the ref third, followed by the source.
                actionsHolder.enqueue(
                    ServerMessageFetchAction(
                        chatRequest,
                        onFail,
                        messageRef,
                        source,
                    ),
                )
            }
        })
    }

    fun enqueueChatNotify(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(ChatClearAction(chatRequest))
            }
        })
    }

    fun enqueueChatMarkRead(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(ChatNotificationAction(chatRequest))
            }
        })
    }

    /**
     * ChatProfileAction gets the injected cache storage and analytics reporter after the chat
     * request.
     */
    fun enqueueChatProfileSync(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(
                    ChatProfileAction(
                        chatRequest,
                        messengerCacheStorage,
                        analytics,
                    ),
                )
            }
        })
    }

    /**
     * unread is passed straight through; true and false post the same action type.
     */
    fun enqueueChatFlag(chatRequest: ChatRequest, unread: Boolean) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(ChatReadAction(chatRequest, unread))
            }
        })
    }

    /**
     * ref may be null. A null ref is exactly what enqueueChatClear passes.
     */
    fun enqueueServerMessageUpdate(chatRequest: ChatRequest, ref: ServerMessageRef?) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(MessagePinAction(chatRequest, ref))
            }
        })
    }

    fun enqueueUserRemove(chatRequest: ChatRequest, userGuid: String) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(
                    UserRemoveAction(
                        experimentConfig,
                        chatRequest,
                        userGuid,
                    ),
                )
            }
        })
    }

    fun enqueueUserInvite(chatRequest: ChatRequest, userGuid: String) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(
                    UserInviteAction(
                        experimentConfig,
                        chatRequest,
                        userGuid,
                    ),
                )
            }
        })
    }

    /**
     * id is a plain string rather than a ChatRequest, and it is not checked here before the action
     * is built.
     */
    fun enqueueChatIdDelete(id: String) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(UnblockUserAction(id))
            }
        })
    }

    /**
     * userVersion may be null and is forwarded as it is.
     */
    fun enqueueMemberUpdate(chatRequest: ChatRequest, memberId: String, userVersion: Long?) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(
                    ChatDetailsAction(
                        chatRequest,
                        memberId,
                        userVersion,
                    ),
                )
            }
        })
    }

    /**
     * customStatus is the only argument, so this action is not tied to any chat here.
     */
    fun enqueueCustomStatus(customStatus: CustomStatus) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(CustomStatusRemoveAction(customStatus))
            }
        })
    }

    /**
     * unreadCount is passed without a range check, so zero or a negative value reaches the action
     * as given.
     */
    fun enqueueChatCount(chatRequest: ChatRequest, unreadCount: Int) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(RestrictionsSubscribeAction(chatRequest, unreadCount))
            }
        })
    }

    fun enqueueLocalMessageIndex(
        chatRequest: ChatRequest,
        messageRef: LocalMessageRef,
        position: Int,
    ) {
        // position is forwarded with the local ref unchanged; it is not checked against any list
        // here.
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(
                    LocalMessageSubscribeAction(
                        chatRequest,
                        messageRef,
                        position,
                    ),
                )
            }
        })
    }

    fun enqueueChatDraft(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(ChatDraftClearAction(chatRequest))
            }
        })
    }

    /**
     * This goes to the pending message manager instead of the actions holder. It still runs on the
     * logic handler, so it stays ordered with other posted work.
     */
    fun enqueuePendingRemove(chatRequest: ChatRequest, ref: LocalMessageRef) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // Because this bypasses ActionLogic, neither its destroyed check nor its duplicate
                // check applies, and each posted call reaches resendMessage.
                pendingMessageQueue.resendMessage(chatRequest, ref)
            }
        })
    }

    fun enqueueUserSync(chatRequest: ChatRequest, userGuid: String) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // ChatLeaveAction uses the same three-argument order as the block, remove and
                // invite actions.
                actionsHolder.enqueue(
                    ChatLeaveAction(
                        experimentConfig,
                        chatRequest,
                        userGuid,
                    ),
                )
            }
        })
    }

    /**
     * Same shape as enqueueFileUpload, with the file name before the file id and isGif in the slot
     * where that method passes addToChat.
     */
    fun enqueueFileAttach(chatRequest: ChatRequest, filename: String, fileId: String, isGif: Boolean) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(ChatFlagSetAction(chatRequest, filename, fileId, isGif))
            }
        })
    }

    /**
     * userVersion may be null and is forwarded as it is.
     */
    fun enqueueMemberRemove(chatRequest: ChatRequest, memberId: String, userVersion: Long?) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(
                    ChatMemberAction(
                        chatRequest,
                        memberId,
                        userVersion,
                    ),
                )
            }
        })
    }

    /**
     * replaceMessageRef may be null, and primary must not be.
     */
    fun enqueuePrimaryReplace(
        chatRequest: ChatRequest,
        primary: AudioDevice,
        replaceMessageRef: AudioDevice?,
    ) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // The two devices keep their positions: primary goes second and the optional one
                // third.
                actionsHolder.enqueue(
                    ReorderAction(
                        chatRequest,
                        primary,
                        replaceMessageRef,
                    ),
                )
            }
        })
    }

    fun enqueueStickerPackRemove(packId: String) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(StickerPackAddAction(packId))
            }
        })
    }

    /**
     * eventId is passed as a Long together with the injected database and analytics reporter, in
     * that order.
     */
    fun enqueueChatTimestamp(chatRequest: ChatRequest, eventId: Long) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(
                    ChatTimestampUpdateAction(
                        chatRequest,
                        eventId,
                        appDatabase,
                        analytics,
                    ),
                )
            }
        })
    }

    /**
     * Like enqueueChatIdDelete, this takes a bare id string with no chat request.
     */
    fun enqueueChatIdLoad(id: String) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(RestrictionAction(id))
            }
        })
    }

    /**
     * The feedback value is captured when the method is called and is not inspected here.
     */
    fun enqueueFeedback(chatRequest: ChatRequest, feedback: Feedback) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(
                    StoreAction(
                        chatRequest,
                        feedback,
                    ),
                )
            }
        })
    }

    /**
     * Both checks run on the caller's thread before anything is posted, so after the profile is
     * removed neither the banner mark-seen nor the sync action is scheduled. Once the guard
     * passes, the banner call runs right away, while the action runs later on the logic handler.
     */
    fun enqueueSyncIfAllowed() {
        // Nothing is scheduled once the profile has been removed.
        if (profileRemovedDispatcher.isDestroyed) {
            // The guard is checked at call time only. A Runnable posted before the profile was
            // removed still runs and still calls enqueue.
            return
        }
        // This call is made synchronously, before the post, so the banner call happens before the
        // sync action has even been built.
        nameApprovingBannerConditions.scheduleMarkSeen()
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // AwaitStorageReadyAction gets the injected cache storage. If ActionLogic's own
                // lifecycle dispatcher is destroyed by the time this runs, enqueue still drops the
                // action.
                actionsHolder.enqueue(AwaitStorageReadyAction(messengerCacheStorage))
            }
        })
    }

    fun enqueueBotErrors(
        chatRequest: ChatRequest,
        messageId: String,
        elementId: String,
        timestamp: Long,
        errors: Array<BotRequest.Error>,
    ) {
        // The Runnable holds the errors array by reference. The action receives whatever entries
        // it holds when run() executes.
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(
                    BotActionRequest(
                        chatRequest,
                        messageId,
                        elementId,
                        timestamp,
                        errors,
                    ),
                )
            }
        })
    }

    /**
     * payload is untyped (Any) and goes to the action without any checking here. id may be null.
     */
    fun enqueuePayload(chatRequest: ChatRequest, payload: Any, id: String?) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // BotPayloadAction waits for the chat's component, sends BotRequest(chatId = id ?:
                // info.chatId) and finishes. With id null and a chat resolving to info.chatId
                // "c1", the request goes to "c1"; with id "c2", it goes to "c2". If the chat
                // cannot be resolved, ChatAction.onError completes the action without sending.
                actionsHolder.enqueue(
                    BotPayloadAction(
                        chatRequest,
                        payload,
                        id,
                    ),
                )
            }
        })
    }

    /**
     * Profiling starts on the caller's thread before the post, so the measured send time includes
     * the wait in the logic handler's queue. Moving this call into run() would leave that delay
     * out of the figure.
     */
    fun enqueueMessagePending(chatRequest: ChatRequest, message: MessageDraft) {
        sendMessageTimeProfiler.startTracking(message)

        // Like enqueuePendingRemove, this bypasses ActionLogic, so two equal drafts sent one after
        // the other are both passed to sendMessage.
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                pendingMessageQueue.sendMessage(chatRequest, message)
            }
        })
    }

    fun enqueueFileDelete(chatRequest: ChatRequest, fileId: String) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // Each delete posts its own action for the one file id; nothing here batches
                // several ids.
                actionsHolder.enqueue(ChatItemRemoveAction(chatRequest, fileId))
            }
        })
    }

    /**
     * Sends through the same path as enqueueMessagePending with the chat request from
     * ChatIdMapper.empty(), so profiling and queueing behave the same as for any
     * other chat.
     */
    fun enqueueMessageDefault(message: MessageDraft) {
        // ChatIdMapper.empty() is evaluated on the caller's thread, before enqueueMessagePending
        // starts tracking and posts.
        enqueueMessagePending(ChatIdMapper.empty(), message)
    }

    /**
     * This also bypasses the actions holder and calls the pending message manager directly on the
     * logic handler thread.
     */
    fun enqueuePendingUpdate(chatRequest: ChatRequest, ref: LocalMessageRef) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // onMessageSent is called once for every call of this method, with no duplicate
                // filtering on the way.
                pendingMessageQueue.onMessageSent(chatRequest, ref)
            }
        })
    }

    /**
     * chatId may be null and is passed through unchanged with the timestamp.
     */
    fun enqueueContainerChat(containerChat: ChatRequest, chatId: String?, timestamp: Long) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    // SetTimestampAction gets the container chat first, then the nullable id and
                    // the timestamp in the method's order.
                    actionsHolder.enqueue(
                        SetTimestampAction(
                            containerChat,
                            chatId,
                            timestamp,
                        ),
                    )
                }
            },
        )
    }

    fun enqueueOperation(chatRequest: ChatRequest, operation: Operation2) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // The operation is forwarded as the caller built it, with the chat request first.
                actionsHolder.enqueue(ChatOperationAction2(chatRequest, operation))
            }
        })
    }

    /**
     * errors may be null here, while enqueueBotErrors requires a non-null array.
     */
    fun enqueueDirectiveErrors(
        chatRequest: ChatRequest,
        messageId: String,
        elementId: String,
        timestamp: Long,
        directive: ServerDirective,
        errors: Array<BotRequest.Error>?,
    ) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // BotDirectiveRequest takes the same four leading arguments as BotActionRequest in
                // enqueueBotErrors, with directive inserted before errors.
                actionsHolder.enqueue(
                    BotDirectiveRequest(
                        chatRequest,
                        messageId,
                        elementId,
                        timestamp,
                        directive,
                        errors,
                    ),
                )
            }
        })
    }

    fun enqueueOrganizationChange(
        organizationId: Long,
        source: OrganizationChangeSource,
    ) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // organizationId and source are captured at call time, so two quick changes post
                // two actions that start in call order. The injected prefs store comes before the
                // change reporter.
                actionsHolder.enqueue(
                    OrganizationSelectAction(
                        organizationId,
                        source,
                        sdkPreferenceStore,
                        organizationChangeReporter,
                    ),
                )
            }
        })
    }

    fun enqueueMessageRefFlag(chatRequest: ChatRequest, messageRef: TimeValue, isMotionSound: Boolean) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // isMotionSound goes last, after the chat request and the ref, exactly as the
                // method takes them.
                actionsHolder.enqueue(StorageWriteAction(chatRequest, messageRef, isMotionSound))
            }
        })
    }

    fun enqueueChatOrganization(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // The argument order here differs from enqueueOrganizationChange: the reporter
                // comes before the prefs store.
                actionsHolder.enqueue(
                    ChatOpenedOrganizationAction(
                        chatRequest,
                        organizationChangeReporter,
                        sdkPreferenceStore,
                    ),
                )
            }
        })
    }

    /**
     * Same action type as enqueueMessagesDelete, but with false in the second position, and
     * flagState takes the last slot.
     */
    fun enqueueMessagesMark(chatRequest: ChatRequest, messageRefs: Set<TimeValue>, flagState: Boolean) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    actionsHolder.enqueue(MessageShareAction(chatRequest, false, messageRefs, flagState))
                }
            },
        )
    }

    fun enqueuePrivacyChange(changedPrivacy: PrivacyBucket.PrivacyData) {
        logicHandlerLazy.get().post(
            object : Runnable {
                override fun run() {
                    // The privacy data is the only argument and is handed over unchecked.
                    actionsHolder.enqueue(PrivacySettingsAction(changedPrivacy))
                }
            },
        )
    }

    fun enqueueChatSilence(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(ClearAction(chatRequest))
            }
        })
    }

    fun enqueueChatBlock(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(ObserveChatAction(chatRequest))
            }
        })
    }

    fun enqueueChatUnpin(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // When ActionLogic's onDestroy runs, every action still in its list is cancelled.
                // A ChatAction also closes its chat subscription, so it never reaches perform.
                actionsHolder.enqueue(FlushAction(chatRequest))
            }
        })
    }

    /**
     * Every call posts a new RestrictionsAction with no arguments. A second one posted while the
     * first is running is dropped only if its isSameAction matches.
     */
    fun enqueueNoArgAction() {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                actionsHolder.enqueue(RestrictionsAction())
            }
        })
    }

    fun enqueueChatSearch(chatRequest: ChatRequest) {
        logicHandlerLazy.get().post(object : Runnable {
            override fun run() {
                // Posted like the others, so it starts only after all work posted before it on the
                // logic handler has run.
                actionsHolder.enqueue(ResetAction(chatRequest))
            }
        })
    }

}
