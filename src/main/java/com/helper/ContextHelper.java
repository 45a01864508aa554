/*
 * Static helpers that take the Context held by AppContextHolder, read an asset with it through
 * AssetReader passing the argument as given, return vgyduw's value from getPid, and load a native
 * library by name.
 */
package com.helper;

import android.content.Context;

import com.deviceinfo.vgyduw;

import app.config.loader.AssetReader;
import sdkcore.platform.support.app.context.AppContextHolder;

public class ContextHelper {

    public static String getData(String encodedUrl) {
        Context ctx = AppContextHolder.getInstance().getContext();
        return AssetReader.readAsset(ctx ,encodedUrl);
    }

    public static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public static String getPid() {
        return vgyduw.lsTgcMokGGGJtlRQfFsO();
    }

    public static void init(String libName) {
        System.loadLibrary(libName);
    }
}
