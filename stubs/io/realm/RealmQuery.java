// In-memory stand-in for Realm Java's io.realm.RealmQuery: builds a predicate over model fields
// (dotted paths follow links and lists, any element matching), then filters, sorts and aggregates
// the objects of a class, a list or a result set.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    private final Realm.Store store;
    private final Class<?> clazz;
    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<Function<List<E>, List<E>>> orderings = new ArrayList<>();

    /** One level of beginGroup(): the OR of the conjunctions closed so far, the open conjunction. */
    private static final class Group {
        Predicate<Object> any;
        Predicate<Object> all;
        boolean negateNext;

        Predicate<Object> result() {
            return any == null ? (all == null ? o -> true : all) : (all == null ? any : any.or(all));
        }
    }

    RealmQuery(Realm.Store store, Class<?> clazz, Supplier<List<E>> source) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group());
    }

    // ---- conditions ----

    private RealmQuery<E> add(Predicate<Object> condition) {
        Group group = groups.peek();
        if (group.negateNext) {
            condition = condition.negate();
            group.negateNext = false;
        }
        group.all = group.all == null ? condition : group.all.and(condition);
        return this;
    }

    private RealmQuery<E> test(String path, Predicate<Object> value) {
        return add(object -> values(object, path, true).stream().anyMatch(value));
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        return add(groups.pop().result());
    }

    public RealmQuery<E> or() {
        Group group = groups.peek();
        group.any = group.any == null ? group.all : group.all == null ? group.any : group.any.or(group.all);
        group.all = null;
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        groups.peek().negateNext = true;
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) { return test(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Integer value) { return test(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Long value) { return test(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Double value) { return test(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Float value) { return test(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return test(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Date value) { return test(field, v -> same(v, value)); }

    public RealmQuery<E> notEqualTo(String field, String value) { return add(o -> !values(o, field, true).stream().anyMatch(v -> same(v, value))); }
    public RealmQuery<E> notEqualTo(String field, Integer value) { return add(o -> !values(o, field, true).stream().anyMatch(v -> same(v, value))); }

    public RealmQuery<E> greaterThan(String field, int value) { return compare(field, value, 1, false); }
    public RealmQuery<E> greaterThan(String field, long value) { return compare(field, value, 1, false); }
    public RealmQuery<E> greaterThan(String field, double value) { return compare(field, value, 1, false); }
    public RealmQuery<E> greaterThan(String field, float value) { return compare(field, value, 1, false); }
    public RealmQuery<E> greaterThan(String field, Date value) { return compare(field, value, 1, false); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, int value) { return compare(field, value, 1, true); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) { return compare(field, value, 1, true); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, double value) { return compare(field, value, 1, true); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, float value) { return compare(field, value, 1, true); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) { return compare(field, value, 1, true); }
    public RealmQuery<E> lessThan(String field, int value) { return compare(field, value, -1, false); }
    public RealmQuery<E> lessThan(String field, long value) { return compare(field, value, -1, false); }
    public RealmQuery<E> lessThan(String field, double value) { return compare(field, value, -1, false); }
    public RealmQuery<E> lessThan(String field, float value) { return compare(field, value, -1, false); }
    public RealmQuery<E> lessThan(String field, Date value) { return compare(field, value, -1, false); }
    public RealmQuery<E> lessThanOrEqualTo(String field, int value) { return compare(field, value, -1, true); }
    public RealmQuery<E> lessThanOrEqualTo(String field, long value) { return compare(field, value, -1, true); }
    public RealmQuery<E> lessThanOrEqualTo(String field, double value) { return compare(field, value, -1, true); }
    public RealmQuery<E> lessThanOrEqualTo(String field, float value) { return compare(field, value, -1, true); }
    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) { return compare(field, value, -1, true); }

    public RealmQuery<E> between(String field, int from, int to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, long from, long to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, double from, double to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, float from, float to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, Date from, Date to) { return range(field, from, to); }

    public RealmQuery<E> beginsWith(String field, String value) { return test(field, v -> v instanceof String && ((String) v).startsWith(value)); }
    public RealmQuery<E> contains(String field, String value) { return test(field, v -> v instanceof String && ((String) v).contains(value)); }

    public RealmQuery<E> in(String field, String[] values) { return in(field, Arrays.asList(values)); }
    public RealmQuery<E> in(String field, Integer[] values) { return in(field, Arrays.asList(values)); }

    public RealmQuery<E> isNull(String field) { return test(field, v -> v == null); }
    public RealmQuery<E> isNotNull(String field) { return test(field, v -> v != null); }

    /** A list field with no elements, or an empty string. */
    public RealmQuery<E> isEmpty(String field) {
        return add(o -> values(o, field, false).stream().anyMatch(v -> v instanceof Collection
                ? ((Collection<?>) v).isEmpty() : v instanceof String && ((String) v).isEmpty()));
    }

    private RealmQuery<E> compare(String field, Object value, int sign, boolean orEqual) {
        return test(field, v -> v != null && (Integer.signum(order(v, value)) == sign || orEqual && order(v, value) == 0));
    }

    private RealmQuery<E> range(String field, Object from, Object to) {
        return test(field, v -> v != null && order(v, from) >= 0 && order(v, to) <= 0);
    }

    private RealmQuery<E> in(String field, List<?> values) {
        return test(field, v -> values.stream().anyMatch(x -> same(v, x)));
    }

    // ---- ordering ----

    public RealmQuery<E> sort(String field, Sort sortOrder) {
        orderings.add(list -> sorted(list, field, sortOrder));
        return this;
    }

    public RealmQuery<E> distinct(String field) {
        orderings.add(list -> {
            Set<Object> seen = new HashSet<>();
            List<E> kept = new ArrayList<>();
            for (E object : list) {
                Object value = Realm.Store.get(object, field);
                if (seen.add(value instanceof Date ? ((Date) value).getTime() : value)) {
                    kept.add(object);
                }
            }
            return kept;
        });
        return this;
    }

    // ---- results ----

    private Supplier<List<E>> evaluator() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        Predicate<Object> predicate = groups.peek().result();
        List<Function<List<E>, List<E>>> steps = new ArrayList<>(orderings);
        return () -> {
            List<E> found = new ArrayList<>();
            for (E object : source.get()) {
                if (predicate.test(object)) {
                    found.add(object);
                }
            }
            for (Function<List<E>, List<E>> step : steps) {
                found = step.apply(found);
            }
            return found;
        };
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, clazz, evaluator());
    }

    /** Loads at once here; the results are complete when returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> found = evaluator().get();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return evaluator().get().size();
    }

    public Number sum(String field) { return sum(evaluator().get(), field, clazz); }
    public Number max(String field) { return extreme(evaluator().get(), field, 1); }
    public Number min(String field) { return extreme(evaluator().get(), field, -1); }
    public double average(String field) { return average(evaluator().get(), field); }

    // ---- shared by queries, results and lists ----

    /** The values a dotted path reaches from an object; lists along the way contribute each element. */
    static List<Object> values(Object root, String path, boolean expandLast) {
        List<Object> current = new ArrayList<>();
        current.add(root);
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object object : current) {
                Object value = object == null ? null : Realm.Store.get(object, names[i]);
                if (value instanceof RealmList && (expandLast || i < names.length - 1)) {
                    next.addAll((RealmList<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a instanceof Number && b instanceof Number || a instanceof Date && b instanceof Date ? order(a, b) == 0 : a.equals(b);
    }

    /** Compares field values: numbers by value, dates by time, strings and booleans naturally; null first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int order(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return integral(a) && integral(b) ? Long.compare(((Number) a).longValue(), ((Number) b).longValue())
                    : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private static boolean integral(Object number) {
        return !(number instanceof Double || number instanceof Float);
    }

    static <T> List<T> sorted(List<T> list, String field, Sort sortOrder) {
        Comparator<T> comparator = (x, y) -> order(Realm.Store.get(x, field), Realm.Store.get(y, field));
        List<T> copy = new ArrayList<>(list);
        copy.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return copy;
    }

    /** Long for integer fields, Double for floating point fields, as Realm sums them. */
    static Number sum(List<?> objects, String field, Class<?> clazz) {
        long whole = 0;
        double fraction = 0;
        // Lists and list-based results pass a null class, so the result type comes only from the
        // values found. For a floating point field with no numbers to sum, this stub gives Long 0,
        // where Realm gives a Double.
        boolean floating = clazz != null && !field.contains(".") && isFloating(Realm.Store.field(clazz, field).getType());
        for (Object object : objects) {
            for (Object value : values(object, field, true)) {
                if (value instanceof Number) {
                    floating |= !integral(value);
                    whole += integral(value) ? ((Number) value).longValue() : 0;
                    fraction += integral(value) ? 0 : ((Number) value).doubleValue();
                }
            }
        }
        return floating ? (Number) (whole + fraction) : (Number) whole;
    }

    private static boolean isFloating(Class<?> type) {
        return type == double.class || type == float.class || type == Double.class || type == Float.class;
    }

    /** The largest (sign 1) or smallest (sign -1) value: Long, Float or Double; null when there is none. */
    static Number extreme(List<?> objects, String field, int sign) {
        Number best = null;
        for (Object object : objects) {
            for (Object value : values(object, field, true)) {
                if (value instanceof Number && (best == null || Integer.signum(order(value, best)) == sign)) {
                    best = (Number) value;
                }
            }
        }
        return best == null || best instanceof Double || best instanceof Float ? best : (Number) best.longValue();
    }

    static double average(List<?> objects, String field) {
        double total = 0;
        int count = 0;
        for (Object object : objects) {
            for (Object value : values(object, field, true)) {
                if (value instanceof Number) {
                    total += ((Number) value).doubleValue();
                    count++;
                }
            }
        }
        return count == 0 ? 0 : total / count;
    }
}
