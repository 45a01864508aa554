/*
 * Covers three loader helpers under Robolectric: AssetUtils' name handling,
 * CacheCleaner.clearAll's recursive deletion of app folders plus extra paths, and time sync
 * against a local SNTP responder. The sync test runs a UDP server thread that sends two replies,
 * points the static NtpClient.port at it, and restores the port in finally so later code reaches
 * the usual port. NtpClient is checked alone first, then through TimeSync, whose sync runs without
 * blocking and is polled until synced.
 */
package app.config.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoaderJobsTest {

    // S31. A name is split at a hidden separator; with it empty, any non-empty name runs past
    // the end of the string, so only the empty name gets an answer.
    @Test
    public void assetReadStopsAtTheHiddenSeparator() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", AssetUtils.readAsset("", context));
        assertFalse(AssetUtils.assetExists(null, context));
        assertThrows(StringIndexOutOfBoundsException.class, () -> AssetUtils.readAsset("config.xml", context));
    }

    // S32: clearAll wipes the cache and files folders and every extra path, nested folders included.
    @Test
    public void clearAllWipesAppFoldersAndGivenPaths() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File cached = new File(context.getCacheDir(), "a/b/c.bin");
        File stored = new File(context.getFilesDir(), "d.txt");
        File extra = Files.createTempDirectory("wipe").toFile();
        // Every file needs folders created first; the extra path nests two levels (e/f.txt), so
        // the wipe has to recurse.
        for (File f : new File[]{cached, stored, new File(extra, "e/f.txt")}) {
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(1);
            }
        }
        CacheCleaner.clearAll(context, extra.getPath());
        assertFalse(cached.exists());
        assertFalse(new File(context.getCacheDir(), "a").exists());
        assertFalse(stored.exists());
        // The given path is removed itself, while the cache folder is only checked for the loss of
        // its subfolder a.
        assertFalse(extra.exists());
    }

    // S33: the SNTP answer of a server on this machine, one hour ahead, sets the offset and TimeSync's clock.
    @Test
    public void syncTakesTheServersTime() throws Exception {
        final long ahead = 3600_000L;
        // Port 0 lets the system pick a free loopback port.
        final DatagramSocket server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread serverThread = new Thread(() -> {
            try {
                // Two replies: one for the direct NtpClient request and one for TimeSync's
                // request.
                for (int i = 0; i < 2; i++) {
                    byte[] buf = new byte[48];
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    server.receive(p);
                    // Copies the client's transmit timestamp (bytes 40-47) into the originate
                    // field (24-31), as an SNTP server echoes it; the receive (32) and transmit
                    // (40) times are then set an hour ahead.
                    System.arraycopy(buf, 40, buf, 24, 8);
                    long now = System.currentTimeMillis() + ahead;
                    NtpClient.writeTimeStamp(buf, 32, now);
                    NtpClient.writeTimeStamp(buf, 40, now);
                    // 0x1C is leap indicator 0, version 3, mode 4 (server).
                    buf[0] = 0x1C;
                    server.send(new DatagramPacket(buf, 48, p.getSocketAddress()));
                }
            } catch (Exception ignored) {
            }
        });
        serverThread.start();
        int port = NtpClient.port;
        NtpClient.port = server.getLocalPort();
        try {
            NtpClient client = new NtpClient();
            assertTrue(client.requestTime("127.0.0.1", 5000));
            // The offset should be about +3,600,000 ms; 2 s of slack covers the local round trip
            // and the clock reads.
            assertEquals(ahead, client.getOffset(), 2000);

            TimeSync sync = new TimeSync();
            assertEquals(System.currentTimeMillis(), sync.getNow().getTime(), 2000);
            sync.hosts = new String[]{"127.0.0.1"};
            sync.sync();
            // Polls up to 100 x 50 ms = 5 s for synced to turn true.
            for (int i = 0; i < 100 && !sync.synced; i++) {
                Thread.sleep(50);
            }
            assertTrue(sync.synced);
            // getNow now adds the measured offset, so it reads an hour ahead of the local clock.
            assertEquals(System.currentTimeMillis() + ahead, sync.getNow().getTime(), 2000);
        } finally {
            NtpClient.port = port;
            server.close();
        }
    }
}
