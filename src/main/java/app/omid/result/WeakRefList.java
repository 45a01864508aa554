/*
 * Holds weak references, so the list never keeps its items alive by itself. Reading through toList
 * or copyAliveTo also prunes references whose targets have been garbage-collected.
 */
package app.omid.result;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of weak references.
 */
public class WeakRefList<T> {
    public  ArrayList<WeakReference<T>> refs;

    public WeakRefList() {
        this.refs = new ArrayList<>();
    }
    /**
     * Returns a new list whose element are alive references in this list
     */
    public List<T> toList() {
        ArrayList<T> list = new ArrayList<>();
        this.copyAliveTo(list);
        return list;
    }
    /**
     * Copies the alive (non-null) references to the given collection
     * and drops the cleared ones from this list
     */
    public final void copyAliveTo(Collection<T> out) {
        // Surviving references go into a fresh list that then replaces refs, so cleared entries
        // are dropped in the same pass without removing anything from refs while iterating over
        // it.
        ArrayList<WeakReference<T>> livingRefs;
        livingRefs = new ArrayList<WeakReference<T>>();
          T item;
          for(WeakReference<T> i: this.refs) {
              item = i.get();
              if (item != null) {
                  livingRefs.add(i);
                  out.add(item);
              }
          }
          this.refs = livingRefs;
    }
}
