/*
 * Stand-in for Meituan Robust's patch dispatcher. No patch is ever loaded here, so every call
 * answers "not supported" and each method runs its own body.
 */
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class<?>[] paramTypes, Class<?> returnType) {
        return new PatchProxyResult();
    }
}
