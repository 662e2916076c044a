/*
 * Stores the objects that timeline message holders are built with and hands each one back
 * unchanged through accessors. The constructor only assigns its arguments. Nothing is created,
 * checked or wrapped here, so each accessor returns exactly the reference that was passed in, and
 * several accessors return the same field. TimelineViewHolderComponentImpl builds one instance per
 * component and passes it to every holder that component makes, so those holders share each object
 * held here. The Lazy fields are handed out unresolved: the object behind one is made only when
 * something calls get() on it.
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

import suggests.SuggestsProvider;

/**
 * What every timeline view holder is built with: the 45 objects MessageViewHolderFactory passes,
 * in its order. Written from the view holders, with the accessors they call under the names they
 * use; where a holder names one object two ways (a Kotlin property and a call, or another word),
 * both lead to the same field: the parent view (container, parentView, context), the experiment
 * config (experiments, experimentsConfig, featureFlags, adminsSearchManager), the file cache
 * (fileLoader), the decorations factory (decorationsControllerFactory), the scope provider
 * (scopes), the offset calculator (spacingProvider, suggestsMetrics).
 */
@SuppressWarnings("rawtypes")
public class TimelineDependencies {
    /**
     * The component fills this from its Builder's containerView, so every holder built by one
     * component sees the same parent ViewGroup.
     */
    private final ViewGroup container;
    private final AppMetricaReporter reporter;
    private final Router navigator;
    private final AuthorizationObservable authorizationObservable;
    private final ExperimentConfig experimentConfig;
    private final SendTimeProfiler sendTimeProfiler;
    private final MessageSentReporter messageSentReporter;
    private final FileProgressObservable fileProgressObservable;
    /**
     * The component builds one decorations factory from its reactions, starred, ephemeral and
     * thread-counter factories. Holders that share this object therefore share those factories
     * too.
     */
    private final MessageDecorationsController.Factory2 decorationsFactory;
    private final SpanFormatter spannableFormatter;
    private final SpanFormatterFactory spanFormatterFactory;
    private final UserDisplayNameProvider displayNameProvider;
    private final FileIconResolver fileIconResolver;
    private final EditableSpanHighlighter editableSpanHighlighter;
    /**
     * The component passes DoubleCheck.lazy over a cached provider here. The ImageManager is
     * therefore made at the first get() on this Lazy, and every later get() returns that same
     * manager.
     */
    private final Lazy imageManager;
    private final DateFormatter dateFormatter;
    private final ScopeProvider scopeProvider;
    private final ChatSubscriptions chatSubscriptions;
    private final SizeCalculator imageSizeCalculator;
    private final CallAvailabilityChecker callAvailabilityChecker;
    private final GuidCopier guidCopier;
    private final TechMessageTextProvider techMessageTextProvider;
    private final ChatUploadController chatUploadController;
    private final AskDiskSpaceDialog askDiskSpaceDialog;
    /**
     * This comes from the screen's FileCacheManager provider. The component calls that provider
     * again to build the CachedFileChecker inside attachmentAccessChecker, so the two are one
     * object only if the provider returns one instance.
     */
    private final FileCacheManager fileCacheManager;
    private final Lazy aiBotExperiment;
    private final Lazy suggestsExperiment;
    private final PollStatsRepository pollStats;
    /**
     * The component builds this once around a single PollRecentVotersView. Every holder that reads
     * votersBrick() gets the same brick and the same view.
     */
    private final PollRecentVotersBrick votersBrick;
    private final PollStatsRequest statsSource;
    private final PlayerHolder playerHolder;
    private final AudioPlaybackController playlistFactory;
    private final ChatView chatView;
    private final UnsupportedMessagePresenter unsupportedMessagePresenter;
    private final UnsupportedMessageReporter unsupportedMessageReporter;
    private final SystemContactsProvider.SystemContactsRecords systemRecordsCursor;
    private final ClipboardController clipboardController;
    private final SdkFeatures messagingConfiguration;
    private final FileSupportChecker fileSupportChecker;
    private final AttachmentAccessChecker attachmentAccessChecker;
    private final TimelineOffsetCalculator spacingProvider;
    private final BotActionAnalytics botActionAnalytics;
    private final CoroutineDispatchers dispatchers;
    private final Lazy aiBotActionsExperiment;
    private final SuggestsProvider.Factory suggestsProviderFactory;

    /**
     * Stores each argument in the field at the same position, without checks, so a null argument
     * shows up only when a holder uses it. The four Lazy parameters are raw, so the compiler
     * cannot tell them apart. Only their position decides which field each one fills, and callers
     * must keep this order exactly.
     */
    public TimelineDependencies(ViewGroup container,
            AppMetricaReporter reporter,
            Router navigator,
            AuthorizationObservable authorizationObservable,
            ExperimentConfig experimentConfig,
            SendTimeProfiler sendTimeProfiler,
            MessageSentReporter messageSentReporter,
            FileProgressObservable fileProgressObservable,
            MessageDecorationsController.Factory2 decorationsFactory,
            SpanFormatter spannableFormatter,
            SpanFormatterFactory spanFormatterFactory,
            UserDisplayNameProvider displayNameProvider,
            FileIconResolver fileIconResolver,
            EditableSpanHighlighter editableSpanHighlighter,
            Lazy imageManager,
            DateFormatter dateFormatter,
            ScopeProvider scopeProvider,
            ChatSubscriptions chatSubscriptions,
            SizeCalculator imageSizeCalculator,
            CallAvailabilityChecker callAvailabilityChecker,
            GuidCopier guidCopier,
            TechMessageTextProvider techMessageTextProvider,
            ChatUploadController chatUploadController,
            AskDiskSpaceDialog askDiskSpaceDialog,
            FileCacheManager fileCacheManager,
            Lazy aiBotExperiment,
            Lazy suggestsExperiment,
            PollStatsRepository pollStats,
            PollRecentVotersBrick votersBrick,
            PollStatsRequest statsSource,
            PlayerHolder playerHolder,
            AudioPlaybackController playlistFactory,
            ChatView chatView,
            UnsupportedMessagePresenter unsupportedMessagePresenter,
            UnsupportedMessageReporter unsupportedMessageReporter,
            SystemContactsProvider.SystemContactsRecords systemRecordsCursor,
            ClipboardController clipboardController,
            SdkFeatures messagingConfiguration,
            FileSupportChecker fileSupportChecker,
            AttachmentAccessChecker attachmentAccessChecker,
            TimelineOffsetCalculator spacingProvider,
            BotActionAnalytics botActionAnalytics,
            CoroutineDispatchers dispatchers,
            Lazy aiBotActionsExperiment,
            SuggestsProvider.Factory suggestsProviderFactory) {
        this.container = container;
        this.reporter = reporter;
        this.navigator = navigator;
        this.authorizationObservable = authorizationObservable;
        this.experimentConfig = experimentConfig;
        this.sendTimeProfiler = sendTimeProfiler;
        this.messageSentReporter = messageSentReporter;
        this.fileProgressObservable = fileProgressObservable;
        this.decorationsFactory = decorationsFactory;
        this.spannableFormatter = spannableFormatter;
        this.spanFormatterFactory = spanFormatterFactory;
        this.displayNameProvider = displayNameProvider;
        this.fileIconResolver = fileIconResolver;
        this.editableSpanHighlighter = editableSpanHighlighter;
        this.imageManager = imageManager;
        this.dateFormatter = dateFormatter;
        this.scopeProvider = scopeProvider;
        this.chatSubscriptions = chatSubscriptions;
        this.imageSizeCalculator = imageSizeCalculator;
        this.callAvailabilityChecker = callAvailabilityChecker;
        this.guidCopier = guidCopier;
        this.techMessageTextProvider = techMessageTextProvider;
        this.chatUploadController = chatUploadController;
        this.askDiskSpaceDialog = askDiskSpaceDialog;
        this.fileCacheManager = fileCacheManager;
        this.aiBotExperiment = aiBotExperiment;
        this.suggestsExperiment = suggestsExperiment;
        this.pollStats = pollStats;
        this.votersBrick = votersBrick;
        this.statsSource = statsSource;
        this.playerHolder = playerHolder;
        this.playlistFactory = playlistFactory;
        this.chatView = chatView;
        this.unsupportedMessagePresenter = unsupportedMessagePresenter;
        this.unsupportedMessageReporter = unsupportedMessageReporter;
        this.systemRecordsCursor = systemRecordsCursor;
        this.clipboardController = clipboardController;
        this.messagingConfiguration = messagingConfiguration;
        this.fileSupportChecker = fileSupportChecker;
        this.attachmentAccessChecker = attachmentAccessChecker;
        this.spacingProvider = spacingProvider;
        this.botActionAnalytics = botActionAnalytics;
        this.dispatchers = dispatchers;
        this.aiBotActionsExperiment = aiBotActionsExperiment;
        this.suggestsProviderFactory = suggestsProviderFactory;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ViewGroup getParentView() {
        return container;
    }

    public ViewGroup parentView() {
        return container;
    }

    /**
     * Despite its name, this returns the container ViewGroup, not a Context. A holder that needs a
     * Context must take it from this view.
     */
    public ViewGroup getContext() {
        return container;
    }

    public ViewGroup context() {
        return container;
    }

    /**
     * This is the screen's reporter. The component calls the same reporter provider to build
     * MessageSentReporter, UnsupportedMessageReporter and BotActionAnalytics.
     */
    public AppMetricaReporter getReporter() {
        return reporter;
    }

    public Router navigator() {
        return navigator;
    }

    public AuthorizationObservable authorizationObservable() {
        return authorizationObservable;
    }

    /**
     * This is the screen's ExperimentConfig. The component calls the same provider to build
     * TechMessageTextProvider and AttachmentAccessChecker.
     */
    public ExperimentConfig getExperimentConfig() {
        return experimentConfig;
    }

    public ExperimentConfig experimentConfig() {
        return experimentConfig;
    }

    public ExperimentConfig experimentsConfig() {
        return experimentConfig;
    }

    public ExperimentConfig experiments() {
        return experimentConfig;
    }

    public ExperimentConfig getFeatureFlags() {
        return experimentConfig;
    }

    public ExperimentConfig featureFlags() {
        return experimentConfig;
    }

    public ExperimentConfig getAdminsSearchManager() {
        return experimentConfig;
    }

    public SendTimeProfiler sendTimeProfiler() {
        return sendTimeProfiler;
    }

    /**
     * The component builds one of these per component on the screen's reporter, so all holders of
     * a component report through this shared instance.
     */
    public MessageSentReporter messageSentReporter() {
        return messageSentReporter;
    }

    public FileProgressObservable getFileProgressObservable() {
        return fileProgressObservable;
    }

    public FileProgressObservable fileProgressObservable() {
        return fileProgressObservable;
    }

    public MessageDecorationsController.Factory2 getDecorationsFactory() {
        return decorationsFactory;
    }

    public MessageDecorationsController.Factory2 decorationsControllerFactory() {
        return decorationsFactory;
    }

    public SpanFormatter spannableFormatter() {
        return spannableFormatter;
    }

    public SpanFormatterFactory spanFormatterFactory() {
        return spanFormatterFactory;
    }


    public UserDisplayNameProvider displayNameProvider() {
        return displayNameProvider;
    }

    public FileIconResolver getFileIconResolver() {
        return fileIconResolver;
    }

    public FileIconResolver fileIconResolver() {
        return fileIconResolver;
    }

    public EditableSpanHighlighter editableSpanHighlighter() {
        return editableSpanHighlighter;
    }

    /**
     * Hands out the Lazy itself. Because the type is raw, get() yields Object, and the caller must
     * cast it to the image manager type it expects.
     */
    public Lazy imageManager() {
        return imageManager;
    }

    /**
     * This is the screen's ScopeProvider. Inside decorationsFactory, the component also gives it
     * to the starred-message overlay factory and the thread counter anchor factory.
     */
    public ScopeProvider scopeProvider() {
        return scopeProvider;
    }

    public ScopeProvider scopes() {
        return scopeProvider;
    }

    /**
     * The component makes this with LooperDispatcherFactory.newInstance and caches it, so every
     * holder of one component subscribes through this one object.
     */
    public ChatSubscriptions chatSubscriptions() {
        return chatSubscriptions;
    }


    /**
     * Although typed as SizeCalculator, from the component this is the ImageSizeCalculator built
     * on the Context and the SDK preferences.
     */
    public SizeCalculator getImageSizeCalculator() {
        return imageSizeCalculator;
    }

    public CallAvailabilityChecker getCallAvailabilityChecker() {
        return callAvailabilityChecker;
    }

    /**
     * Built once per component from the Context, the messenger environment and the clipboard
     * controller.
     */
    public GuidCopier getGuidCopier() {
        return guidCopier;
    }

    public ChatUploadController chatUploadController() {
        return chatUploadController;
    }

    /**
     * Built once per component on the Activity, the Router, the coroutine dispatchers and
     * ChatActions.
     */
    public AskDiskSpaceDialog askDiskSpaceDialog() {
        return askDiskSpaceDialog;
    }

    public FileCacheManager getFileCacheManager() {
        return fileCacheManager;
    }

    public FileCacheManager fileLoader() {
        return fileCacheManager;
    }

    /**
     * This returns the Lazy unresolved. The experiment value behind it is computed on the first
     * get(), not when this accessor is called.
     */
    public Lazy aiBotExperiment() {
        return aiBotExperiment;
    }

    public Lazy suggestsExperiment() {
        return suggestsExperiment;
    }

    public Lazy getAiBotActionsExperiment() {
        return aiBotActionsExperiment;
    }

    public Lazy getAiBotActionsAltExperiment() {
        return suggestsExperiment;
    }

    /**
     * Reads poll statistics from the PollStore over the app database, using the coroutine
     * dispatchers.
     */
    public PollStatsRepository pollStats() {
        return pollStats;
    }

    public PollRecentVotersBrick votersBrick() {
        return votersBrick;
    }

    /**
     * Requests poll info through PollInfoFetcher, which works over the Connection of the
     * authorized component.
     */
    public PollStatsRequest statsSource() {
        return statsSource;
    }

    public PlayerHolder getPlayerHolder() {
        return playerHolder;
    }

    /**
     * Built once per component from the messenger cache storage, ChatActions and the voice file
     * loader.
     */
    public AudioPlaybackController getPlaylistFactory() {
        return playlistFactory;
    }

    public ChatView getChatView() {
        return chatView;
    }

    /**
     * Built once per component on the Context and the display name provider.
     */
    public UnsupportedMessagePresenter getUnsupportedMessagePresenter() {
        return unsupportedMessagePresenter;
    }

    /**
     * Built once per component. It receives the backend compatibility monitor as a Lazy, so the
     * monitor is built only on its first use.
     */
    public UnsupportedMessageReporter getUnsupportedMessageReporter() {
        return unsupportedMessageReporter;
    }

    /**
     * Returns the FileSupportChecker field. The component builds AttachmentAccessChecker from the
     * same provider.
     */
    public FileSupportChecker fileAccessPolicy() {
        return fileSupportChecker;
    }

    public SdkFeatures messagingConfiguration() {
        return messagingConfiguration;
    }

    public TimelineOffsetCalculator getSpacingProvider() {
        return spacingProvider;
    }

    public TimelineOffsetCalculator suggestsMetrics() {
        return spacingProvider;
    }

    public SuggestsProvider.Factory suggestsProviderFactory() {
        return suggestsProviderFactory;
    }


}
