/*
 * Stand-in for Meituan Robust's hot-patch hook (relocated into this SDK). The real library fills
 * each class's changeQuickRedirect field when a patch is loaded; no patch loader exists here.
 */
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
