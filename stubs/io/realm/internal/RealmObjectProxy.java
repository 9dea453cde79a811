// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy: what every generated proxy class
// implements.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    /** Binds the proxy to the row of the current BaseRealm object context. */
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();
}
