/*
 * Packs the services that timeline view holders use into one TimelineDependencies object. The
 * class is abstract and has a single member, the static create, which takes forty-five arguments
 * (arg0 to arg44). create passes them by position to the TimelineDependencies constructor, so
 * arg0, the ViewGroup, goes first and arg44, the SuggestsProvider.Factory, goes last. Any change
 * to that constructor's parameter list has to be mirrored here in the same order.
 */
package com.yandex.messaging.internal.view.timeline;

import android.view.ViewGroup;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.analytics.msgsent.MessageSentReporter;
import com.yandex.messaging.analytics.msgsent.SendTimeProfiler;
import com.yandex.messaging.formatting.SpanFormatterFactory;
import com.yandex.messaging.formatting.SpanFormatter;
import com.yandex.messaging.internal.ChatSubscriptions;
import com.yandex.messaging.internal.EditableSpanHighlighter;
import com.yandex.messaging.internal.TechMessageTextProvider;
import com.yandex.messaging.internal.UnsupportedMessagePresenter;
import com.yandex.messaging.internal.UnsupportedMessageReporter;
import com.yandex.messaging.internal.AttachmentAccessChecker;
import com.yandex.messaging.internal.auth.AuthorizationObservable;
import com.yandex.messaging.internal.calls.CallAvailabilityChecker;
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider;
import com.yandex.messaging.internal.net.file.FileCacheManager;
import com.yandex.messaging.internal.net.file.FileProgressObservable;
import com.yandex.messaging.internal.view.timeline.poll.PollRecentVotersBrick;
import com.yandex.messaging.sdk.SdkFeatures;

import app.attachments3.FileSupportChecker;
import playback.AudioPlaybackController;
import audio.playback.PlayerHolder;
import app.chat.files.FileIconResolver;
import app.chat.ui2.ChatView;
import app.common.ClipboardController;
import app.common.DateFormatter;
import app.common.SizeCalculator;
import app.factories.CoroutineDispatchers;
import app.factories.ScopeProvider;
import app.contacts2.SystemContactsProvider;
import app.navigation3.Router;
import polling.PollStatsRepository;
import polling.PollStatsRequest;
import diskspace.AskDiskSpaceDialog;
import upload.ChatUploadController;
import app.di.timeline.MessageDecorationsController;

import experiments.ExperimentConfig;

import dagger.Lazy;
import dagger.internal.Factory;

import suggests.SuggestsProvider;

@SuppressWarnings("ALL")
public abstract class MessageViewHolderFactory implements Factory<TimelineDependencies> {
  /**
   * arg14, arg25, arg26 and arg43 are raw Lazy with no type argument, so this method accepts any
   * Lazy in those slots. The compiler cannot check at this call what they wrap.
   */
  public static TimelineDependencies create(ViewGroup arg0, AppMetricaReporter arg1, Router arg2,
      AuthorizationObservable arg3, ExperimentConfig arg4, SendTimeProfiler arg5,
      MessageSentReporter arg6, FileProgressObservable arg7, MessageDecorationsController.Factory2 arg8, SpanFormatter arg9,
      SpanFormatterFactory arg10, UserDisplayNameProvider arg11, FileIconResolver arg12,
      EditableSpanHighlighter arg13, Lazy arg14, DateFormatter arg15,
      ScopeProvider arg16, ChatSubscriptions arg17, SizeCalculator arg18,
      CallAvailabilityChecker arg19, Object arg20, TechMessageTextProvider arg21,
      ChatUploadController arg22, AskDiskSpaceDialog arg23, FileCacheManager arg24,
      Lazy arg25, Lazy arg26, PollStatsRepository arg27,
      PollRecentVotersBrick arg28, PollStatsRequest arg29, PlayerHolder arg30,
      AudioPlaybackController arg31, ChatView arg32, UnsupportedMessagePresenter arg33,
      UnsupportedMessageReporter arg34, SystemContactsProvider.SystemContactsRecords arg35, ClipboardController arg36,
      SdkFeatures arg37, FileSupportChecker arg38, AttachmentAccessChecker arg39,
      TimelineOffsetCalculator arg40, BotActionAnalytics arg41, CoroutineDispatchers arg42,
      Lazy arg43, SuggestsProvider.Factory arg44) {
    // arg20 is declared as Object and cast to GuidCopier here. Passing any other type throws
    // ClassCastException at this line instead of failing at compile time, while a null arg20
    // passes the cast unchanged.
    return new TimelineDependencies(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, (GuidCopier) arg20, arg21, arg22, arg23, arg24, arg25, arg26, arg27, arg28, arg29, arg30, arg31, arg32, arg33, arg34, arg35, arg36, arg37, arg38, arg39, arg40, arg41, arg42, arg43, arg44);
  }
}
