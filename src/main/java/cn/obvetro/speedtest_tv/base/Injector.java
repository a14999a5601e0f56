package cn.obvetro.speedtest_tv.base;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * What subscribeUserEvents() / getActivityComponent() / getFragmentComponent() hand back: it
 * attaches the view to the presenter the base class made from its type argument. inject, attachView
 * and register are the names the screens use for the same step.
 */
public class Injector {

    private final Object presenter;

    /**
     * Package-private: only the base classes in this package create one.
     */
    Injector(Object presenter) {
        this.presenter = presenter;
    }

    public void inject(Object view) {
        attachView(presenter, view);
    }

    public void attachView(Object view) {
        attachView(presenter, view);
    }

    public void register(Object view) {
        attachView(presenter, view);
    }

    /**
     * Creates the presenter named by the type argument that {@code host} gives to {@code base};
     * null when that argument is not a concrete class with a public no-arg constructor.
     */
    static Object newPresenter(Class<?> host, Class<?> base) {
        Class<?> c = host;
        // Climbs to the class that extends base directly. For Foo extends
        // BaseFragment<FooPresenter>, that class is Foo itself. c becomes null when base is not an
        // ancestor.
        while (c != null && c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        // A raw subclass that gives no type argument has no ParameterizedType.
        if (c == null || !(c.getGenericSuperclass() instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        // A type variable passed on generically is not a Class, so it also gives null.
        if (!(arg instanceof Class) || ((Class<?>) arg).isInterface()
                || Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
            return null;
        }
        try {
            // A missing public no-arg constructor and a throwing constructor both come out as
            // IllegalStateException.
            return ((Class<?>) arg).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create presenter " + arg, e);
        }
    }

    /** Calls {@code presenter.attachView(view)} when the presenter declares one that takes this view. */
    static void attachView(Object presenter, Object view) {
        Method m = find(presenter, "attachView", view);
        if (m != null) {
            invoke(m, presenter, view);
        }
    }

    /** Calls {@code presenter.detachView()} when the presenter declares it. */
    static void detachView(Object presenter) {
        Method m = find(presenter, "detachView", null);
        if (m != null) {
            invoke(m, presenter);
        }
    }

    private static Method find(Object presenter, String name, Object arg) {
        if (presenter == null) {
            return null;
        }
        // getMethods includes inherited public methods in no fixed order; the first match wins.
        for (Method m : presenter.getClass().getMethods()) {
            if (!m.getName().equals(name)) {
                continue;
            }
            Class<?>[] p = m.getParameterTypes();
            // A null arg selects the overload with no parameters. Otherwise the single parameter
            // must accept the view's runtime type.
            if (arg == null ? p.length == 0 : p.length == 1 && p[0].isInstance(arg)) {
                return m;
            }
        }
        return null;
    }

    private static void invoke(Method m, Object target, Object... args) {
        try {
            m.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // The presenter's own RuntimeException is rethrown unchanged; checked causes are
            // wrapped.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(m.toString(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(m.toString(), e);
        }
    }
}
