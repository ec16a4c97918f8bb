/*
 * Builds dynamic proxies for storage interfaces, each driven by one map that is keyed by method
 * name. of() fills the map with fixed results or Answers. invoke() then looks each call up in that
 * map, stores a setter's argument under the matching get and is names, runs executeTransaction's
 * argument inline, and otherwise makes up a default from the return type. List and
 * nested-interface defaults are put back into the map, so later calls to the same method return
 * the same object.
 */
package com.torlelia.vi.training;

import com.google.common.base.Optional;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Test doubles for the engine's storage-side interfaces (the app backs them with Realm): a setter
 * stores a value its getter returns, named answers override methods, and anything else gets an
 * empty value (absent, empty list, 0, false, or a nested bean kept per method).
 */
final class Beans implements InvocationHandler {

    /**
     * Computes a result from the call's arguments each time the named method runs; any exception
     * it throws propagates out of invoke.
     */
    interface Answer {
        Object answer(Object[] args) throws Exception;
    }

    /**
     * Keyed by method name only, so overloads with different parameters share one entry.
     */
    private final Map<String, Object> values = new HashMap<>();

    /**
     * keyValues pairs a method name with its fixed result or an Answer.
     */
    static <T> T of(Class<T> type, Object... keyValues) {
        Beans handler = new Beans();
        // keyValues is read in pairs, and each key must be a String; an odd count fails with
        // ArrayIndexOutOfBoundsException on the last index.
        for (int i = 0; i < keyValues.length; i += 2) {
            handler.values.put((String) keyValues[i], keyValues[i + 1]);
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            // Object methods are answered before the map is checked: equality by identity, the
            // identity hash, and a string that shows the map.
            return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : "bean" + values;
        }
        // A named entry wins over the setter and default rules, so a method listed in of() is
        // never treated as a setter.
        if (values.containsKey(name)) {
            Object value = values.get(name);
            return value instanceof Answer ? ((Answer) value).answer(args) : value;
        }
        if (name.startsWith("set") && args != null && args.length == 1) {
            // setX(v) stores v under both getX and isX, so either getter style returns it; for
            // example, setWeight(70d) makes getWeight return 70d.
            values.put("get" + name.substring(3), args[0]);
            values.put("is" + name.substring(3), args[0]);
            return null;
        }
        // The transaction body runs at once on the calling thread; a Callable's result is
        // returned, and a Runnable gives null.
        if (name.equals("executeTransaction")) {
            if (args[0] instanceof Callable) {
                return ((Callable<?>) args[0]).call();
            }
            ((Runnable) args[0]).run();
            return null;
        }
        Class<?> type = method.getReturnType();
        Object value;
        // Primitive return types get zero or false, and these defaults are not stored.
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == double.class) {
            return 0d;
        } else if (type == float.class) {
            return 0f;
        } else if (type == Optional.class) {
            return Optional.absent();
        } else if (List.class.isAssignableFrom(type)) {
            // A new ArrayList is stored, so items a caller adds are still there on the next call.
            value = new ArrayList<>();
        } else if (Map.class.isAssignableFrom(type)) {
            return Collections.emptyMap();
        } else if (type.isInterface() && (args == null || args.length == 0)) {
            value = of(type);
        } else {
            // Every other return type, including String and boxed numbers, gets null.
            return null;
        }
        values.put(name, value);
        return value;
    }
}
