/*
 * Bottom panel that shows the selected-message count and action buttons while messages are
 * selected in a chat. It listens to SelectionState and forwards each selection and deselection to
 * a store that MessageSelectionManager creates on demand. The store reports back through the
 * SelectionView methods, which show or hide the panel and wire the buttons. The store is closed
 * when the selection empties, the panel hides or the brick detaches, and is rebuilt from the
 * current selection on attach. Each action reports a tap to the menu reporter, and every action
 * except pin clears the selection afterwards, delete only once confirmed.
 */
package com.yandex.messaging.internal.view.input.selection;

import actions.MessageDeleter;

import android.animation.Animator;
import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.transition.TransitionManager;

import assertions.Assertions;

import ui.backkey.BackKeyDispatcher;
import com.yandex.alicekit.core.views.BackHandlingLinearLayout;
import com.yandex.bricks.Brick;
import com.yandex.messaging.AppResources;
import com.yandex.messaging.R;
import com.yandex.messaging.internal.LocalMessageRef;
import com.yandex.messaging.internal.ServerMessageRef;
import com.yandex.messaging.internal.TimeValue;
import com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter;
import com.yandex.messaging.internal.view.timeline.ChatViewConfig;
import com.yandex.messaging.internal.view.timeline.MessageMenu;
import com.yandex.messaging.internal.view.timeline.TimelineMessageActions;

import app.chat2.FocusKeyboardHider;

import chatselection.SelectionState;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

public class SelectionPanel extends Brick implements
        SelectionState.Listener, BackKeyDispatcher.OnBackClickListener,
        Animator.AnimatorListener, MessageSelectionManager.SelectionView {
    /**
     * Null while nothing is tracked; it is created on the first selection and closed once it
     * empties, on hide, or on detach.
     */
    @Nullable
    private MessageSelectionManager.SelectionStore controller;
    private final View copyButton;
    private final View deleteButton;
    private final View forwardButton;
    private final View replyButton;
    private final View shareButton;
    private final View pinButton;
    private final TextView counterView;
    /**
     * Pixel height of the input area; the panel is shifted down by this amount when hidden and
     * back to 0 when shown.
     */
    private final int panelHeight;
    private final BackHandlingLinearLayout panelView;
    /**
     * True from show or attach until the next counter update that finds a selection, so that
     * update skips the layout transition.
     */
    private boolean pendingShow;
    private final TimelineMessageActions messageRepository;
    private final SelectionState selectionState;
    private final MessageMenu timelineActions;
    private final MessageDeleter deleteListener;
    @Nullable
    private ForwardListener forwardListener;
    /**
     * Last forwardable value reported by the store, before listener and config gating.
     */
    private boolean storeForwardable;
    /**
     * Last second ref reported by the store.
     */
    @Nullable
    private ServerMessageRef storeSecondRef;
    @Nullable
    private ReplyListener replyListener;
    /**
     * Creates a new SelectionStore each time the panel needs one.
     */
    private final MessageSelectionManager controllerFactory;
    private final MessageMenuReporter menuReporter;
    /**
     * Its getForwardsEnabled flag is one of the three conditions that gate the forward button.
     */
    private final ChatViewConfig forwardAvailability;

    @Inject
    SelectionPanel(
            Activity activity,
            TimelineMessageActions messageRepository,
            SelectionState selectionState,
            MessageMenu timelineActions,
            MessageDeleter deleteListener,
            MessageSelectionManager controllerFactory,
            MessageMenuReporter menuReporter,
            ChatViewConfig forwardAvailability
    ) {
        this.messageRepository = messageRepository;
        this.selectionState = selectionState;
        this.timelineActions = timelineActions;
        this.deleteListener = deleteListener;
        this.controllerFactory = controllerFactory;
        this.menuReporter = menuReporter;
        this.forwardAvailability = forwardAvailability;

        Resources res = activity.getResources();
        panelHeight = res.getDimensionPixelSize(AppResources.dimen.chat_input_height);
        panelView = (BackHandlingLinearLayout) inflate(activity, R.layout.msg_b_selected_messages_panel);
        counterView = (TextView) panelView.findViewById(AppResources.ViewIds.text_counter);
        // The close button cancels the whole selection and reports how many messages were
        // selected.
        panelView.findViewById(AppResources.ViewIds.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SelectionPanel.this.cancelSelection();
            }
        });
        deleteButton = panelView.findViewById(AppResources.ViewIds.button_delete);
        forwardButton = panelView.findViewById(AppResources.ViewIds.button_forward);
        replyButton = panelView.findViewById(AppResources.ViewIds.button_reply);
        shareButton = panelView.findViewById(AppResources.ViewIds.button_share);
        copyButton = panelView.findViewById(AppResources.ViewIds.button_copy);
        pinButton = panelView.findViewById(AppResources.ViewIds.button_pin);
        panelView.setOnBackClickListener(this);

        // consume touch events so they don't reach the views below the panel
        panelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //noinspection ResultOfObjectAllocationIgnored
        new FocusKeyboardHider(panelView);
        panelView.requestFocus();
    }

    private void deleteSelected() {
        MessageSelectionManager.SelectionStore store = controller;
        Objects.requireNonNull(store);
        // The refs are copied before the confirmation dialog, so a confirmed delete acts on what
        // was selected at tap time.
        ServerMessageRef[] refs = store.getRefs();

        // The second runnable makes declining a no-op, which leaves the selection intact.
        timelineActions.confirmDelete(refs.length, new Runnable() {
            @Override
            public void run() {
                MessageDeleter deleter = deleteListener;
                Objects.requireNonNull(deleter);
                deleter.delete(refs);
                selectionState.clear();
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });

        // The tap is reported at once with the ref count, whether or not the user later confirms.
        menuReporter.multiselectMenuItemTap(MessageMenuReporter.Item.DELETE, refs.length);
    }

    /**
     * Uses distinct refs, unlike delete, which uses getRefs. It throws NullPointerException if
     * there is no store or no forward listener. The reported count is the number of distinct refs
     * forwarded.
     */
    private void forwardSelected() {
        MessageSelectionManager.SelectionStore store = controller;
        Objects.requireNonNull(store);
        ServerMessageRef[] refs = store.getDistinctRefs();

        ForwardListener listener = forwardListener;
        Objects.requireNonNull(listener);
        listener.forward(refs);
        selectionState.clear();
        menuReporter.multiselectMenuItemTap(MessageMenuReporter.Item.FORWARD, refs.length);
    }

    /**
     * Passes the ref to hideServerMessage and reports a count of 1, and unlike the other actions
     * it leaves the selection in place.
     */
    private void pinMessage(ServerMessageRef ref) {
        messageRepository.hideServerMessage(ref);
        menuReporter.multiselectMenuItemTap(MessageMenuReporter.Item.PIN, 1);
    }

    /**
     * Hands the ref bound in setSecondRef to the reply listener, then clears the selection.
     */
    private void replyToMessage(ServerMessageRef ref) {
        ReplyListener replyListener = this.replyListener;
        Objects.requireNonNull(replyListener);
        replyListener.reply(ref);
        selectionState.clear();
        menuReporter.multiselectMenuItemTap(MessageMenuReporter.Item.REPLY, 1);
    }

    /**
     * Reads from SelectionState rather than the store, and with nothing selected returns before
     * touching the repository, clearing or reporting.
     */
    private void shareSelected() {
        Set<TimeValue> refs = selectionState.getSelected();
        if (refs.isEmpty()) {
            return;
        }
        messageRepository.changeMessages(refs);
        selectionState.clear();
        menuReporter.multiselectMenuItemTap(MessageMenuReporter.Item.SHARE, refs.size());
    }

    /**
     * A disabled button is hidden and loses its click listener, so a gone button cannot fire a
     * stale action.
     */
    private void setActionButton(View button, boolean enabled, View.OnClickListener listener) {
        button.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (!enabled) {
            listener = null;
        }
        button.setOnClickListener(listener);
    }

    private void cancelSelection() {
        // Read before clearing, so the reported size reflects the selection being cancelled.
        Set<TimeValue> refs = selectionState.getSelected();
        int count = refs.size();
        selectionState.clear();
        menuReporter.multiselectMenuItemTap(MessageMenuReporter.Item.CANCEL, count);
    }

    /**
     * Same flow as share, but the selection goes to updateTranslationStates.
     */
    private void copySelected() {
        Set<TimeValue> refs = selectionState.getSelected();
        if (refs.isEmpty()) {
            return;
        }
        messageRepository.updateTranslationStates(refs);
        selectionState.clear();
        menuReporter.multiselectMenuItemTap(MessageMenuReporter.Item.COPY, refs.size());
    }

    /**
     * The flag toggles the share and copy buttons together; both are hidden and unwired when it is
     * false.
     */
    @Override
    public void setDeletable(boolean deletable) {
        shareButton.setVisibility(deletable ? View.VISIBLE : View.GONE);
        shareButton.setOnClickListener(deletable ? new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SelectionPanel.this.shareSelected();
            }
        } : null);
        copyButton.setVisibility(deletable ? View.VISIBLE : View.GONE);
        View.OnClickListener listener2;
        if (deletable) {
            listener2 = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    SelectionPanel.this.copySelected();
                }
            };
        } else {
            listener2 = null;
        }
        copyButton.setOnClickListener(listener2);
    }

    @Override
    public void updateCounter() {
        // The layout transition is skipped only for the first update after show or attach.
        if (!pendingShow) {
            TransitionManager.beginDelayedTransition(panelView);
        }
        // With no selection it returns before changing the text, so pendingShow stays set.
        if (!selectionState.hasSelection()) {
            return;
        }
        int counter = selectionState.getCount();
        // Counts above 99 are capped: 100 shows "99+", 99 shows "99".
        counterView.setText(counter > 99 ? "99+" : String.valueOf(counter));
        pendingShow = false;
    }

    /**
     * Re-evaluates the forward button from the cached store value, because the listener is one of
     * its gating conditions; with no store there is nothing to refresh.
     */
    public void setForwardListener(@Nullable ForwardListener listener) {
        forwardListener = listener;
        if (controller != null) {
            setForwardable(storeForwardable);
        }
    }

    /**
     * Re-applies the cached second ref so the reply button reflects the new listener.
     */
    public void setReplyListener(@Nullable ReplyListener listener) {
        replyListener = listener;
        if (controller != null) {
            setSecondRef(storeSecondRef);
        }
    }

    /**
     * Once the last message is deselected the store is closed and dropped, and the next onSelected
     * creates a fresh one.
     */
    @Override
    public void onDeselected(long id, LocalMessageRef ref) {
        if (controller != null) {
            controller.deselect(id);
            if (controller.isEmpty()) {
                controller.close();
                controller = null;
            }
        }
    }

    /**
     * Caches the raw value for setForwardListener. The button is shown only if the store allows
     * forwarding, a forward listener is set and the chat config enables forwards.
     */
    @Override
    public void setForwardable(boolean forwardable) {
        storeForwardable = forwardable;
        forwardable = forwardable && forwardListener != null && forwardAvailability.getForwardsEnabled();
        setActionButton(forwardButton, forwardable, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SelectionPanel.this.forwardSelected();
            }
        });
    }

    /**
     * Returning true consumes the back press after the selection is cleared.
     */
    @Override
    public boolean onBackClick() {
        selectionState.clear();
        return true;
    }

    @Override
    protected View getView() {
        return panelView;
    }

    /**
     * Creating the store here means a selection that starts after a hide or after the selection
     * emptied gets a new store.
     */
    @Override
    public void onSelected(long id, LocalMessageRef ref) {
        if (controller == null) {
            controller = controllerFactory.createStore(this);
        }
        controller.select(id, ref);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    /**
     * Hides the panel only if nothing is selected when the animation ends, so a selection made
     * during the slide-out keeps the panel visible.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        if (!selectionState.hasSelection()) {
            panelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Expects any previous store to have been closed on detach. With a selection already present,
     * the panel is placed on screen without animation and pendingShow is set so the following
     * updateCounter does not animate. Every selected item is then replayed into a new store.
     * Otherwise the panel is parked off screen by panelHeight.
     */
    @Override
    public void onBrickAttach() {
        super.onBrickAttach();
        Assertions.assertNull(controller);
        if (selectionState.hasSelection()) {
            panelView.setTranslationY(0);
            panelView.setVisibility(View.VISIBLE);
            pendingShow = true;
            controller = controllerFactory.createStore(this);
            List<SelectionState.Item> selected = selectionState.getItems();
            int i = 0;
            while (i < selected.size()) {
                SelectionState.Item item = selected.get(i);
                controller.select(item.id, item.ref);
                i++;
            }
            updateCounter();
        } else {
            panelView.setTranslationY(panelHeight);
            panelView.setVisibility(View.GONE);
        }
        selectionState.addListener(this);
    }

    /**
     * Closes the store before sliding the panel down; the panel becomes GONE in onAnimationEnd,
     * and this panel is set as the animation listener here.
     */
    @Override
    public void hide() {
        if (controller != null) {
            controller.close();
            controller = null;
        }
        ViewPropertyAnimator anim = panelView.animate().translationY(panelHeight);
        anim.setListener(this);
    }

    /**
     * Closes the store and stops any panel animation before unregistering from SelectionState.
     */
    @Override
    public void onBrickDetach() {
        super.onBrickDetach();
        if (controller != null) {
            controller.close();
            controller = null;
        }
        panelView.animate().cancel();
        selectionState.removeListener(this);
    }

    /**
     * The flag drives the delete button, which is shown only when a MessageDeleter was injected
     * and the flag is true.
     */
    @Override
    public void setCopyable(boolean enabled) {
        setActionButton(deleteButton, deleteListener != null && enabled, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SelectionPanel.this.deleteSelected();
            }
        });
    }

    /**
     * A non-null first ref shows the pin button and binds that ref into its click handler; null
     * hides the button.
     */
    @Override
    public void setFirstRef(@Nullable ServerMessageRef firstRef) {
        boolean enabled = firstRef != null;
        pinButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        pinButton.setOnClickListener(enabled ? new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SelectionPanel.this.pinMessage(firstRef);
            }
        } : null);
    }

    /**
     * Caches the ref so setReplyListener can re-apply it; the reply button needs both a listener
     * and a ref.
     */
    @Override
    public void setSecondRef(@Nullable ServerMessageRef ref) {
        storeSecondRef = ref;
        boolean enabled = replyListener != null && ref != null;
        replyButton.setVisibility(enabled  ? View.VISIBLE : View.GONE);
        replyButton.setOnClickListener(enabled ? new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SelectionPanel.this.replyToMessage(ref);
            }
        } : null);
    }

    /**
     * Sets pendingShow before animating up so the next counter update skips its transition, then
     * reports the menu opening with the chat request id.
     */
    @Override
    public void show() {
        pendingShow = true;
        panelView.setVisibility(View.VISIBLE);
        panelView.animate().translationY(0);
        menuReporter.multiselectMenuOpened(selectionState.getChatRequest().getRequestId());
    }
}
