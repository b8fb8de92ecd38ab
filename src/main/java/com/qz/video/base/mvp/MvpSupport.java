/*
 * Builds a screen's presenter by reflection: finds the class that directly extends the given base,
 * takes its second type argument, calls that class's no-arg constructor and attaches the screen as
 * the view.
 */
package com.qz.video.base.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Creates the presenter named by an MVP screen's second type argument. */
final class MvpSupport {
    private MvpSupport() {}

    @SuppressWarnings("unchecked")
    static <V, P extends BasePresenter<V>> P createPresenter(Object screen, Class<?> base) {
        Class<?> c = screen.getClass();
        while (c.getSuperclass() != base) c = c.getSuperclass();
        Type arg = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            // Throws ClassCastException if P is still a type variable rather than a class.
            P presenter = (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
            presenter.attachView((V) screen);
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create presenter " + arg, e);
        }
    }
}
