/*
 * Measures CPU ticks, thread counts and memory of configured processes and records them into
 * histograms and a broadcaster. startMonitoring registers a scheduler listener, and each
 * measurement-state change cancels any running task and starts a MeasurementTask on the background
 * executor, handing it this monitor as its callback. onMeasured records thread and memory values
 * at once, but CPU only as a delta against the snapshot and timestamp kept from the previous
 * round, so CPU needs two rounds after each start or reset. A period-elapsed event cancels the
 * task and drops that baseline while keeping the process discovery state.
 */
package app.dorrirel

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.dorrirel.measurement.MeasurementBroadcaster
import app.dorrirel.measurement.MeasurementScheduler
import app.dorrirel.measurement.MeasurementScheduler.MeasurementSchedulerListener
import app.dorrirel.measurement.MeasurementState
import com.yandex.pulse.ProcessCpuMonitoringParams
import com.yandex.pulse.processcpu.MeasurementTask
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Собирает характеристики утилизации процессов, аргументы для [взвешивания замеров][MeasurementBroadcaster], записывает их в [средства записи][HistogramBase].
 */
internal open class ProcessCpuMonitor(
    private val context: Context,
    private val measurementScheduler: MeasurementScheduler,
    private val backgroundExecutor: Executor,
    private val processCpuMonitoringParams: ProcessCpuMonitoringParams,
    private val measurementBroadcaster: MeasurementBroadcaster,
) : MeasurementTask.Callback2 {

    private val cpuReporter: TimedHistogramRecorder
    /**
     * Declared as TimedHistogramRecorder but built as LargeCpuHistogramReporter in init; it
     * receives the same tick and time values as cpuReporter under the .LARGE names.
     */
    private val largeCpuReporter: TimedHistogramRecorder
    private val threadCountReporter: ThreadCountRecorder
    private val memoryReporter: MemoryHistogramReporter

    /**
     * Множество ещё не найденных процессов, что отслеживаются.
     */
    private var undiscoveredProcesses: MutableSet<String>

    /**
     * Отображение найденных имен процессов по их PIDам.
     */
    private var discoveredProcesses: Map<String, Int> = emptyMap()

    /**
     * Хранилище замеров характеристик процессов с прошлой итерации.
     */
    private var previousProcessStats: Map<String, ProcessStatsSnapshot> = emptyMap()

    /**
     * Время прошлого записанного замера.
     */
    private var previousTimestamp: Long = -1

    /**
     * Текущая исполняемая задача, которая записывает замеры процессов.
     */
    private var currentTask: MeasurementTask? = null

    /**
     * Обрабатывает событие изменения состояния замера.
     */
    private val measurementListener = object : MeasurementSchedulerListener {
        // Only clears state; no task starts until the next state change, and that round again has
        // no CPU baseline.
        override fun onPeriodElapsed() {
            resetMeasurements()
        }

        override fun onMeasurementStateChanged(measurementState: MeasurementState) {
            // Each state change starts a fresh measurement, cancelling any task still running.
            startMeasurement(measurementState)
        }
    }

    init {
        this.cpuReporter = TimedHistogramRecorder()
        this.largeCpuReporter = LargeCpuHistogramReporter()
        this.threadCountReporter = ThreadCountRecorder()
        this.memoryReporter = MemoryHistogramReporter()
        this.undiscoveredProcesses = LinkedHashSet<String>()
        // Seeds the undiscovered set with every configured process name, so the first task looks
        // for all of them.
        loadProcessNames()
    }

    /**
     * Загружает множество с начальными именами процессов.
     */
    private fun loadProcessNames() {
        for (
        processName in processCpuMonitoringParams.processToHistogramBaseName.keys) {
            undiscoveredProcesses.add(processName)
        }
    }

    private fun cancelCurrentTask() {
        // Does nothing when no task is running.
        val currentTask = this.currentTask ?: return
        currentTask.cancel()
        this.currentTask = null
    }

    /**
     * Discovery state is kept, so processes already mapped to PIDs stay found after a reset; only
     * the CPU baseline and the task are dropped.
     */
    private fun clearState() {
        cancelCurrentTask()
        previousTimestamp = -1
        previousProcessStats = emptyMap()
    }

    private fun reportProcessCpu(
        processName: String,
        prevTicks: Long,
        nextTicks: Long,
        measureTimestamp: Long,
        measurementState: MeasurementState
    ) {
        val deltaTicks = nextTicks - prevTicks
        // Reads previousTimestamp before onMeasured overwrites it, so this is the time since the
        // prior round.
        val deltaTimestamp = measureTimestamp - previousTimestamp
        val intervalMs = getMeasurementIntervalMillis(measurementState)
        val histogramBaseName = processCpuMonitoringParams.processToHistogramBaseName[processName]
        // For base name Browser, a foreground charging state gives Browser.Foreground.Charging and
        // Browser.Foreground.LARGE.Charging, while a background state on battery gives
        // Browser.Background and Browser.Background.LARGE. The !! requires every measured process
        // to be a configured key.
        var historgramName =
            histogramBaseName!! + "." + (if (measurementState.foreground) "Foreground" else "Background")
        var largeHistogramName = historgramName + ".LARGE"
        if (measurementState.charging) {
            historgramName += ".Charging"
            largeHistogramName += ".Charging"
        }
        cpuReporter.recordRange(historgramName, deltaTicks, deltaTimestamp, intervalMs)
        largeCpuReporter.recordRange(largeHistogramName, deltaTicks, deltaTimestamp, intervalMs)
    }

    /**
     * Сбрасывает состояние монитора.
     */
    private fun resetMeasurements() {
        clearState()
    }

    override fun onMeasured(
        undiscovered: Set<String>,
        discovered: Map<String, Int>,
        processStats: Map<String, ProcessStatsSnapshot>,
        measureTimestamp: Long,
        measurementState: MeasurementState
    ) {
        // The callback marks the task finished; the returned sets replace the ones passed to it
        // and are handed to the next task.
        currentTask = null
        undiscoveredProcesses = undiscovered.toMutableSet()
        discoveredProcesses = discovered
        // No CPU is reported on the first round after start or reset, since there are no previous
        // ticks to subtract.
        if (previousTimestamp != -1L) {
            for (entry in processStats.entries) {
                val processName = entry.key
                val nextStats = entry.value
                val prevStats = previousProcessStats[processName]
                // A process needs a stored snapshot and ticks in both rounds; -1 means the stat
                // read gave no value, and a newly seen process waits one round.
                if (prevStats == null || prevStats.cpuTicks == -1L || nextStats.cpuTicks == -1L) {
                    continue
                }
                val nextTicks: Long = nextStats.cpuTicks
                reportProcessCpu(
                    processName,
                    prevStats.cpuTicks,
                    nextTicks,
                    measureTimestamp,
                    measurementState
                )
                measurementBroadcaster.reportCpuTicks(
                    processName,
                    prevStats.cpuTicks,
                    nextTicks,
                    measureTimestamp,
                    previousTimestamp,
                    measurementState
                )
            }
        }
        // Thread and memory values are absolute, so they are recorded every round, including the
        // first.
        for (entry in processStats.entries) {
            val processName = entry.key
            val stats = entry.value
            if (stats.threadCount != -1) {
                val histogramBaseName: String? = processCpuMonitoringParams.processToHistogramBaseName[processName]
                threadCountReporter.recordThreadCount(histogramBaseName!!, stats.threadCount)
                measurementBroadcaster.reportThreadCount(processName, stats.threadCount)
            }
            // Only privateMemory is checked because the reader sets all three memory values
            // together or not at all.
            if (stats.privateMemory != Long.Companion.MIN_VALUE) {
                val histogramBaseName = processCpuMonitoringParams.processToHistogramBaseName[processName]
                memoryReporter.recordMemory(
                    histogramBaseName!!,
                    stats.privateMemory,
                    stats.sharedMemory,
                    stats.totalMemory
                )
                measurementBroadcaster.reportMemoryCount(
                    processName, stats.privateMemory,
                    stats.sharedMemory, stats.totalMemory
                )
            }
        }
        // Saved last so the deltas above use the prior round; the whole map is replaced, so
        // processes missing this round lose their baseline.
        previousProcessStats = processStats
        previousTimestamp = measureTimestamp
    }

    /**
     * Open so a subclass can supply its own task; the task gets this monitor as its callback.
     */
    @VisibleForTesting
    open fun createMeasurementTask(
        undiscovered: Set<String>,
        discovered: Map<String, Int>,
        measurementState: MeasurementState
    ): MeasurementTask {
        return MeasurementTask(
            context,
            this,
            undiscovered,
            discovered,
            measurementState
        )
    }

    /**
     * Начинает исполнение записи замеров, помещает задачу в фоновый воркер-поток.
     */
    fun startMeasurement(measurementState: MeasurementState) {
        // The previous task is cancelled before the new one is stored, so currentTask only ever
        // points at the latest task.
        cancelCurrentTask()
        currentTask = createMeasurementTask(
            undiscoveredProcesses, discoveredProcesses,
            measurementState
        )
        currentTask!!.execute(backgroundExecutor)
    }

    fun startMonitoring() {
        // Nothing is measured until the scheduler reports a state change to this listener.
        measurementScheduler.addListener(measurementListener)
    }

    companion object {
        private val ONE_MINUTE_MILLIS: Long = TimeUnit.MINUTES.toMillis(1)

        private val ONE_HOUR_MILLIS: Long = TimeUnit.HOURS.toMillis(1)

        fun getOneHourMillis(): Long {
            return ONE_HOUR_MILLIS
        }

        fun getOneMinuteMillis(): Long {
            return ONE_MINUTE_MILLIS
        }

        /**
         * Производит расчет утилизации процессора.
         *
         * Фактически, высчитывает количество единиц времени, затраченное процессом, и выдает процент времени работы на процессоре.
         *
         * @param cpuTicks     количество затраченных единиц времени
         * @param timeDelta    временной промежуток
         * @param clockSpeedHz количество Гц для пересчета операций
         * @param numCores     количество ядер
         */
        @VisibleForTesting
        fun computeCpuUsage(
            cpuTicks: Long,
            timeDelta: Long,
            clockSpeedHz: Long,
            numCores: Long
        ): Long {
            // The result is in tenths of a percent. For example, 50 ticks at 100 Hz on 4 cores
            // over 1000 ms gives 1000*50*1000/100/4/1000 = 125. The multiplication is done first to
            // keep integer precision, and a timeDelta of 0 throws.
            return 1000 * cpuTicks * 1000 / clockSpeedHz / numCores / timeDelta
        }

        /**
         * Возвращает раширение для времени в зависимости от состояния замера.
         */
        @VisibleForTesting
        fun getMeasurementIntervalMillis(measurementState: MeasurementState): Long {
            // Foreground rounds map to 60000 ms and background ones to 3600000 ms; the value is
            // passed to both CPU recorders alongside the measured time span.
            return if (measurementState.foreground) getOneMinuteMillis() else getOneHourMillis()
        }
    }
}
