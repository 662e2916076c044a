/*
 * Describes an add-participant button as a title flow, a visibility flow and a click action. A
 * companion object supplies the title string resource and creates the AddParticipantButtonImpl.
 */
package com.yandex.messaging.ui.chatinfo.participants.button;

import com.yandex.messaging.R;

import kotlinx.coroutines.flow.Flow;

public interface AddParticipantButton2 {
  public static final Companion2 Companion = Companion2.INSTANCE;

  Flow getTitleFlow();

  Flow getVisibleFlow();

  void onClick();

  public static final class Companion2 {
    static final Companion2 INSTANCE = new Companion2();

    private static final int titleRes = R.string.mesaging_chat_info_add_member_or_admin;

    private Companion2() {
    }

    /**
     * Returns a new instance on every call.
     */
    public final AddParticipantButton2 createButton() {
      return new AddParticipantButtonImpl();
    }

    public static final int getTitleRes() {
      return titleRes;
    }
  }
}
