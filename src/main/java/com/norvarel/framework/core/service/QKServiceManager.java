/*
 * Process-wide registry that maps keys to ServiceCreator objects and builds services on request.
 * Class keys are turned into their class name strings, so a Class key and its name string reach
 * the same entry. Registration overloads wrap an instance, a class name or a class in a creator
 * and store it in a concurrent map, where a later add or reset replaces the earlier one. get
 * funnels into load: for String keys it first hands the key to every registered ServiceMatcher,
 * then looks up the creator and calls create with the caller's params. Any failure reaches the
 * caller as an IllegalStateException.
 */
package com.norvarel.framework.core.service;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norvarel.framework.core.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用于动态加载具体的Service，实现框架中各层的隔离
 * <p>
 * service map 说明：
 * key的最简形式：可以是任意Object类型；
 * <p>
 * 替换service map中的服务：可替换
 */
public class QKServiceManager {
    private static final String TAG = "QKServiceManager";
    /**
     * Keys are Strings or arbitrary objects, never raw Class objects, because every Class-keyed
     * overload converts the key through transformClassKey first.
     */
    private static final Map<Object, ServiceCreator> SERVICE_CLASSES = new ConcurrentHashMap<>();
    private static final List<ServiceMatcher> sServiceMatcher = new CopyOnWriteArrayList<>();


    public static <T> void add(Object key, ServiceCreator<T> creator) {
        checkNotNull(key, creator);
        // put overwrites without warning, so registering a key twice keeps only the last creator.
        SERVICE_CLASSES.put(key, creator);
    }


    public static <T> void add(Class<T> key, ServiceCreator<T> creator) {
        checkNotNull(key, creator);
        Logger.w("QKServiceManager.add service key is Class! -> " + key);
        add(transformClassKey(key), creator);
    }

    /**
     * The implementation is stored by class name and resolved by ClassNameServiceCreator when the
     * service is requested.
     */
    public static <T> void add(Object key, Class<T> clazz, boolean singleton) {
        checkNotNull(key, clazz);

        // Only the class name is stored here. Whether the class can actually be created is checked
        // by ClassNameServiceCreator when the service is requested, not at registration.
        add(key, new ClassNameServiceCreator(clazz.getName(), singleton));
    }

    public static <T> void add(Class<T> key, Class<T> clazz, boolean singleton) {
        checkNotNull(key, clazz);
        Logger.w("QKServiceManager.add service key is Class! -> " + key);
        add(transformClassKey(key), new ClassNameServiceCreator(clazz.getName(), singleton));
    }


    public static <T> void add(Object key, T apiService) {
        checkNotNull(key, apiService);
        add(key, new InstanceServiceCreator(apiService));
    }

    public static <T> void add(Class<T> key, T apiService) {
        checkNotNull(key, apiService);
        Logger.w("QKServiceManager.add service key is Class! -> " + key);
        add(transformClassKey(key), new InstanceServiceCreator(apiService));
    }

    public static <T> void add(Object key, Class<? extends T> clazz) {
        checkNotNull(key, clazz);

        // This overload always registers with singleton set to false.
        add(key, new ClassNameServiceCreator(clazz.getName(), false));
    }


    public static <T> void add(Class<T> key, Class<? extends T> clazz) {
        checkNotNull(key, clazz);
        Logger.w("QKServiceManager.add service key is Class! -> " + key);
        add(transformClassKey(key), new ClassNameServiceCreator(clazz.getName(), false));
    }




    public static <T> void add(String key, String classname, boolean singleton) {
        checkNotNull(key, classname);
        Logger.w("QKServiceManager.add service key is Class! -> " + key);
        add(key, new ClassNameServiceCreator(classname, singleton));
    }



    @Deprecated
    public static void add(final ServiceConfiguration configuration) {
        // Invalid configurations are silently ignored rather than reported.
        if (configuration == null || configuration.key == null) {
            return;
        }

        // 实例模式下必须提供实例
        if (configuration.instanceMode && configuration.instance == null) {
            return;
        }

        // The key goes through transformClassKey, so configuration.key must be a Class.
        add(transformClassKey(configuration.key), new ServiceCreator() {
            @Override
            public Object create(Object[] params) {
                try {
                    if (configuration.instanceMode) {
                        return configuration.instance;
                    } else {
                        // In class mode every create call builds a new instance through the
                        // no-argument constructor. Any failure becomes an
                        // IllegalArgumentException, which load then rethrows as an
                        // IllegalStateException.
                        return configuration.implementation.newInstance();
                    }
                } catch (Exception e) {
                    throw new IllegalArgumentException("Can't initialize class, please check if it has been registered");
                }
            }
        });
    }


    public static void reload() {
        // Only creators are removed. Matchers registered through registerMatchService stay in
        // place.
        SERVICE_CLASSES.clear();
    }


    public static <T> void reset(final String key, final Class<T> implement, boolean singleton) {
        checkNotNull(key, implement);
        // Unlike add, reset writes straight to the map and skips the logging done by the
        // Class-keyed overloads.
        SERVICE_CLASSES.put(key, new ClassNameServiceCreator<T>(implement.getName(), singleton));
    }

    public static <T> void reset(final String key, final T implement) {
        checkNotNull(key, implement);
        SERVICE_CLASSES.put(key, new InstanceServiceCreator<T>(implement));
    }


    @NonNull
    public static <T> T get(Object key) {
        // Calls load with an empty params array, which goes to create as-is.
        return load(key);
    }

    @NonNull
    public static <T> T get(Object key, Object... params) {
        return load(key, params);
    }

    @NonNull
    public static <T> T get(Class<T> key) {
        checkNotNull(key); // key不允许为空
        Logger.w("QKServiceManager.get service key is Class! -> " + key);
        return get(transformClassKey(key));
    }

    @NonNull
    public static <T> T get(Class<T> key, Object... params) {
        checkNotNull(key); // key不允许为空
        Logger.w("QKServiceManager.get service key is Class! -> " + key);
        return get(transformClassKey(key), params);
    }



    @NonNull
    private static <T> T load(@NonNull Object key, Object... params) {
        checkNotNull(key);
        // Matchers run before the lookup and only for String keys, including keys converted from
        // Class. They can therefore act on the key before its creator is read.
        if (key instanceof String) {
            matchService(key.toString());
        }

        try {
            ServiceCreator creator = SERVICE_CLASSES.get(key);
            if (creator == null) {
                // A missing creator is caught by the catch below and rethrown with a shorter
                // message, so the caller never sees this message text.
                throw new IllegalStateException("Cannot get Service " + key + ", get serviceCreator failed!");
            }

            // The unchecked cast means a wrong type parameter only fails at the caller's
            // assignment. A creator that returns null passes null through despite @NonNull.
            return (T) creator.create(params);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            throw new IllegalStateException("Cannot get Service " + key);
        }
    }

    private static void checkNotNull(Object... objects) {
        // A call with no arguments is rejected like a null one. For example, checkNotNull()
        // throws, and so does checkNotNull("", x), because an empty String counts as null.
        if (objects == null || objects.length <= 0) {
            throw new NullPointerException("QKServiceManager.checkNotNull input params cannot be Null!");
        }

        for (Object o : objects) {
            if (o == null) {
                throw new NullPointerException("QKServiceManager.checkNotNull input params cannot be Null!");
            } else {
                if (String.class.isInstance(o)) {
                    if (TextUtils.isEmpty((String) o)) {
                        throw new NullPointerException("QKServiceManager.checkNotNull input params cannot be Null!");
                    }
                }
            }
        }
    }


    private static Object transformClassKey(Class<?> inKey) {
        // 其实这样改key容易与service key 一致，存在冲突隐患
        return inKey.getName();
    }


    private static String safeTransform(String instr) {
        return instr;
    }

    private static void matchService(final String key) {
        if (key == null) {
            return;
        }

        for (ServiceMatcher matcher : sServiceMatcher) {
            if (matcher == null) {
                continue;
            }
            matcher.match(key);
        }
    }

    public static void registerMatchService(ServiceMatcher matcher) {
        if (matcher == null) {
            return;
        }

        // The contains check uses equals, so a matcher is registered once even if
        // registerMatchService is called again with it.
        if (sServiceMatcher.contains(matcher)) {
            return;
        }
        // CopyOnWriteArrayList lets matchService iterate while other threads register or clear
        // matchers without a ConcurrentModificationException.
        sServiceMatcher.add(matcher);
    }

    public static void clearAllMatchers() {
        sServiceMatcher.clear();
    }

}
