/*
 * Assembles text from a device-data map. buildSignature looks up several entries through
 * DeviceInfo.getMapValue and joins each with a prefix or separator from the decoder into three
 * strings. It also formats the current time with a pattern from the decoder.
 */
package app.cache.settings;

import com.deviceinfo.DeviceInfo;

import java.util.HashMap;

public class SignatureBuilder {
    public static void placeholder() {}
    public static void buildSignature(HashMap deviceData) {
        // Each piece is plain string concatenation, so a lookup that returns null is inserted as
        // the text "null".
        String baseHash = app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 66) + DeviceInfo.getMapValue(deviceData, app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 130));
        String versionInfo = app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 234) + DeviceInfo.getMapValue(deviceData, app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 92)) + app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 251) + DeviceInfo.getMapValue(deviceData, app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 218));
        String extendedData = app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 128) + DeviceInfo.getMapValue(deviceData, app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 22)) + app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 228) + DeviceInfo.getMapValue(deviceData, app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 130)) + app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 247) + DeviceInfo.getMapValue(deviceData, app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 26)) + app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 173);
        // The time is the System.currentTimeMillis value, in milliseconds since the epoch, taken
        // at the moment of the call.
        String timestamp = DeviceInfo.formatTime(System.currentTimeMillis(), app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 38));
        }
}
