/*
 * Holds the floating window's size and position as four public ints and renders them as text.
 * ReattachRunnable reads width and height from here to size the view it re-adds.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * 悬浮窗位置参数类
 */
public class FloatParams {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * These values are passed unchanged to ViewGroup.LayoutParams, so they are pixel sizes or that
	 * class's MATCH_PARENT/WRAP_CONTENT constants.
	 */
	public int width;
	public int height;
	public int x;
	public int y;

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Joins decoded labels with the fields in the order width, height, x, y and closes with a
		// brace.
		return StringDecoder2.decode(new byte[]{}, 50) + width + StringDecoder2.decode(new byte[]{}, 56) + height + StringDecoder2.decode(new byte[]{}, 26) + x + StringDecoder2.decode(new byte[]{}, 232) + y + "}";
	}
}
