/*
 * Declares one callback, onSchedule, that receives a schedule action as its event.
 */
package quark.callbacks;

import com.yandex.quark.alice.actions.schedule.AliceScheduleAction;

public interface OnScheduleCallback {

  void onSchedule(AliceScheduleAction event);
}
