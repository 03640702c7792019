// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * A list field of a model. On a managed object the list is managed too: objects added to it are
 * copied into the store (updated by primary key when they have one) and the managed copy is kept.
 */
public class RealmList<E> extends ArrayList<E> {
    transient RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    @SuppressWarnings("unchecked")
    private E manage(E element) {
        if (store != null && element instanceof RealmObject) {
            return (E) store.copyIn((RealmObject) element, true);
        }
        return element;
    }

    @Override
    public boolean add(E element) {
        return super.add(manage(element));
    }

    @Override
    public void add(int index, E element) {
        super.add(index, manage(element));
    }

    @Override
    public E set(int index, E element) {
        return super.set(index, manage(element));
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        for (E element : new ArrayList<E>(elements)) {
            add(element);
        }
        return !elements.isEmpty();
    }

    /** A query over the objects this list holds now. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(this));
    }
}
