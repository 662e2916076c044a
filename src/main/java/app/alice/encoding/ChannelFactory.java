/*
 * Wires a socket factory into Dagger from five providers: a sync action, a string, a reporter, a
 * report sender and account types. create stores the providers, get resolves each of them and
 * hands the values to newInstance, which builds a new object every time.
 */
package app.alice.encoding;

import com.yandex.messaging.AppMetricaReporter;
import app.report.ReportSender;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for XivaSocketFactory; a plain String is injected, so its binding must be unique
 * or qualified in the graph.
 */
public final class ChannelFactory implements Factory<XivaSocketFactory> {
    private final Provider<ChatSyncIfAllowedAction> chatSyncProvider;
    /**
     * The String is passed through as the second constructor argument with no checks here, so
     * whatever value the graph supplies, empty included, reaches the socket factory as is.
     */
    private final Provider<String> stringProvider;
    private final Provider<AppMetricaReporter> reporterProvider;
    private final Provider<ReportSender> reportSenderProvider;
    /**
     * ComponentFactory in this package builds AccountTypes from a reporter, dispatchers and a
     * network client.
     */
    private final Provider<AccountTypes> accountTypesProvider;

    private ChannelFactory(Provider<ChatSyncIfAllowedAction> chatSyncProvider, Provider<String> stringProvider, Provider<AppMetricaReporter> reporterProvider, Provider<ReportSender> reportSenderProvider, Provider<AccountTypes> accountTypesProvider) {
        this.chatSyncProvider = chatSyncProvider;
        this.stringProvider = stringProvider;
        this.reporterProvider = reporterProvider;
        this.reportSenderProvider = reportSenderProvider;
        this.accountTypesProvider = accountTypesProvider;
    }

    @Override // javax.inject.Provider
    public XivaSocketFactory get() {
        // Argument order follows the XivaSocketFactory constructor: sync action, string, reporter,
        // report sender, account types.
        return newInstance(chatSyncProvider.get(), stringProvider.get(), reporterProvider.get(), reportSenderProvider.get(), accountTypesProvider.get());
    }

    /**
     * The only way to obtain a ChannelFactory, since the constructor is private; providers are
     * kept unresolved until get.
     */
    public static ChannelFactory create(Provider<ChatSyncIfAllowedAction> chatSyncProvider, Provider<String> stringProvider, Provider<AppMetricaReporter> reporterProvider, Provider<ReportSender> reportSenderProvider, Provider<AccountTypes> accountTypesProvider) {
        return new ChannelFactory(chatSyncProvider, stringProvider, reporterProvider, reportSenderProvider, accountTypesProvider);
    }

    /**
     * Constructs XivaSocketFactory without providers, passing arguments through unchanged.
     */
    public static XivaSocketFactory newInstance(ChatSyncIfAllowedAction chatSyncProvider, String stringProvider, AppMetricaReporter reporterProvider, ReportSender reportSenderProvider, AccountTypes accountTypesProvider) {
        return new XivaSocketFactory(chatSyncProvider, stringProvider, reporterProvider, reportSenderProvider, accountTypesProvider);
    }
}
