// Stand-in for Realm Java's io.realm.RealmQuery: filters the stored objects of one class (or the
// elements of one list) by their fields, read by reflection. Field names may be dotted link paths
// such as "chatChannel.sid". Conditions are joined with AND unless or() stands between them; AND
// binds first, and beginGroup()/endGroup() bracket a part.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<E> list;
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;
    private String distinctField;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        this.list = null;
        groups.push(newGroup());
    }

    RealmQuery(List<E> list) {
        this.clazz = null;
        this.list = list;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean test(List<List<Predicate<Object>>> group, Object object) {
        for (List<Predicate<Object>> all : group) {
            if (all.stream().allMatch(p -> p.test(object))) {
                return true;
            }
        }
        return false;
    }

    private RealmQuery<E> add(Predicate<Object> predicate) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(predicate);
        return this;
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> valueTest) {
        return add(object -> valueTest.test(RealmStore.read(object, fieldName)));
    }

    // ---- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return where(fieldName, v -> same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return where(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return where(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return where(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return where(fieldName, v -> Arrays.stream(values).anyMatch(x -> same(v, x, casing)));
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return where(fieldName, v -> Arrays.stream(values).anyMatch(x -> same(v, x, Case.SENSITIVE)));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return where(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return where(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without beginGroup().");
        }
        List<List<Predicate<Object>>> group = groups.pop();
        return add(object -> test(group, object));
    }

    // ---- order

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> c = Comparator.comparing(o -> RealmStore.read(o, fieldName), RealmQuery::compare);
        if (sortOrder == Sort.DESCENDING) {
            c = c.reversed();
        }
        order = order == null ? c : order.thenComparing(c);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    public RealmQuery<E> distinct(String fieldName) {
        distinctField = fieldName;
        return this;
    }

    // ---- results

    public RealmResults<E> findAll() {
        if (groups.size() != 1) {
            throw new IllegalStateException("beginGroup() without endGroup().");
        }
        // The results are filled once here and never change afterwards, where the library's
        // results update themselves after later writes.
        List<E> source = list != null ? new ArrayList<>(list) : RealmStore.INSTANCE.all(clazz);
        RealmResults<E> results = new RealmResults<>();
        Set<Object> seen = new HashSet<>();
        for (E object : source) {
            if (test(groups.peek(), object)
                    && (distinctField == null || seen.add(RealmStore.keyOf(RealmStore.read(object, distinctField))))) {
                results.addUnchecked(object);
            }
        }
        if (order != null) {
            results.sort(order::compare);
        }
        results.managed = list == null || list instanceof RealmList && ((RealmList<E>) list).managed;
        return results;
    }

    /** The first match, or null when nothing matches. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    // ---- values

    private static boolean same(Object fieldValue, Object value, Case casing) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        if (fieldValue instanceof String && value instanceof String && casing == Case.INSENSITIVE) {
            return ((String) fieldValue).equalsIgnoreCase((String) value);
        }
        if (fieldValue instanceof Number && value instanceof Number) {
            return compare(fieldValue, value) == 0;
        }
        return fieldValue.equals(value);
    }

    /** Orders null first, then numbers, dates, booleans and strings by value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Date) {
            a = ((Date) a).getTime();
        }
        if (b instanceof Date) {
            b = ((Date) b).getTime();
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
