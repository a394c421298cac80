package com.norvarel.framework.core.service;

/**
 * Always gives the instance it was made with.
 */
public class a<T> implements ServiceCreator<T> {
    private final T instance;

    public a(T instance) {
        this.instance = instance;
    }

    @Override
    public T create(Object[] params) {
        return instance;
    }
}
