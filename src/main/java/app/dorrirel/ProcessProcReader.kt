package app.dorrirel

import app.dorrirel.MemStatParser.MemStatReading
import app.dorrirel.StatParser.StatReading
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * Reads process metrics from /proc/<pid>. Every read failure becomes a missing value instead of an
 * exception.
 */
class ProcessProcReader(pid: Int) {

    private val procDir: File = File(PROC_DIR, pid.toString())

    /**
     * Производит замеры потребляемой процессом памяти и записывает их в [сборщик][ProcessStatsSnapshot.ProcessStatsBuilder].
     */
    private fun fillFromStatm(builder: ProcessStatsSnapshot.ProcessStatsBuilder) {
        val statmString = readProcFile("statm") ?: return
        val reading = MemStatParser.parseStatm(statmString)
        if (MemStatReading.empty() == reading) {
            return
        }

        // -1 from readStatusMemory means status could not be read; all memory fields are then left
        // unset.
        val vmSwapBytes = readStatusMemory()
        if (vmSwapBytes == -1L) {
            return
        }

        // Swap counts as private. For example, resident 100 MB, shared 30 MB and swap 10 MB give
        // private 80 MB and total 110 MB.
        builder.setPrivateMemory(reading.resident - reading.shared + vmSwapBytes)
        builder.setSharedMemory(reading.shared)
        builder.setTotalMemory(reading.resident + vmSwapBytes)
    }

    private fun readStatusMemory(): Long = try {
        FileReader(File(procDir, "status")).use { fileReader ->
            SwapParser.readVmSwapBytes(fileReader)
        }
    } catch (e: Exception) {
        -1
    }

    /**
     * Производит замеры времени и количества выполнения потоков и записыват их в [сборщик][ProcessStatsSnapshot.ProcessStatsBuilder].
     */
    private fun fillFromStat(builder: ProcessStatsSnapshot.ProcessStatsBuilder) {
        val statString = readProcFile("stat") ?: return
        val reading = StatParser.parseStat(statString)
        if (StatReading.empty() == reading) {
            return
        }
        builder.setCpuTicks(reading.ticks)
        builder.setThreadCount(reading.threads)
    }

    /**
     * Считывает первую строчку файла в указанной папке.
     */
    private fun readProcFile(file: String): String? = try {
        FileReader(File(procDir, file)).use { fileReader ->
            BufferedReader(fileReader).readLine()
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Возвращает имя процесса отсюда /proc/<PID>/cmdline
     *
     * @return имя процесса или null, если не удалось прочитать файл
     */
    fun readProcessName(): String? {
        val cmdLine = readProcFile("cmdline") ?: return null
        // cmdline separates arguments with NUL, so the text before the first NUL is the process
        // name.
        val delineator = cmdLine.indexOf('\u0000')
        return if (delineator < 0) {
            cmdLine
        } else {
            cmdLine.substring(0, delineator)
        }
    }

    /**
     * Проверяет наличие папки /proc/<PID>/
     */
    fun exists() = procDir.isDirectory

    /**
     * Производит замеры характеристик процесса и записывает их в [сборщик][ProcessStatsSnapshot.ProcessStatsBuilder].
     */
    fun readSnapshot(): ProcessStatsSnapshot {
        val builder = ProcessStatsSnapshot.ProcessStatsBuilder()
        // A stat failure leaves cpuTicks and threadCount at -1 but does not stop the memory
        // reading.
        fillFromStat(builder)
        fillFromStatm(builder)
        return builder.build()
    }

    companion object {
        private val PROC_DIR = File("/proc")
    }
}
