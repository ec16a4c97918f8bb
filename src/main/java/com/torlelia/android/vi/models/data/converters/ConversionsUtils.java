/*
 * Null-aware helpers that take lambdas for the three functional interfaces declared below. They
 * transform a value unless it is null, run a consumer on a produced value only if it is non-null,
 * or compute a fallback only when an existing value is null.
 */
package com.torlelia.android.vi.models.data.converters;

public class ConversionsUtils {

    public static <T, R> R transformOrNull(T param, Transform<T, R> transformer) {
        return param == null ? null : transformer.apply(param);
    }

    public static <A> void doIfPresent(ProducerFunction<A> f, ConsumerFunction<A> p) {
        A value = f.get();
        if (value != null) {
            p.apply(value);
        }
    }

    /**
     * For example, doIfNull(id, cached, load) returns cached when it is set and calls load(id)
     * only when cached is null.
     */
    public static <A, B> B doIfNull(A param, B inputAndOutput, Transform<A, B> transformer) {
        return inputAndOutput == null ? transformer.apply(param) : inputAndOutput;
    }

    @FunctionalInterface
    public interface Transform<T, R> {
        R apply(T param);
    }

    @FunctionalInterface
    public interface ProducerFunction<R> {
        R get();
    }

    @FunctionalInterface
    public interface ConsumerFunction<T> {
        void apply(T param);
    }
}
