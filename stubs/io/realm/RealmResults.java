// Stand-in for Realm's RealmResults: a live, read-only list: every read runs its query again, so a commit
// made after the results were taken shows in them, as with Realm.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    public RealmQuery<E> where() {
        return query.copy();
    }

    // Realm blocks here until findAllAsync() has finished; these results are always loaded.
    public boolean load() {
        return true;
    }

    @Override
    public E get(int location) {
        return query.evaluate().get(location);
    }

    @Override
    public int size() {
        return query.evaluate().size();
    }

    // Iterates over the results as they are when iteration starts (Realm's iterators also work on a snapshot).
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(query.evaluate())).iterator();
    }
}
