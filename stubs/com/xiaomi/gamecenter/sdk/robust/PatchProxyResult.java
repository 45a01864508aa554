/*
 * Stand-in for Meituan Robust's patch-call result. Both field pairs name one thing:
 * a / isSupported says a patch handled the call, b / result is what it returned.
 */
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean a;
    public Object b;
    public boolean isSupported;
    public Object result;
}
