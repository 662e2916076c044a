/*
 * Builds a string key for an AI bot icon by joining the icon's type and value with a hyphen, so an
 * icon with type A and value B gives "A-B". The public methods take either the network proto icon
 * or the internal entity icon, and each delegates to a private builder that uses that same format.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.core.net.entities.proto.message.AiBotActionIcon;
import com.yandex.messaging.internal.entities.AiBotAction;

public abstract class AiBotIconKeys {

    public static final String keyForActionIcon(AiBotActionIcon icon) {
        return buildActionIconKey(icon);
    }

    public static final String keyForIcon(AiBotAction.Icon icon) {
        return buildIconKey(icon);
    }

    private static final String buildActionIconKey(AiBotActionIcon icon) {
        return icon.getType() + "-" + icon.getValue();
    }

    private static final String buildIconKey(AiBotAction.Icon icon) {
        return icon.getType() + "-" + icon.getValue();
    }
}
