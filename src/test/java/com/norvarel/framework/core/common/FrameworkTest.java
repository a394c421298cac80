/*
 * Launches AppActivity under Robolectric before each test and checks, through it, the App
 * accessors, the idle-message runners, the camera permission handler and the OAID lookup. Static
 * fields of App and PlatformMgr are cleared by reflection wherever a cached value would hide the
 * path under test. The nested provider answers the authority that DevicesIDsHelper queries.
 */
package com.norvarel.framework.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.norvarel.bridge.base.apimodel.ResponseItem;
import com.norvarel.bridge.function.b.CameraPermissionResult;
import com.torbebex.common.PlatformMgr;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * App, CameraPermissionResult and the OAID through the launched activity.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    private AppActivity activity;

    /** Stands in for the identifier service of a vivo phone. */
    public static class VivoIdProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor always has the value column the helper reads; any other path gives zero
            // rows, which the helper turns into null.
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            if (uri.getPath().equals("/IdentifierId/OAID")) {
                cursor.addRow(new Object[]{"vivo-oaid-1"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void launch() {
        // setup() runs create, start and resume, so the bridges and the SDK are initialised before
        // each test.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void appIsTheAttachedApplicationElseTheOneFoundOrSet() {
        assertTrue(activity.getApplication() instanceof App);
        assertSame(activity.getApplication(), App.get());
        // The cached name is cleared so the assertion covers a fresh lookup, which the test
        // expects to give the package name.
        ReflectionHelpers.setStaticField(App.class, "sProcessName", null);
        assertEquals("com.torbebex.game", App.getProcessName(activity));

        // With both static references cleared, App.get is expected to fall back to the running
        // application, and after setApplicationContext to return the one set.
        ReflectionHelpers.setStaticField(App.class, "app", null);
        ReflectionHelpers.setStaticField(App.class, "application", null);
        assertSame(RuntimeEnvironment.getApplication(), App.get());
        Application other = new Application();
        App.setApplicationContext(other);
        assertSame(other, App.get());
    }

    @Test
    public void idleRunnersWaitForTheMainQueueAndRefuseOtherThreads() throws Exception {
        AtomicBoolean ui = new AtomicBoolean();
        AtomicBoolean idle = new AtomicBoolean();
        // Neither runner may run its task at once, nor ahead of work already on the main queue.
        App.runUiIdleMessage(() -> ui.set(true));
        App.runIdleMessage(() -> idle.set(true));
        assertFalse(ui.get() || idle.get());
        // This message is queued after the two tasks yet runs before them, which shows they wait
        // for an idle queue rather than running in posting order.
        new Handler(Looper.getMainLooper()).post(() -> assertFalse(ui.get() || idle.get()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ui.get() && idle.get());

        AtomicReference<Exception> refused = new AtomicReference<>();
        AtomicBoolean posted = new AtomicBoolean();
        // On a worker thread the UI variant is expected to throw IllegalStateException, while the
        // plain variant still hands its task to the main looper.
        Thread worker = new Thread(() -> {
            try {
                App.runUiIdleMessage(() -> { });
            } catch (IllegalStateException e) {
                refused.set(e);
            }
            App.runIdleMessage(() -> posted.set(true));
        });
        worker.start();
        worker.join();
        assertTrue(refused.get() instanceof IllegalStateException);
        // Advancing the main looper's clock by a millisecond lets the worker's posted task run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1));
        assertTrue(posted.get());
    }

    @Test
    public void cameraPermissionOpensTheAlbumOrGivesErrcode100() {
        String[] camera = {Manifest.permission.CAMERA};
        // Request code 100 with every result granted opens the picker under request code 1000 and
        // gives null, as there is no error to report.
        assertNull(CameraPermissionResult.handlePermissionResult(activity, 100, camera,
                new int[]{PackageManager.PERMISSION_GRANTED}));
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, album.requestCode);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());

        // One denied entry, or empty arrays, gives errcode 100; another request code is ignored
        // with null and starts nothing.
        ResponseItem denied = CameraPermissionResult.handlePermissionResult(activity, 100, camera,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(100, denied.errcode);
        assertEquals(100, CameraPermissionResult.handlePermissionResult(activity, 100, new String[0], new int[0]).errcode);
        assertNull(CameraPermissionResult.handlePermissionResult(activity, 101, camera,
                new int[]{PackageManager.PERMISSION_DENIED}));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void oaidComesFromTheMakersServiceAndIsEmptyElsewhere() {
        // The provider is registered in every case, so only the manufacturer decides whether it is
        // queried.
        Robolectric.setupContentProvider(VivoIdProvider.class, "com.vivo.vms.IdProvider");
        ShadowBuild.setManufacturer("Google");
        // With the cache emptied and a manufacturer matched by neither branch, getOaid is expected
        // to return an empty string rather than null.
        ReflectionHelpers.setStaticField(PlatformMgr.class, "_oaid", "");
        assertEquals("", PlatformMgr.getOaid());
        ShadowBuild.setManufacturer("vivo");
        assertEquals("vivo-oaid-1", PlatformMgr.getOaid());
    }
}
