/*
 * Checks the QKServiceManager registry: instance, class, class-name and configuration entries,
 * singleton versus per-call creation, constructor arguments, matchers and error cases. Each test
 * starts from reload and clearAllMatchers, so entries and matchers left by another test cannot
 * answer its lookups.
 */
package com.norvarel.framework.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QKServiceManagerTest {

    /**
     * The no-argument constructor gives "default" and the other takes a name, so a test can tell
     * which one a lookup used.
     */
    public static class Service {
        public final String name;

        public Service() {
            this("default");
        }

        public Service(String name) {
            this.name = name;
        }
    }

    @Before
    public void clear() {
        // Per the matcher test, reload drops registrations but keeps matchers, hence the second
        // call.
        QKServiceManager.reload();
        QKServiceManager.clearAllMatchers();
    }

    @Test
    public void instancesAndClassesAreGivenAsRegistered() {
        Service instance = new Service();
        QKServiceManager.add("instance", instance);
        assertSame(instance, QKServiceManager.get("instance"));

        // The third argument asks for a singleton, so repeated gets return one object.
        QKServiceManager.add(Service.class, Service.class, true);
        Service single = QKServiceManager.get(Service.class);
        assertSame(single, QKServiceManager.get(Service.class));

        // Without that flag each get builds a new object, and an extra get argument is expected to
        // reach the one-String constructor.
        QKServiceManager.add("each", Service.class);
        Service first = QKServiceManager.get("each");
        assertNotSame(first, QKServiceManager.get("each"));
        assertEquals("named", QKServiceManager.<Service>get("each", "named").name);

        QKServiceManager.add("byName", Service.class.getName(), false);
        assertEquals("default", QKServiceManager.<Service>get("byName").name);
    }

    @Test
    public void aClassKeyAndItsNameShareOneEntryAndResetReplacesIt() {
        Service instance = new Service();
        // A Class key and its name are one entry: adding under either replaces what the other
        // returns.
        QKServiceManager.add(Service.class, instance);
        assertSame(instance, QKServiceManager.get(Service.class.getName()));
        Service other = new Service();
        QKServiceManager.add(Service.class.getName(), other);
        assertSame(other, QKServiceManager.get(Service.class));

        QKServiceManager.reset("reset", instance);
        assertSame(instance, QKServiceManager.get("reset"));
        // reset swaps out an existing entry, here an instance for a singleton class.
        QKServiceManager.reset("reset", Service.class, true);
        assertSame(QKServiceManager.get("reset"), QKServiceManager.get("reset"));
        assertNotSame(instance, QKServiceManager.get("reset"));
    }

    @Test
    public void matchersRegisterStringKeysLazilyAndOutliveReload() {
        // The matcher registers only "lazy", and only when that key is looked up, so the get after
        // reload succeeds; once matchers are cleared the key is unknown.
        QKServiceManager.registerMatchService(new ServiceMatcher() {
            @Override
            public void match(String key) {
                if (key.equals("lazy")) {
                    QKServiceManager.add(key, Service.class, true);
                }
            }
        });
        QKServiceManager.reload();
        assertEquals("default", QKServiceManager.<Service>get("lazy").name);
        QKServiceManager.clearAllMatchers();
        QKServiceManager.reload();
        assertThrows(IllegalStateException.class, "lazy");
    }

    @Test
    @SuppressWarnings("deprecation")
    public void theDeprecatedConfigurationGivesItsInstanceOrNewOnes() {
        ServiceConfiguration withInstance = new ServiceConfiguration();
        withInstance.key = Service.class;
        withInstance.instanceMode = true;
        withInstance.instance = new Service();
        QKServiceManager.add(withInstance);
        assertSame(withInstance.instance, QKServiceManager.get(Service.class));

        ServiceConfiguration withClass = new ServiceConfiguration();
        withClass.key = Runnable.class;
        withClass.implementation = Service.class;
        QKServiceManager.add(withClass);
        assertNotSame(QKServiceManager.get(Runnable.class.getName()), QKServiceManager.get(Runnable.class.getName()));

        ServiceConfiguration missingInstance = new ServiceConfiguration();
        // Instance mode without an instance leaves the key unusable, so its lookup is expected to
        // throw IllegalStateException.
        missingInstance.key = Thread.class;
        missingInstance.instanceMode = true;
        QKServiceManager.add(missingInstance);
        assertThrows(IllegalStateException.class, Thread.class.getName());
    }

    @Test
    public void unknownKeysThrowIllegalStateAndNullOrEmptyKeysNullPointer() {
        assertThrows(IllegalStateException.class, "unknown");
        assertThrows(NullPointerException.class, null);
        assertThrows(NullPointerException.class, "");
    }

    /**
     * Takes an Object key so null can be passed; fail throws an AssertionError, which the
     * RuntimeException catch does not swallow, and the exact class is compared.
     */
    private static void assertThrows(Class<? extends RuntimeException> expected, Object key) {
        try {
            QKServiceManager.get(key);
            fail("no " + expected.getSimpleName() + " for " + key);
        } catch (RuntimeException e) {
            assertEquals(expected, e.getClass());
        }
    }
}
