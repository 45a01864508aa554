/*
 * The 6 bytes that end an APK whose ZIP comment carries a channel ("!CHNL!"; chosen here, as the callers
 * do not show the packer's own value).
 */
package com.xiaomi.gamecenter.channel.apksign;

public class ZipMagic {
    public static final byte[] magic = {0x21, 0x43, 0x48, 0x4e, 0x4c, 0x21};
}
