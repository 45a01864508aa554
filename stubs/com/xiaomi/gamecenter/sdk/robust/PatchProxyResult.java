/*
 * Stand-in for Meituan Robust's patch-call result: isSupported says a patch handled the call,
 * result is what it returned.
 */
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
