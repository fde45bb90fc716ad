/*
 * Adds a HashMap index to BaseCache so entries are found by key in one lookup, while BaseCache's
 * addEntry and remove manage the entries themselves.
 */
package app.util.map;

import java.util.HashMap;
import java.util.Map;

public class CacheMap extends BaseCache {

    private final HashMap<Object, BaseCache.Node> mHashMap;

    public CacheMap() {
        this.mHashMap = new HashMap();
    }

    @Override
    public BaseCache.Node getEntry(Object obj) {
        return this.mHashMap.get(obj);
    }

    public boolean contains(Object obj) {
        return this.mHashMap.containsKey(obj);
    }

    @Override
    public Object put(Object obj, Object obj2) {
        BaseCache.Node entry = getEntry(obj);
        if (entry != null) {
            return entry.value;
        }
        this.mHashMap.put(obj, addEntry(obj, obj2));
        return null;
    }

    public Map.Entry getMapEntry(Object obj) {
        if (contains(obj)) {
            return this.mHashMap.get(obj).linkedEntry;
        }
        return null;
    }

    @Override
    public Object remove(Object obj) {
        Object remove = super.remove(obj);
        this.mHashMap.remove(obj);
        return remove;
    }
}
