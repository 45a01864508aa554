/*
 * Two values, read through getters; joins the tree's app.omid.result.Pair.
 */
package com.xiaomi.gamecenter.channel.apksign;

public class Pair<A, B> extends app.omid.result.Pair<A, B> {

    public static <A, B> Pair<A, B> of(A first, B second) {
        Pair<A, B> pair = new Pair<A, B>();
        pair.first = first;
        pair.second = second;
        return pair;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
