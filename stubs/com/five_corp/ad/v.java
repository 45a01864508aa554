/*
 * Stand-in for the Five ad SDK (com.five_corp.ad, not served by Maven Central): a media player
 * of a slot. It plays nothing; it reports its progress as set and keeps the state asked for.
 */
package com.five_corp.ad;

public class v {
    public boolean loaded;
    public boolean muted;
    public boolean showing;
    public boolean released;
    public int progress;

    /** Load the media; true when it is ready to show. */
    public boolean a() {
        loaded = true;
        return true;
    }

    public void a(boolean muted) {
        this.muted = muted;
    }

    public void b() {
        showing = true;
    }

    public void c() {
        released = true;
        showing = false;
    }
}
