/*
 * Sends one 48-byte packet to the server, reads the reply into the same buffer and works out how
 * far the local clock is from the server's. The results stay in fields: the offset, the corrected
 * time at the reply, and the elapsed-realtime tick that time belongs to. A caller can later add
 * the ticks passed since that tick to getNtpTime. Any failure is logged and gives false, with the
 * fields left as they were.
 */
package app.config.loader;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

// A simple SNTP client (RFC 4330): one request, one answer.
public class NtpClient {
    public static int port = 123;
    /**
     * Seconds from 1900 to 1970: 70 years of 365 days plus 17 leap days is 25567 days, × 86400 =
     * 2208988800.
     */
    public static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;
    public long ntpTime;
    public long requestElapsed;
    public long offset;

    public boolean requestTime(String host, int timeoutMs) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeoutMs);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, port);
            buffer[0] = 0x1B; // version 3, client mode
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, 40, requestTime);
            socket.send(request);
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // The reply time is the request's wall time plus the monotonic ticks passed, so a
            // wall-clock change during the round trip does not skew it.
            long responseTime = requestTime + (responseTicks - requestTicks);
            long originateTime = readTimeStamp(buffer, 24);
            long receiveTime = readTimeStamp(buffer, 32);
            long transmitTime = readTimeStamp(buffer, 40);
            // Offset is ((T2 − T1) + (T3 − T4)) / 2. T1 is the originate stamp the server echoes
            // from our transmit field, T2 its receive stamp, T3 its transmit stamp, and T4 our
            // reply time. Example: 1000, 1600, 1610 and 1020 give (600 + 590) / 2 = 595 ms.
            offset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            ntpTime = responseTime + offset;
            requestElapsed = responseTicks;
            return true;
        } catch (Exception e) {
            DebugLog.logDebug("NtpClient", "request failed: " + e);
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    public long getNtpTime() {
        return ntpTime;
    }

    public long getRequestElapsed() {
        return requestElapsed;
    }

    public long getOffset() {
        return offset;
    }

    public static long read32(byte[] buffer, int offset) {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (buffer[offset + i] & 0xff);
        }
        return value;
    }

    public static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // The 32-bit fraction counts 1/2^32 of a second, so 0x80000000 gives 500 ms.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    public static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;
        // 500 ms becomes 500 × 2^32 / 1000 = 0x80000000. Both fields are written big-endian, low
        // byte last.
        long fraction = milliseconds * 0x100000000L / 1000L;
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) (seconds & 0xff);
            seconds >>= 8;
        }
        for (int i = 7; i >= 4; i--) {
            buffer[offset + i] = (byte) (fraction & 0xff);
            fraction >>= 8;
        }
    }
}
