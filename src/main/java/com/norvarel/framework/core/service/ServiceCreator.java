package com.norvarel.framework.core.service;

/**
 * Gives the service registered in QKServiceManager; params are those handed to get(key, params).
 */
public interface ServiceCreator<T> {
    /**
     * Called on every get; whether a new object comes back is this creator's choice.
     */
    T create(Object[] params);
}
