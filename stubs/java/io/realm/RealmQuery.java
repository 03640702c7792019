// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Filters, sorts and limits the objects of one class (or of one list). Field names are the Java
 * field names of the models; a dotted name such as "part.partNumber" follows links.
 */
public class RealmQuery<E> {
    private final Supplier<List<E>> source;
    private final List<Predicate<E>> filters = new ArrayList<>();
    private Comparator<E> order;
    private long limit = -1;

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, fieldValue -> fieldValue instanceof Number && value != null
                ? ((Number) fieldValue).longValue() == value.longValue()
                : Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return filter(fieldName, fieldValue -> fieldValue instanceof String && ((String) fieldValue).contains(value));
    }

    /** Sorts on one field; nulls come first in ascending order, so last when descending. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> values = Comparator.nullsFirst((a, b) -> ((Comparable) a).compareTo(b));
        Comparator<E> byField = (a, b) -> values.compare(RealmStore.valueAt(a, fieldName), RealmStore.valueAt(b, fieldName));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (E candidate : source.get()) {
            if (filters.stream().allMatch(f -> f.test(candidate))) {
                rows.add(candidate);
            }
        }
        if (order != null) {
            Collections.sort(rows, order);
        }
        if (limit >= 0 && rows.size() > limit) {
            rows = rows.subList(0, (int) limit);
        }
        return new RealmResults<>(rows);
    }

    /** The first match, or null when nothing matches. */
    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> filter(String fieldName, Predicate<Object> test) {
        filters.add(candidate -> test.test(RealmStore.valueAt(candidate, fieldName)));
        return this;
    }
}
