/*
 * Stand-in for Umeng's game analytics (com.umeng.analytics.game.UMGameAgent). The service can't be
 * had here: it keeps the context it was started with and each payment it is given.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UMGameAgent extends MobclickAgent {
    public static Context context;
    public static final List<List<Object>> payments = new ArrayList<>();

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void pay(double money, double coin, int source) {
        payments.add(Arrays.<Object>asList(money, coin, source));
    }

    public static void pay(double money, String item, int number, double price, int source) {
        payments.add(Arrays.<Object>asList(money, item, number, price, source));
    }
}
