/* Stand-in for Realm Java (io.realm): the marker every stored model carries. */
package io.realm;

public interface RealmModel {
}
