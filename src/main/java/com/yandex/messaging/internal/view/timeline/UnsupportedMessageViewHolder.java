/*
 * Timeline row whose text comes from UnsupportedMessagePresenter rather than from the message
 * itself. bind lets the base class bind, sets the row status to the message time and subscribes to
 * the presenter with the message's author id. It also calls reportUnsupportedAsync. Text then
 * reaches textView through onText. unbind closes the presenter subscription opened by bind.
 */
package com.yandex.messaging.internal.view.timeline;

import android.widget.TextView;

import com.yandex.messaging.AppResources;
import com.yandex.messaging.R;
import com.yandex.messaging.internal.UnsupportedMessagePresenter;
import com.yandex.messaging.internal.UnsupportedMessageReporter;
import com.yandex.messaging.internal.storage.MessageCursor;

import subscriptions.Subscription2;

import app.ui.util.ViewInflater;

import javax.inject.Inject;

public class UnsupportedMessageViewHolder extends MessageViewHolder implements UnsupportedMessagePresenter.TextListener {
    public static final int LAYOUT_ID = R.layout.msg_vh_chat_unsupported_message_item;
    private final UnsupportedMessageReporter markerController;
    private final UnsupportedMessagePresenter presenter;
    private final TextView textView;
    /**
     * Holds the presenter subscription from bind until unbind, and is null while the row is
     * unbound.
     */
    private Subscription2 chatSubscription;

    @Inject
    public UnsupportedMessageViewHolder(TimelineDependencies viewHolderDependencies) {
        super(false, ViewInflater.inflate(viewHolderDependencies.getContext(), R.layout.msg_vh_chat_unsupported_message_item), viewHolderDependencies);
        // Unlike the removed-message row, the TextView here is a child of the layout, so it is
        // found by id instead of being cast from itemView.
        this.textView = (TextView) ViewInflater.findView(itemView, AppResources.ViewIds.unsupported_message_text);
        this.presenter = viewHolderDependencies.getUnsupportedMessagePresenter();
        this.markerController = viewHolderDependencies.getUnsupportedMessageReporter();
    }

    @Override
    public void bind(MessageCursor cursor, MessageState state) {
        super.bind(cursor, state);
        setState(StatusValue.ofNumber(cursor.getTime()));
        // The message's author id goes to the presenter, and this holder is registered as the
        // TextListener that receives the resulting text.
        this.chatSubscription = this.presenter.subscribe(this, cursor.getAuthorId());
        // This is called on every bind, including when a recycled row is bound again.
        this.markerController.reportUnsupportedAsync();
    }

    @Override
    public void unbind() {
        super.unbind();
        // The null check lets unbind run on a holder that was never bound, and clearing the field
        // afterwards makes a second unbind do nothing.
        if (this.chatSubscription != null) {
            this.chatSubscription.close();
            this.chatSubscription = null;
        }
    }

    @Override
    public void onText(CharSequence text) {
        this.textView.setText(text);
    }
}
