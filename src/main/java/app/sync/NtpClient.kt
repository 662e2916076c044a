/*
 * Queries an SNTP server over UDP to learn how far the server clock sits from this device. load
 * picks the host from a feature flag, holds a mutex, moves to the IO dispatcher and calls
 * queryServerOffset. That method builds a 48-byte client request, sends it, reads the reply into
 * the same buffer and validates it. writeTimestamp, readNtpTime and readTimestamp convert between
 * NTP seconds-plus-fraction form and Unix milliseconds. Lookup, socket and validation failures
 * leave load as exceptions.
 */
package app.sync

import android.os.SystemClock
import com.lanvivan.feature.flags.api.domain.FlagsManager
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class NtpClient @Inject constructor(
    private val flagsManager: FlagsManager
) : TimeOffsetLoader {

    private companion object {
        /**
         * Mode codes a server reply may carry.
         */
        private const val MODE_SERVER = 4
        private const val MODE_BROADCAST = 5

        /**
         * Leap indicator of a server whose clock is not synchronized.
         */
        private const val LEAP_NOSYNC = 3

        /**
         * Highest stratum that is trusted.
         */
        private const val NTP_STRATUM_MAX = 15

        private const val NTP_VERSION = 3
        private const val NTP_MODE_CLIENT = 3
        private const val NTP_PACKET_SIZE = 48
        private const val NTP_PORT = 123

        // Offsets of the stratum, originate and receive timestamp fields in NTP packet.
        private const val STRATUM_OFFSET_IN_PACKET = 1
        /**
         * Each timestamp field is 8 bytes, 4 of whole seconds then 4 of binary fraction, big
         * endian.
         */
        private const val ORIGINATE_TIMESTAMP_OFFSET_IN_PACKET = 24
        private const val RECEIVE_TIMESTAMP_OFFSET_IN_PACKET = 32

        // Offset of transmitTimestamp field in NTP packet.
        private const val TRANSMIT_TIMESTAMP_OFFSET_IN_PACKET = 40

        /** Timeout (in milliseconds) to wait for a reply from the NTP server. */
        private const val NTP_SOCKET_TIMEOUT_MS = 10_000
    }

    /**
     * Held for the whole query, so concurrent load calls run one at a time.
     */
    private val mutex = Mutex()

    /**
     * Validates the response from the server.
     */
    @Throws(IOException::class)
    private fun validateResponse(mode: Byte, stratum: Int, transmitTime: Long, leap: Byte) {
        // Accepts only a synchronized server (leap not 3), mode 4 or 5, stratum 1 through 15 and a
        // non-zero transmit time; the first failed check throws IOException, which reaches the
        // caller of load.
        if (leap == LEAP_NOSYNC.toByte()) {
            throw IOException("SNTP: Unsynchronized server")
        }
        if ((mode != MODE_SERVER.toByte()) && (mode != MODE_BROADCAST.toByte())) {
            throw IOException("SNTP: Untrusted mode: $mode")
        }
        if ((stratum == 0) || (stratum > NTP_STRATUM_MAX)) {
            throw IOException("SNTP: Untrusted stratum: $stratum")
        }
        if (transmitTime == 0L) {
            throw IOException("SNTP: Zero transmitTime")
        }
    }

    /**
     * Returns estimated server time minus elapsedRealtime at the reply, so adding a later
     * elapsedRealtime reading gives server time that does not move when the wall clock is changed.
     */
    private fun queryServerOffset(serverName: String): Long {
        val address = InetAddress.getByName(serverName)
        DatagramSocket().use { socket ->
            socket.soTimeout = NTP_SOCKET_TIMEOUT_MS
            val buffer = ByteArray(NTP_PACKET_SIZE)
            val packet = DatagramPacket(buffer, buffer.size, address, NTP_PORT)

            // Client mode 3 with version 3 encodes as 3 or (3 shl 3) = 0x1B.
            val encodedMode = (NTP_MODE_CLIENT or (NTP_VERSION shl 3)).toByte()
            buffer[0] = encodedMode

            // The reply's wall time is derived from this reading plus elapsed realtime, so a wall
            // clock change during the exchange cannot skew the pair.
            val requestTicks = System.currentTimeMillis()
            val requestTicksElapsed = SystemClock.elapsedRealtime()
            writeTimestamp(buffer, TRANSMIT_TIMESTAMP_OFFSET_IN_PACKET, requestTicks)

            socket.send(packet)

            // The reply overwrites the request in the shared buffer, so every field read below
            // comes from the server.
            val response = DatagramPacket(buffer, buffer.size)
            socket.receive(response)
            val responseTicksElapsed = SystemClock.elapsedRealtime()
            val responseTicks = requestTicks + (responseTicksElapsed - requestTicksElapsed)

            val header = buffer[0]
            val originateTimestamp = readNtpTime(buffer, ORIGINATE_TIMESTAMP_OFFSET_IN_PACKET)
            val receiveTimestamp = readNtpTime(buffer, RECEIVE_TIMESTAMP_OFFSET_IN_PACKET)
            val transmitTimestamp = readNtpTime(buffer, TRANSMIT_TIMESTAMP_OFFSET_IN_PACKET)

            // The low three bits hold the mode and the top two the leap indicator; masking with
            // 0xff reads stratum as 0 to 255.
            val mode = header.toInt() and 0x07
            val stratum = buffer[STRATUM_OFFSET_IN_PACKET].toInt() and 0xff
            val leap = (header.toInt() shr 6) and 0x03

            validateResponse(
                transmitTime = transmitTimestamp,
                stratum = stratum,
                leap = leap.toByte(),
                mode = mode.toByte(),
            )

            // Clock offset ((T2-T1)+(T3-T4))/2: originate 1000, receive 1150, transmit 1160 and
            // reply 1020 give (150+140)/2 = 145 ms, server ahead of device.
            val roundTripTime =
                ((receiveTimestamp - originateTimestamp) + (transmitTimestamp - responseTicks)) / 2
            val result = responseTicks + roundTripTime - responseTicksElapsed

            return result
        }
    }

    /**
     * Reads an unsigned 32 bit big endian number from the given offset in the buffer.
     */
    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        // Maps a sign-extended byte back to 0..255: -128 becomes 0+0x80 = 128 and -1 becomes
        // 0x7F+0x80 = 255.
        fun Int.signedByteToUnsigned(): Int = if (this and 0x80 == 0x80) (this and 0x7F) + 0x80 else this

        val b1 = buffer[offset].toInt().signedByteToUnsigned()
        val b2 = buffer[offset + 1].toInt().signedByteToUnsigned()
        val b3 = buffer[offset + 2].toInt().signedByteToUnsigned()
        val b4 = buffer[offset + 3].toInt().signedByteToUnsigned()

        return (b1.toLong() shl 24) + (b2.toLong() shl 16) + (b3.toLong() shl 8) + b4.toLong()
    }

    /**
     * Reads the NTP time stamp at the given offset in the buffer and returns it as a system time
     * (milliseconds since January 1, 1970).
     */
    private fun readNtpTime(buffer: ByteArray, offset: Int): Long {
        val seconds = readTimestamp(buffer, offset)
        val fraction = readTimestamp(buffer, offset + 4)
        // An all-zero stamp stays 0, which validateResponse rejects as a transmit time; otherwise
        // seconds move from the 1900 NTP epoch to the 1970 Unix epoch and the fraction, in units
        // of 2^-32 s, becomes milliseconds, so 0x80000000 gives 500.
        return if ((seconds == 0L) && (fraction == 0L)) {
            0
        } else {
            (seconds - 2_208_988_800L) * 1_000 + (fraction * 1_000) / 0x100000000L
        }
    }

    /**
     * Writes system time (milliseconds since January 1, 1970) as an NTP time stamp at the given
     * offset in the buffer.
     */
    private fun writeTimestamp(buffer: ByteArray, offset: Int, time: Long) {
        // Zero is written as eight zero bytes, matching the zero case in readNtpTime.
        if (time == 0L) {
            buffer.fill(0, offset, offset + 8)
        } else {
            val seconds = time / 1_000
            val ntpSeconds = seconds + 2_208_988_800L
            buffer[offset] = (ntpSeconds shr 24).toByte()
            buffer[offset + 1] = (ntpSeconds shr 16).toByte()
            buffer[offset + 2] = (ntpSeconds shr 8).toByte()
            buffer[offset + 3] = ntpSeconds.toByte()

            // For 1_500 ms the fraction is (500 * 2^32) / 1000 = 0x80000000; only its top three
            // bytes are written.
            val fraction = ((time - seconds * 1_000) * 0x100000000L) / 1_000
            buffer[offset + 4] = (fraction shr 24).toByte()
            buffer[offset + 5] = (fraction shr 16).toByte()
            buffer[offset + 6] = (fraction shr 8).toByte()

            // The lowest fraction byte holds a random value, not the time's low bits.
            buffer[offset + 7] = (Math.random() * 255.0).toInt().toByte()
        }
    }

    /**
     * Returns the estimated server time and how long the query took in elapsedRealtime
     * milliseconds.
     */
    override suspend fun load(): NtpResult {
        return mutex.withLock {
            withContext(Dispatchers.IO) {
                // A missing or blank flag value falls back to time.android.com.
                val serverName = flagsManager.getString(FlagsManager.Flag.NTP_SYNC_HOST)
                    ?.takeIf { it.isNotBlank() }
                    ?: "time.android.com"
                val requestTicks = SystemClock.elapsedRealtime()
                val serverOffset = queryServerOffset(serverName)
                val responseTicks = SystemClock.elapsedRealtime()
                // requestTime is added and subtracted again, so serverTime reduces to
                // elapsedRealtime() plus serverOffset.
                val requestTime = System.currentTimeMillis()
                val responseOffset = SystemClock.elapsedRealtime() + serverOffset - requestTime
                val serverTime = requestTime + responseOffset

                NtpResult(serverTime, responseTicks - requestTicks)
            }
        }
    }
}
