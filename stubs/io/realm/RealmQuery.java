// Stand-in for Realm's RealmQuery: equalTo(field, value) conditions over one model class, evaluated against
// the objects held by io.realm.Realm each time a result is read.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<String[]> conditions; // {field, value}

    RealmQuery(Class<E> clazz, List<String[]> conditions) {
        this.clazz = clazz;
        this.conditions = new ArrayList<>(conditions);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Realm.field(clazz, fieldName); // fails now on an unknown field, as Realm does
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(new RealmQuery<>(clazz, conditions));
    }

    // Realm loads these in the background; here they are ready at once (and just as live).
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    RealmQuery<E> copy() {
        return new RealmQuery<>(clazz, conditions);
    }

    List<E> evaluate() {
        List<E> found = new ArrayList<>();
        for (Object o : Realm.objects(clazz)) {
            if (matches(o)) {
                found.add(clazz.cast(o));
            }
        }
        return found;
    }

    private boolean matches(Object o) {
        try {
            for (String[] c : conditions) {
                Field f = Realm.field(clazz, c[0]);
                Object v = f.get(o);
                if (v == null ? c[1] != null : !v.equals(c[1])) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
