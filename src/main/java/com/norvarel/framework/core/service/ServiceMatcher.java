package com.norvarel.framework.core.service;

/**
 * Asked with every String key looked up in QKServiceManager, before the lookup, so that it can
 * register the service for that key lazily.
 */
public interface ServiceMatcher {
    /**
     * If the matcher registers nothing for the key, the lookup still fails.
     */
    void match(String key);
}
