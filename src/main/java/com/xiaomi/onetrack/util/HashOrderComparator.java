package com.xiaomi.onetrack.util;

import com.xiaomi.onetrack.crypto.HashUtils;

import java.util.Comparator;

/**
 * Orders ids by their hashed form, so that a list of hashed ids comes out sorted.
 */
public class HashOrderComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return HashUtils.hexHashOfString(a).compareTo(HashUtils.hexHashOfString(b));
    }
}
