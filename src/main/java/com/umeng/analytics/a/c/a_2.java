/*
 * Keeps a map from id lists to aggregated entries of type b, together with a long value that
 * a(long) sets and b() returns. An item e is merged into the entry stored under item.a(), or a new
 * entry is created under those ids. The outcome is reported to a callback pv, whose a() is checked
 * before reporting and whose a(Object, boolean) receives either this object or Boolean false. The
 * overflow path trims trailing ids until the list matches a candidate built from a cluster list. A
 * map from elsewhere can be merged in by adding entry counters together.
 */
package com.umeng.analytics.a.c;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class a_2 implements Serializable {
    private static final long a = 1;
    /**
     * Keys are compared with List.equals, element by element, so a list must not be changed after
     * it is stored as a key, or lookups on it fail.
     */
    Map<List<String>, b> b = new HashMap();
    private long c = 0;

    public Map<List<String>, b> a() {
        return this.b;
    }

    public void a(long time) {
        this.c = time;
    }

    // Hands each stored entry to the receiver until it reports that it is done
    public void a(com.umeng.analytics.a.b.a_2 pv) {
        // pv.a() is checked before each entry, and every entry is passed with false as the second
        // argument.
        for (List<String> key : this.b.keySet()) {
            if (!pv.a()) {
                pv.a(this.b.get(key), false);
            } else {
                return;
            }
        }
    }

    // Aggregates the item into the entry for its ids, or adds a new entry for them
    public void a(final com.umeng.analytics.a.b.a_2 pv, e item) {
        try {
            b aggregator;
            // If the key exists but maps to null, a fresh entry replaces it. Any exception is
            // logged and swallowed, and pv then receives no call.
            if (a(item.a())) {
                aggregator = this.b.get(item.a());
                if (aggregator != null) {
                    aggregator.a(new com.umeng.analytics.a.b.a_2() {
                        // Reports this whole object to pv once the entry has taken the item, as
                        // adding a new entry does.
                        @Override
                        public boolean a() {
                            return pv.a();
                        }

                        @Override
                        public void a(Object result, boolean done) {
                            pv.a(a_2.this, done);
                        }
                    }, item);
                } else {
                    a(pv, item.a(), item);
                }
            } else {
                a(pv, item.a(), item);
            }
        } catch (Exception e) {
            Log.e("MobclickAgent", "aggregated faild!");
        }
    }

    // Drops trailing ids until a matching parent in the cluster is found
    public void a(com.umeng.analytics.a.b.a_2 pv, e item, List<String> curTempIDs, List<String> curTempIDsCluster) {
        // Trims the caller's list in place. For example, with [x,y,z] where only [x,y] is a
        // candidate, z is removed and the item goes to [x,y]. An empty list returns without
        // calling pv, and a single unmatched id reports Boolean false.
        try {
            while (true) {
                if (curTempIDs.size() < 1) {
                    return;
                }
                if (curTempIDs.size() == 1) {
                    if (a(curTempIDsCluster, curTempIDs)) {
                        a(pv, item, curTempIDs);
                        return;
                    } else {
                        pv.a(Boolean.valueOf(false), false);
                        return;
                    }
                } else if (a(curTempIDsCluster, curTempIDs)) {
                    a(pv, item, curTempIDs);
                    return;
                } else {
                    curTempIDs.remove(curTempIDs.size() - 1);
                }
            }
        } catch (Exception e) {
            Log.e("MobclickAgent", "overFlowAggregated faild");
        }
    }

    private void a(com.umeng.analytics.a.b.a_2 pv, e item, List<String> curTempIDs) {
        if (a(curTempIDs)) {
            a(pv, item);
        } else {
            a(pv, curTempIDs, item);
        }
    }

    public void a(com.umeng.analytics.a.b.a_2 pv, List<String> ids, e item) {
        // The item is added before the entry is stored; the ids list itself becomes the key.
        b aggregator = new b();
        aggregator.a(item);
        this.b.put(ids, aggregator);
        pv.a(this, false);
    }

    // Adds the counters and values of src to dest
    private void a(b src, b dest) {
        // Each counter is summed into dest. For example, dest.g() of 2 and src.g() of 3 give
        // dest.c(5).
        dest.c(dest.g() + src.g());
        dest.b(dest.f() + src.f());
        dest.a(dest.e() + src.e());
        Iterator iterator = src.d().iterator();
        while (iterator.hasNext()) {
            dest.a((String) iterator.next());
        }
    }

    public void a(Map<List<String>, b> other) {
        // When this map is empty it takes the other map object itself, so later changes through
        // this object also show in the map that was passed in.
        if (this.b.size() <= 0) {
            this.b = other;
        } else {
            b(other);
        }
    }

    /**
     * For keys present in both maps, this map's counters are added into other's entry, and that
     * entry then replaces this map's. Keys found only in other are added. Changes are collected
     * first and applied after the loops, because changing this.b during iteration would throw
     * ConcurrentModificationException. For example, {[A]:x} merged with {[A]:y,[B]:z} gives
     * {[A]:y,[B]:z}, with x's counts added to y.
     */
    private void b(Map<List<String>, b> other) {
        List<Map.Entry<List<String>, b>> fromThis = new ArrayList();
        List<Map.Entry<List<String>, b>> fromOther = new ArrayList();
        Iterator<Map.Entry<List<String>, b>> outer = this.b.entrySet().iterator();
        while (outer.hasNext()) {
            Map.Entry<List<String>, b> first = outer.next();
            List<String> key = first.getKey();
            Iterator<Map.Entry<List<String>, b>> inner = other.entrySet().iterator();
            while (inner.hasNext()) {
                Map.Entry<List<String>, b> second = inner.next();
                List<String> secondKey = second.getKey();
                if (!key.equals(secondKey)) {
                    if (!this.b.containsKey(secondKey)) {
                        fromOther.add(second);
                    }
                    continue;
                }
                b firstValue = first.getValue();
                b secondValue = second.getValue();
                a(firstValue, secondValue);
                fromThis.add(second);
            }
        }
        for (Map.Entry<List<String>, b> entry : fromThis) {
            // put alone would keep the old key object; removing first makes other's key the stored
            // one.
            this.b.remove(entry.getKey());
            this.b.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<List<String>, b> entry : fromOther) {
            this.b.put(entry.getKey(), entry.getValue());
        }
    }

    public boolean a(List<?> ids) {
        // A null map counts as not containing the ids.
        if (this.b == null || !this.b.containsKey(ids)) {
            return false;
        }
        return true;
    }

    // Checks whether the ids are among the id lists derived from the cluster, last element excluded
    public boolean a(List<String> curTempIDsCluster, List<String> curTempIDs) {
        boolean isContained = false;
        if (curTempIDsCluster == null || curTempIDsCluster.size() == 0) {
            return false;
        }
        List<List<String>> tempIDsCluster = new ArrayList<>();
        // The last element is skipped and each other element is passed through d.b. A cluster of 3
        // strings gives 2 candidate lists, and a cluster of 1 string gives none, so the result is
        // false.
        for (int i = 0; i < curTempIDsCluster.size() - 1; i++) {
            tempIDsCluster.add(com.umeng.analytics.a.a.d.b(curTempIDsCluster.get(i)));
        }
        if (curTempIDsCluster != null && curTempIDsCluster.size() != 0) {
            isContained = tempIDsCluster.contains(curTempIDs);
        }
        return isContained;
    }

    public long b() {
        return this.c;
    }

    public int c() {
        // Returns 0 when the map is null.
        return this.b != null ? this.b.size() : 0;
    }

    /**
     * Clears the entries but keeps the stored long value; a map taken over through a(Map) is
     * emptied for its other holders too.
     */
    public void d() {
        this.b.clear();
    }
}
