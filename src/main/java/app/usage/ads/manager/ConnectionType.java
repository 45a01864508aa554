/*
 * Keeps one shared, lazily created instance whose SparseArray maps int slot ids to ad data; putAd
 * replaces any entry with the same id, and getAd returns null for an id that was never stored or
 * was removed.
 */
package app.usage.ads.manager;

import android.util.SparseArray;

import app.ui.adslot.AdData;

// The self-rendered ads handed to the splash screen, by slot id.
public class ConnectionType {
    public static ConnectionType instance;
    public SparseArray<AdData> ads = new SparseArray<>();

    public static synchronized ConnectionType getInstance() {
        if (instance == null) {
            instance = new ConnectionType();
        }
        return instance;
    }

    public void putAd(int id, AdData ad) {
        ads.put(id, ad);
    }

    public AdData getAd(int id) {
        return ads.get(id);
    }

    public void removeAd(int id) {
        ads.remove(id);
    }
}
