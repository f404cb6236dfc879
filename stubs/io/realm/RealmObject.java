// Stand-in for Realm's RealmObject: the base class of stored models; deleteFromRealm() removes this object
// from the stand-in store kept by io.realm.Realm (saved at the next commitTransaction()).
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
