/*
 * Checks ClearMainActivity's cache scan and clean-up on external storage seeded with five files,
 * three of them inside apps' cache folders. Background work runs on a TestScheduler, so each step
 * is driven by hand. triggerActions runs the queued io work, and idling the main looper delivers
 * its results to the screen. A listener captures the texts set on the scanning-content line so the
 * progress messages can be checked. The permission state is set per test to cover scanning,
 * clearing and refusal.
 */
package cn.obvetro.speedtest_tv.main.tools.clear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.app.common.util.PermissionManager;
import cn.juqing.cesuwang_tv.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class ClearMainActivityTest {

    /**
     * The two storage permissions, granted or denied together in each test.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaces the io scheduler; work queued on it runs only when triggerActions is called.
     */
    private final TestScheduler io = new TestScheduler();
    /**
     * Holds every text set on the scanning-content view after openAndScan adds its listener, in
     * order.
     */
    private final List<String> shownContent = new ArrayList<>();
    private File alphaA, alphaB, betaC, betaFiles, download;

    @Before
    public void setUp() throws IOException {
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        // 3.5 KB in the two apps' cache folders; the other two files lie outside any cache folder
        alphaA = place(new File(data, "com.example.alpha/cache/a.bin"), 1024);
        // This file lies one folder deeper, under img, so the scan must go into subfolders to
        // count and delete it.
        alphaB = place(new File(data, "com.example.alpha/cache/img/b.bin"), 512);
        betaC = place(new File(data, "com.example.beta/cache/c.bin"), 2048);
        betaFiles = place(new File(data, "com.example.beta/files/keep.bin"), 300);
        download = place(new File(Environment.getExternalStorageDirectory(), "Download/keep.bin"), 300);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void scan_findsTheCacheFilesOfEachAppWithTheirTotal() {
        shadowOf(app).grantPermissions(STORAGE);
        ClearMainActivity activity = openAndScan();

        // 1024 + 512 + 2048 = 3584 bytes, which is 3.5 KB; the two 300-byte files outside cache
        // folders are not counted.
        assertEquals("3.5", text(activity, R.id.tv_process));
        assertEquals("KB", text(activity, R.id.tv_process_unit));
        // The package name of each app appeared on the scanning line.
        assertTrue(shownContent.containsAll(Arrays.asList("com.example.alpha", "com.example.beta")));
        assertEquals(activity.getString(R.string.hint_clear_immediately), text(activity, R.id.tv_re_check));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_permission_layout).getVisibility());
    }

    @Test
    public void clear_deletesTheFoundFilesAndShowsTheFreedSize() {
        shadowOf(app).grantPermissions(STORAGE);
        ClearMainActivity activity = openAndScan();

        // After a scan the same button starts the clear, which runs once its io work is triggered.
        activity.findViewById(R.id.tv_re_check).performClick();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(alphaA.exists() || alphaB.exists() || betaC.exists());
        // Only the cache files are removed; the file under beta's files folder and the Download
        // file are kept.
        assertTrue(betaFiles.exists() && download.exists());
        assertTrue(shownContent.contains(activity.getString(R.string.hint_cleared) + "100%"));
        assertEquals(activity.getString(R.string.hint_clear_complete), text(activity, R.id.tv_scanning_clear));
        assertEquals("3.5KB " + activity.getString(R.string.hint_clear_released), text(activity, R.id.tv_scanning_content));
        assertEquals(activity.getString(R.string.hint_clear_back), text(activity, R.id.tv_re_check));
    }

    @Test
    public void permissionDenied_scansNothingAndShowsTheHint() {
        shadowOf(app).denyPermissions(STORAGE);
        ClearMainActivity activity = openAndScan();
        // Lets delayed tasks run for one second after the refused scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_permission_layout).getVisibility());
        assertEquals(activity.getString(R.string.permission_tips_clearcache), text(activity, R.id.tv_permission_tips));
        // Without permission nothing is scanned, so no size is shown and the no-found hint
        // appears.
        assertEquals("", text(activity, R.id.tv_process));
        assertEquals(activity.getString(R.string.hint_clear_no_found), text(activity, R.id.tv_scanning_content));
        assertTrue(alphaA.exists() && betaC.exists());

        // "allow" asks Android for the storage permissions
        activity.findViewById(R.id.tv_goto_auth).performClick();
        // The request asks for exactly PERMISSIONS_CLEAR_CACHE, in the same order.
        assertEquals(Arrays.asList(PermissionManager.PERMISSIONS_CLEAR_CACHE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    /** Opens the screen as the home screen's clear tile does, then lets the scan run. */
    private ClearMainActivity openAndScan() {
        ClearMainActivity activity = Robolectric.buildActivity(ClearMainActivity.class,
                new Intent().setClassName(app, ClearMainActivity.class.getName())).setup().get();
        ((TextView) activity.findViewById(R.id.tv_scanning_content)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shownContent.add(s.toString());
            }
        });
        // Runs the queued scan on the test thread, then delivers its results on the main looper.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(ClearMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Creates the parent folders and writes size zero bytes, replacing any earlier file at that
     * path.
     */
    private static File place(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
