/*
 * Stand-in for io.realm.internal.RealmObjectProxy (Realm Java, 0.87-era API): the marker
 * interface of the generated proxy classes, with the cache entry their detached copies use.
 */
package io.realm.internal;

import io.realm.RealmObject;

public interface RealmObjectProxy {

    class CacheData<E extends RealmObject> {

        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
