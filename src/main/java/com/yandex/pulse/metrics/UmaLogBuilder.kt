/*
 * Assembles one UmaProto log. The constructor sets the encoded client id, the channel, a base
 * system profile and one LibraryProto per library client. Callers then add histogram snapshots,
 * either device-level or keyed by library name, and may call fillSystemProfile to add screen, CPU,
 * field trial, display and network details. finish turns the accumulators into proto histograms,
 * placing each library's histograms at the same index as its client, and serialize then produces
 * the bytes. The companion object holds the filling helpers shared by the constructor and
 * fillSystemProfile.
 */
package com.yandex.pulse.metrics

import android.content.Context
import android.os.SystemClock
import com.google.protobuf.nano.ym.MessageNano
import com.yandex.pulse.AppResources
import histogram.HistogramNames
import metrics.histogram.HistogramSamples

/**
 * Class that in charge of building [UmaProto] and populating it with all fields.
 */
class UmaLogBuilder(private val context: Context,
                    clientId: String,
                    channelId: Int,
                    /**
                     * Index of the log store that this log is added to.
                     */
                    val group: Int,
                    private val clientInfo: ClientInfo?,
                    private val libraryClients: Array<LibraryClient>) {

    private val startTimeMs = SystemClock.elapsedRealtime()

    private val histograms = HistogramAccumulator()

    /**
     * Maps a library name to its accumulator; an entry is created only when addLibraryHistogram
     * first sees that name.
     */
    private val libraryHistograms = HashMap<String, HistogramAccumulator>()

    private val umaProto = UmaProto()

    private var finished = false

    private var systemProfileFilled = false

    /**
     * Library protos are built here, before any snapshot arrives, so that finish can reach each
     * client's proto by its index in libraryClients.
     */
    init {
        umaProto.clientId = HistogramNames.encodeClientId(clientId)
        umaProto.channelId = channelId

        umaProto.systemProfile = SystemProfile().also { systemProfile ->
            UmaLogFiller.fillSystemInfo(clientInfo, systemProfile)
        }

        UmaLogFiller.buildLibraryClients(libraryClients, umaProto)
    }

    private fun recordSnapshot(
        accumulator: HistogramAccumulator,
        histogramPrefix: String,
        histogramName: String,
        snapshot: HistogramSamples
    ) {
        accumulator.add(histogramPrefix, histogramName, snapshot)
    }

    /**
     * Must run before serialize, because until then umaProto carries no histograms.
     */
    fun finish() {
        finished = true

        // Populate the histograms.
        umaProto.histograms = histograms.build()

        // Attach the histograms accumulated for each library client.
        for (i in libraryClients.indices) {
            val client = libraryClients[i]

            // A library that never received a snapshot has no accumulator, so its LibraryProto
            // gets no histograms; if two clients share a name, both indexes get a build of the
            // same accumulator.
            libraryHistograms[client.getLibraryName()]?.let { histogramAccumulator ->
                umaProto.libraries[i].histograms = histogramAccumulator.build()
            }
        }
    }

    /**
     * Serializes whatever the proto holds at this moment; UmaLogWriter stores the bytes only when
     * they are non-empty.
     */
    fun serialize(): ByteArray = MessageNano.toByteArray(umaProto)

    /**
     * Fill the system profile proto.
     * @param networkChangeTracker The network connection tracker.
     */
    fun fillSystemProfile(networkChangeTracker: NetworkChangeTracker?) {
        // The helpers below create the hardware, cpu and extraInfo sub-messages when missing and
        // keep them otherwise, so fields set by fillSystemInfo in the constructor survive.
        systemProfileFilled = true
        val systemProfile = umaProto.systemProfile

        // Screen related fields.
        UmaLogFiller.fillScreenFields(context, clientInfo, systemProfile)

        // Fill in some OS related fields that may be missing from ClientInfo.
        UmaLogFiller.fillUnknownOs(systemProfile)

        // Fill in the field trial info.
        UmaLogFiller.buildExperimentList(clientInfo, systemProfile)

        UmaLogFiller.fillMemoryFields(context, systemProfile)

        // With a null tracker, the network fields stay as they were.
        networkChangeTracker?.fillProfile(systemProfile)
    }

    /**
     * Adds a histogram delta for an external library.
     *
     * @param libraryName is the library for which this delta is coming from.
     */
    fun addLibraryHistogram(
        libraryName: String,
        histogramPrefix: String,
        histogramName: String,
        snapshot: HistogramSamples
    ) {
        // The first snapshot for a library creates its accumulator, and later snapshots under the
        // same name merge into it.
        if (!libraryHistograms.containsKey(libraryName)) {
            libraryHistograms[libraryName] = HistogramAccumulator()
        }

        // The entry exists after the check above, so the non-null assertion holds.
        recordSnapshot(libraryHistograms[libraryName]!!, histogramPrefix, histogramName, snapshot)
    }

    /**
     * Adds the given histogram snapshot to the log.
     */
    fun addHistogram(
        histogramPrefix: String,
        histogramName: String,
        snapshot: HistogramSamples
    ) {
        recordSnapshot(histograms, histogramPrefix, histogramName, snapshot)
    }

    companion object UmaLogFiller {

        /**
         * Passes connection types 1 to 4 through unchanged and maps any other value to 0; for
         * example, 7 becomes 0.
         */
        private fun mapConnectionType(source: FieldTrialSource): Int {
            when (source.getConnectionType()) {
                1 -> return 1
                2 -> return 2
                3 -> return 3
                4 -> return 4
                else -> return 0
            }
        }

        /**
         * Runs from the constructor. Locale, hardware and OS fields come from DeviceInfo in every
         * case, while app id, version and connection type are set only when clientInfo is
         * non-null.
         */
        private fun fillSystemInfo(clientInfo: ClientInfo?, systemProfile: SystemProfile) {
            val locale = DeviceInfo.getLocale()
            systemProfile.locale = locale

            clientInfo?.also { ci ->
                systemProfile.appId = ci.getAppId()
                systemProfile.appVersion = ci.getAppVersion()
                systemProfile.connectionType = mapConnectionType(ci)
            }

            // hardware info
            systemProfile.hardware = systemProfile.hardware ?: SystemProfile.Hardware()
            systemProfile.hardware.also { osInfo ->
                osInfo.cpuArchitecture = DeviceInfo.getCpuAbiName()
                // Divides the total memory by 1024 twice with integer division, so 3221225472
                // becomes 3072 and any remainder is dropped.
                osInfo.systemRamMb = DeviceInfo.getTotalMemory() / 1024L / 1024L
                osInfo.model = DeviceInfo.getModel()
            }

            // OS info
            systemProfile.os = systemProfile.os ?: SystemProfile.Os()
            systemProfile.os.also { osInfo ->
                osInfo.name = "Android"
                osInfo.version = DeviceInfo.getOsVersion()
                osInfo.fingerprint = DeviceInfo.getFingerprint()
            }
        }

        private fun fillUnknownOs(systemProfile: SystemProfile) {
            // Keeps an existing hardware or cpu message, so the values written by fillSystemInfo
            // and fillMemoryFields are not lost.
            systemProfile.hardware = systemProfile.hardware ?: SystemProfile.Hardware()
            systemProfile.hardware.cpu = systemProfile.hardware.cpu ?: SystemProfile.Hardware.Cpu()
            systemProfile.hardware.cpu.also { osInfo ->
                osInfo.vendor = "unknown"
                // Vendor and signature are fixed values; only the processor count comes from the
                // device.
                osInfo.signature = 0
                osInfo.processorCount = DeviceInfo.getProcessorCount()
            }
        }

        private fun buildLibraryClients(
            libraryClients: Array<LibraryClient>,
            umaProto: UmaProto
        ) {
            // Sizes libraries one-to-one with libraryClients; each slot is filled in the loop, so
            // none is left null.
            umaProto.libraries = arrayOfNulls(libraryClients.size)
            for (i in libraryClients.indices) {
                val libraryClient = libraryClients[i]
                umaProto.libraries[i] = LibraryProto().also { uclient ->
                    uclient.client = LibraryClientProto().also { client ->
                        client.appId = libraryClient.getAppId()
                        client.appVersion = libraryClient.getAppVersion()
                        client.connectionType = mapConnectionType(libraryClient)
                        client.buildInfo = LibraryClientProto.BuildInfo().also { b ->
                            b.buildType = libraryClient.getBuildType()
                        }
                        fillLibraryHistograms(libraryClient, client)
                    }
                }
            }
        }

        /**
         * Writes screen width, height and density from DeviceInfo into the hardware message,
         * creating that message if it is absent.
         */
        private fun fillMemoryFields(
            context: Context,
            systemProfile: SystemProfile
        ) {
            systemProfile.hardware = systemProfile.hardware ?: SystemProfile.Hardware()
            systemProfile.hardware.also { osInfo ->
                osInfo.widthPixels = DeviceInfo.getWidthPixels(context)
                osInfo.heightPixels = DeviceInfo.getHeightPixels(context)
                osInfo.density = DeviceInfo.getDensity(context)
            }
        }

        /**
         * Encodes each name and value pair of the client's field trials with
         * HistogramNames.encodeName into a FieldTrial entry; when there are no trials, fieldTrials
         * is left unset.
         */
        private fun fillLibraryHistograms(libraryClient: LibraryClient, client: LibraryClientProto) {
            val histograms = libraryClient.getFieldTrials()
            if (histograms.isEmpty()) {
                return
            }

            val result = ArrayList<LibraryClientProto.FieldTrial>(histograms.size)
            for ((name, value) in histograms) {
                val neededHistogram = LibraryClientProto.FieldTrial().also { histo ->
                    histo.name = HistogramNames.encodeName(name)
                    histo.value = HistogramNames.encodeName(value)
                }
                result.add(neededHistogram)
            }

            client.fieldTrials = result.toTypedArray()
        }

        /**
         * Leaves fieldTrials untouched when clientInfo is null or reports no trials; otherwise it
         * replaces the array with one encoded entry per pair.
         */
        private fun buildExperimentList(clientInfo: ClientInfo?, systemProfile: SystemProfile) {
            if (clientInfo == null) {
                return
            }

            val experiments = clientInfo.getFieldTrials()
            if (experiments.isEmpty()) {
                return
            }

            val result = ArrayList<SystemProfile.FieldTrial>(experiments.size)
            for ((name, value) in experiments) {
                SystemProfile.FieldTrial().also { trialProto ->
                    trialProto.name = HistogramNames.encodeName(name)
                    trialProto.value = HistogramNames.encodeName(value)
                    result.add(trialProto)
                }
            }

            systemProfile.fieldTrials = result.toTypedArray()
        }

        private fun fillScreenFields(context: Context, clientInfo: ClientInfo?, systemProfile: SystemProfile) {
            // screen related fields.
            systemProfile.extraInfo = systemProfile.extraInfo ?: SystemProfile.ExtraInfo()
            // App platform, build type and flavor are copied only when clientInfo is present,
            // while formFactor and sdkVersion below are written in every case.
            clientInfo?.also { ci ->
                systemProfile.extraInfo.also { screenFields ->
                    screenFields.appPlatform = ci.getAppPlatform()
                    screenFields.buildType = ci.getBuildType()
                    screenFields.appFlavor = ci.getAppFlavor()
                }
            }
            // formFactor is 1 when the screen width bucket resource is below 2 and 2 otherwise;
            // for example, bucket 1 gives 1 and bucket 3 gives 2.
            systemProfile.extraInfo.also { screenFields ->
                screenFields.formFactor = if (context.resources.getInteger(AppResources.integer.me_min_screen_width_bucket) < 2) 1 else 2
                screenFields.sdkVersion = "PulseSDK 4.5.0"
            }
        }
    }
}
