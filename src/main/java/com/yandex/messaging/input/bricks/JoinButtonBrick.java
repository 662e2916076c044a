/*
 * Shows a single button, labelled with the join string, in the chat input area; tapping it asks
 * JoinController to join. The view is inflated once in the constructor, which also places the
 * selection panel into the view's slot. On each attach, the brick logs that the view was shown and
 * sets the shared input height to the button height dimension.
 */
package com.yandex.messaging.input.bricks;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.yandex.bricks.Brick;
import com.yandex.bricks.BrickSlotView;
import com.yandex.messaging.R;
import com.yandex.messaging.analytics.ViewShownLogger;
import com.yandex.messaging.chat.join.JoinController;
import com.yandex.messaging.internal.view.chat.ChatInputHeightState;
import com.yandex.messaging.internal.view.input.selection.SelectionPanel;

import javax.inject.Inject;

public class JoinButtonBrick extends Brick {

    private final JoinController joinController;

    private final ViewShownLogger analytics;

    private final ChatInputHeightState heightState;

    private final Resources resources;

    /**
     * Inflated once and returned by getView on every attach.
     */
    private final View joinView;

    @Inject
    JoinButtonBrick(Activity activity, final ViewShownLogger analytics, SelectionPanel selectionPanel, JoinController joinController, ChatInputHeightState heightState) {
        this.joinController = joinController;
        this.analytics = analytics;
        this.heightState = heightState;
        this.resources = activity.getResources();
        this.joinView = inflate(activity, R.layout.msg_b_input_single_button);
        TextView joinButton = joinView.findViewById(R.id.messaging_input_button);
        joinButton.setText(R.string.chat_join_button);
        // The lambda reads the field, which is already set above, so a click always reaches the
        // injected controller.
        joinButton.setOnClickListener(v -> this.joinController.join());
        selectionPanel.insertInto((BrickSlotView) joinView.findViewById(R.id.messaging_input_slot));
    }

    @Override
    protected View getView() {
        return joinView;
    }

    @Override
    public void onBrickAttach() {
        super.onBrickAttach();
        analytics.logShown(joinView, "join");
        // Runs on every attach, so the shared height is reset to the button dimension each time
        // this brick is attached.
        heightState.setHeight(this.resources.getDimensionPixelSize(R.dimen.chat_input_button_height));
    }
}
