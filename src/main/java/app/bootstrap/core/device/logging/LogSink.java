/*
 * Receives one log entry: level, tag, message and optional throwable.
 */
package app.bootstrap.core.device.logging;

public interface LogSink {
    void log(int level, String tag, String msg, Throwable tr);
}
