package com.norvarel.framework.core.service;

/**
 * The deprecated service configuration read by QKServiceManager.add(d): the key class a, the
 * implementation class b, and with instance mode c the instance d.
 */
public class d {
    public Class<?> a;
    public Class<?> b;
    public boolean c;
    public Object d;
}
