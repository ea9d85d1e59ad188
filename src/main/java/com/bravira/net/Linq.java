/*
 * Small fluent wrapper over a list: map builds a new wrapped list, while first and join read the
 * current one. A null list becomes an empty one, and a given list is kept without copying.
 */
package com.bravira.net;

import java.util.ArrayList;
import java.util.List;

public class Linq<T> {
    public interface Func<T, R> {
        R apply(T t);
    }

    private final List<T> list;

    private Linq(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public static <T> Linq<T> of(List<T> list) {
        return new Linq<>(list);
    }

    public <R> Linq<R> map(Func<T, R> f) {
        List<R> result = new ArrayList<>();
        for (T t : list) {
            result.add(f.apply(t));
        }
        return new Linq<>(result);
    }

    public T first() {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Puts sep only between items, e.g. [a, b, c] with ", " gives "a, b, c"; an empty list gives
     * "".
     */
    public String join(String sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(i > 0 ? sep : "").append(list.get(i));
        }
        return sb.toString();
    }
}
