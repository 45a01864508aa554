/*
 * Reads a bundled asset into a string, but only after confirming the asset appears in its folder's
 * listing. assetExists cuts the name into a folder and a file name, lists the folder through
 * AssetManager and compares each entry. readAsset returns an empty string when that check fails or
 * reading throws.
 */
package app.config.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.codec.TextDecoder;
import app.notify.base.SingletonBase;

public class AssetUtils extends SingletonBase {
	/**
	 * Gives "" both for a missing asset and for an IOException, so callers cannot tell either case
	 * from an empty asset.
	 */
	public static String readAsset(String fullAssetName, Context ctx) {
		if (assetExists(fullAssetName, ctx)) {
			try {
				InputStream is = ctx.getAssets().open(fullAssetName);
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				// From API 19 the bytes are read as UTF-8; older devices use a charset whose name
				// comes from a decoded value.
				return Build.VERSION.SDK_INT >= 19 ? new String(buffer, StandardCharsets.UTF_8) : new String(buffer, Charset.forName(TextDecoder.decode(new byte[]{}, 97)));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	// Splits the name into folder and file part and looks the file up in the folder's listing.
	public static boolean assetExists(String fullAssetName, Context ctx) {
		if (TextUtils.isEmpty(fullAssetName)) {
			return false;
		} else {
			AssetManager mgr = ctx.getAssets();

			try {
				String filename = "";
				String path = "";
				// The folder part is only split off when the searched character occurs after
				// position 0.
				if (fullAssetName.lastIndexOf(TextDecoder.decode(new byte[]{}, 203)) > 0) {
					path = fullAssetName.substring(0, fullAssetName.lastIndexOf(TextDecoder.decode(new byte[]{}, 93)));
					filename = fullAssetName.substring(fullAssetName.lastIndexOf(TextDecoder.decode(new byte[]{}, 40)) + 1, fullAssetName.length());
				} else {
					// Otherwise the whole name is matched against the root listing, requested with
					// path "".
					filename = fullAssetName;
				}

				String[] paths = mgr.list(path);
				if (paths != null) {
					String[] names = paths;
					int count = paths.length;

					for(int i = 0; i < count; ++i) {
						String currentPath = names[i];
						// Matching is exact and case-sensitive.
						if (currentPath.equals(filename)) {
							return true;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			return false;
		}
	}
}
