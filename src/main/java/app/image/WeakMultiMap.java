/*
 * Thread-safe map from each key to a list of weakly held values. A value can disappear once the
 * garbage collector clears it. All three methods lock on the map object. getAll prunes cleared
 * entries and returns a fresh list of the live values. It also drops the key when none remain.
 */
package app.image;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
    weak multimap
 */
public class WeakMultiMap<K, V> {
    /**
     * Every access goes through the synchronized methods; the HashMap itself is not thread-safe.
     */
    public Map<K, List<WeakReference<V>>> refsByKey = new HashMap<>();

    public Collection<V> getAll(K key) {
        synchronized (this) {
            final List<WeakReference<V>> refs = refsByKey.get(key);
            if(refs == null || refs.isEmpty()) {
                return Collections.emptyList();
            }

            // First pass removes cleared references through the iterator, so the list can be
            // changed during the loop.
            for(final Iterator<WeakReference<V>> it = refs.iterator(); it.hasNext();) {
                final WeakReference<V> ref = it.next();
                final V value = ref.get();
                if(value == null) {
                    it.remove();
                }
            }

            // Second pass builds a strongly held copy; a value cleared between the passes is just
            // left out, and callers may change the copy freely.
            final Collection<V> collection = new ArrayList<>();
            for(WeakReference<V> ref : refs) {
                final V value = ref.get();
                if(value != null) {
                    collection.add(value);
                }
            }

            // Keys with no live values are removed, so the map does not grow with dead entries.
            if(collection.isEmpty()) {
                refsByKey.remove(key);
            }

            return collection;
        }
    }

    public void add(K key, V value) {
        synchronized (this) {
            List<WeakReference<V>> refs = refsByKey.get(key);
            if(refs == null) {
                refs = new ArrayList<>();
                refsByKey.put(key, refs);
            }
            // Duplicates are kept: adding the same value twice stores two references, and getAll
            // returns it twice.
            refs.add(new WeakReference<>(value));
        }
    }

    public void remove(String key, V value) {
        synchronized (this) {
            List<WeakReference<V>> refs = refsByKey.get(key);
            if(refs != null) {
                for(Iterator<WeakReference<V>> it = refs.iterator(); it.hasNext();) {
                    final WeakReference<V> ref = it.next();
                    // Matching is by identity, not equals, and every reference to that value is
                    // removed; the key entry stays even if its list ends up empty, until getAll
                    // drops it.
                    if(ref.get() == value) {
                        it.remove();
                    }
                }
            }
        }
    }
}
