package cn.obvetro.speedtest_tv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

/**
 * The start command: runs the app under Robolectric on a 1920x1080 TV screen, the way the launcher
 * starts it, with the stub server as its backend and a Wi-Fi connection.
 *   mvn -B test -Dtest=AppStart -Dsteps=tv_agree,ll_speed_test,back [-Dscreen=fully.qualified.Activity]
 *       [-DserverVersion=N]   (the app version the stub server offers; the installed one is 1)
 *       [-Dlocale=zh-CN]      (the device's default locale; en-US when not given)
 * Each step presses the view with that id name (back = the Back key; wait = let the app run for 30 s of its clock,
 * e.g. a speed test's transfers; id=text types the text into that field, in the dialog when one shows). A press on a
 * plain text goes to the row that holds it; an intent for another app (the installer, settings) is printed. After the start and after each step it prints the foreground screen and its visible texts and saves appstart-N-step.png in the
 * build directory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** A screen on the back stack: how it was started, and by whom. */
    private static final class Screen {
        /**
         * The screen's activity, kept so it can be driven through pause, stop and destroy.
         */
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * This is -1 when the screen was not started for a result; in that case no result is
         * handed back.
         */
        final int requestCode;
        /**
         * The screen that started this one, which receives its result.
         */
        final Screen caller;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Screen caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    /**
     * The last entry is the foreground screen.
     */
    private final List<Screen> stack = new ArrayList<>();
    private int stepNo;

    @Test
    public void run() throws Exception {
        // The backend must be up before the app starts and makes its first requests.
        System.out.println("stub server: " + StubServer.start());
        if (System.getProperty("serverVersion") != null) {
            // The offered version is named "v" plus the number and has empty update content.
            StubServer.setVersion(Integer.getInteger("serverVersion"), "v" + System.getProperty("serverVersion"), "");
        }
        if (System.getProperty("locale") != null) {
            // The locale is set before any activity is built, so resources resolve in it.
            Locale.setDefault(Locale.forLanguageTag(System.getProperty("locale")));
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            deviceState(app);
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            // The connection is in place, and announced, before the first screen opens.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            String screen = System.getProperty("screen", "");
            // With no screen given, the launcher intent is used. -1 means not started for a
            // result.
            open(screen.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, screen), -1);
            report("start");
            for (String step : System.getProperty("steps", "").split(",")) {
                // Each follow advances the app clock by 20 x 100 ms, so 15 of them make the 30 s.
                if (step.trim().equals("wait")) {
                    for (int i = 0; i < 15; i++) {
                        follow();
                    }
                    report("wait");
                } else if (!step.trim().isEmpty() && top() != null) {
                    press(step.trim());
                    follow();
                    report(step.trim());
                }
            }
        } finally {
            // The server is stopped even when a step throws.
            StubServer.stop();
        }
    }

    /**
     * The device the app runs on: a Wi-Fi connection "HomeNet" on 127.0.0.1/29 (gateway 127.0.0.6,
     * -50 dBm), three access points nearby, a last known location (31.23, 121.47), the location and storage permissions granted, and two
     * apps' cache files on shared storage.
     */
    private static void deviceState(Application app) throws Exception {
        WifiManager wifiManager = app.getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setRssi(-50);
        shadowOf(info).setFrequency(2437);
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo holds addresses with the first octet in the low byte: 0x0100007f is 127.0.0.1.
        dhcp.ipAddress = 0x0100007f;
        dhcp.netmask = 0xf8ffffff;
        // 0x0600007f is 127.0.0.6.
        dhcp.gateway = 0x0600007f;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2437),
                ShadowScanResult.newInstance("Office", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -62, 5180),
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:03", "[ESS]", -75, 2412)));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String pkg : new String[]{"com.example.video", "com.example.music"}) {
            File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkg + "/cache");
            cache.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(cache, "junk.tmp"))) {
                // Each cache file is 300 KB.
                out.write(new byte[300 * 1024]);
            }
        }
    }

    private void open(Intent intent, int requestCode) throws Exception {
        // Only screens of this app reach here, so the class is on the test classpath.
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        Screen caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // setup runs create, start and resume. The caller is whatever was on top before.
        stack.add(new Screen(Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup(), intent, requestCode, caller));
        // The new screen may itself start another at once, so follow runs right away.
        follow();
    }

    /**
     * Lets the app's work finish, starts what the last screen started, and closes finished screens
     * (pause, stop, destroy), handing a result to the screen that asked for it, as Android does.
     */
    private void follow() throws Exception {
        // Each round advances the main looper by 100 ms, then sleeps 50 ms of real time so
        // background work (e.g. server calls) can post back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Only the top screen's next started activity is taken on each call.
        IntentForResult next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
        // An intent with no component targets another app (the installer, settings), so it is
        // printed, not opened.
        if (next != null && next.intent.getComponent() == null) {
            System.out.println("   started outside the app: " + next.intent);
        } else if (next != null) {
            open(next.intent, next.requestCode);
        }
        boolean closed = false;
        // Walking from the top down keeps removal by index from skipping entries.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.controller.get().isFinishing()) {
                // Removing first means a screen never counts as its own live caller.
                stack.remove(i);
                screen.controller.pause();
                // A result is delivered only when the screen was started for one and its caller is
                // still open.
                if (screen.requestCode >= 0 && stack.contains(screen.caller)) {
                    ShadowActivity finished = shadowOf(screen.controller.get());
                    shadowOf(screen.caller.controller.get()).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
                }
                if (!stack.isEmpty()) {
                    // The last screen's finish closes the app; the home screens end the process in onDestroy.
                    screen.controller.stop().destroy();
                }
                closed = true;
            }
        }
        // Closing a screen can make another finish, e.g. on its result, so this repeats until
        // nothing closes.
        if (closed) {
            follow();
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The dialog showing over the foreground screen, if any. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context c = dialog.getContext();
        // Theme wrappers are unwrapped to find the owning activity. A dialog of a screen further
        // down is ignored.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c == top() ? dialog : null;
    }

    private void press(String step) {
        Activity current = top();
        Dialog dialog = dialog();
        if (step.equals("back")) {
            // Back is sent as a down and an up, like a real key press. A showing dialog gets it
            // instead of the screen.
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (dialog != null) {
                    dialog.dispatchKeyEvent(key);
                } else {
                    current.dispatchKeyEvent(key);
                }
            }
            return;
        }
        String name = step.split("=", 2)[0];
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        // The dialog's view is preferred when the dialog has one with that id.
        View view = dialog != null && dialog.findViewById(id) != null ? dialog.findViewById(id) : current.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view '" + name + "' on " + current.getClass().getName());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent(); // a press on a plain text lands on the row that holds it
        }
        view.requestFocus();
        // For "id=text" the text is everything after the first "=". The view must be a TextView.
        if (step.contains("=")) {
            ((TextView) view).setText(step.substring(name.length() + 1));
        } else {
            view.performClick();
        }
    }

    private void report(String step) throws Exception {
        Activity current = top();
        System.out.println("== after " + step + ": " + (current == null ? "(app closed)" : current.getClass().getName()));
        if (current == null) {
            return;
        }
        View root = current.getWindow().getDecorView();
        Dialog dialog = dialog();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // The bitmap is the size of the screen's window, with a dialog drawn on top.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            collect(top, texts);
            // A dialog window is drawn separately, so it is centred by hand as Android places it.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        texts.forEach(text -> System.out.println("   " + text));
        // The build directory is the parent of test-classes.
        File buildDir = new File(ClassLoader.getSystemResource("stubserver/StubServer.class").getPath())
                .getParentFile().getParentFile().getParentFile();
        // Files are numbered in report order, starting at appstart-0-start.png. For "id=text" only
        // the id is used.
        File png = new File(buildDir, "appstart-" + stepNo++ + "-" + step.split("=", 2)[0] + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png);
    }

    private static void collect(View view, List<String> texts) {
        // Only shown, non-empty texts are listed. A hidden group is skipped with all its children.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
