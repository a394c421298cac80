package com.norvarel.framework.core.service;

/**
 * Always gives the instance it was made with.
 */
public class InstanceServiceCreator<T> implements ServiceCreator<T> {
    private final T instance;

    public InstanceServiceCreator(T instance) {
        this.instance = instance;
    }

    @Override
    public T create(Object[] params) {
        // params are ignored, so every caller shares this one object.
        return instance;
    }
}
