// Stand-in for Xiaomi's MiMo mediation SDK: a loaded native (feed) ad, whose material the app renders itself.
// No ad server answers here: its title and description are empty.
package com.xiaomi.ad.mediation.feedad;

public class MMFeedAd {
    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }
}
