// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** The objects a query found, in query order. The elements are the managed objects. */
public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> rows) {
        super(rows);
    }

    /** The last row; throws IndexOutOfBoundsException when there is none. */
    public E last() {
        return get(size() - 1);
    }

    public boolean deleteFirstFromRealm() {
        if (isEmpty()) {
            return false;
        }
        RealmObject row = (RealmObject) remove(0);
        if (row.isValid()) {
            row.deleteFromRealm();
        }
        return true;
    }

    public boolean deleteAllFromRealm() {
        boolean hadRows = !isEmpty();
        for (E row : this) {
            // A row deleted since the query ran is skipped.
            if (((RealmObject) row).isValid()) {
                ((RealmObject) row).deleteFromRealm();
            }
        }
        clear();
        return hadRows;
    }
}
