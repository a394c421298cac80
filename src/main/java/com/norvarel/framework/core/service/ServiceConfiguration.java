package com.norvarel.framework.core.service;

/**
 * The deprecated service configuration read by QKServiceManager.add(ServiceConfiguration): the
 * key class, the implementation class, and with instance mode the instance.
 */
public class ServiceConfiguration {
    public Class<?> key;
    public Class<?> implementation;
    public boolean instanceMode;
    /**
     * Read only with instanceMode; if left null, looking up the key throws IllegalStateException.
     */
    public Object instance;
}
