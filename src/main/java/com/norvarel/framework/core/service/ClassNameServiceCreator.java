package com.norvarel.framework.core.service;

import java.lang.reflect.Constructor;

/**
 * Builds the service from its class name: without params through the no-argument constructor,
 * with params through the public constructor that takes them. A singleton is built once.
 */
public class ClassNameServiceCreator<T> implements ServiceCreator<T> {
    private final String className;
    private final boolean singleton;
    /**
     * Set only in singleton mode; create's lock guards it.
     */
    private T instance;

    public ClassNameServiceCreator(String className, boolean singleton) {
        this.className = className;
        this.singleton = singleton;
    }

    @Override
    public synchronized T create(Object[] params) {
        // create is synchronized, so two threads can never build two singletons.
        if (singleton && instance != null) {
            return instance;
        }
        T service = newInstance(params);
        if (singleton) {
            instance = service;
        }
        return service;
    }

    @SuppressWarnings("unchecked")
    private T newInstance(Object[] params) {
        try {
            Class<?> clazz = Class.forName(className);
            if (params == null || params.length == 0) {
                // With no params only the no-argument constructor is tried; its reflection
                // failures become IllegalArgumentException below.
                return (T) clazz.newInstance();
            }
            // Only public constructors with as many parameters as params are tried. Among several
            // overloads of that count, the first in getConstructors order whose types accept the
            // params wins.
            for (Constructor<?> constructor : clazz.getConstructors()) {
                if (constructor.getParameterTypes().length != params.length) {
                    continue;
                }
                try {
                    // An exception thrown by the constructor itself is not a mismatch: it ends the
                    // search at the outer catch.
                    return (T) constructor.newInstance(params);
                } catch (IllegalArgumentException mismatch) {
                    // the params are not of this constructor's types: try the next one
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't initialize class " + className, e);
        }
        // Reached when no public constructor has that parameter count, or every candidate rejected
        // the params.
        throw new IllegalArgumentException("No public constructor of " + className + " takes the params");
    }
}
