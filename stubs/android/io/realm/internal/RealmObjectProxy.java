/* Stand-in for Realm Java (io.realm.internal): the models test for it; the stand-in makes no proxies. */
package io.realm.internal;

import io.realm.ProxyState;

public interface RealmObjectProxy {
    void realm$injectObjectContext();

    ProxyState realmGet$proxyState();
}
