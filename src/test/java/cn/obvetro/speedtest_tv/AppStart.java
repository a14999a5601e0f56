package cn.obvetro.speedtest_tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command: runs the app under Robolectric on a 1920x1080 TV screen, the way the launcher
 * starts it, with the stub server as its backend and a Wi-Fi connection.
 *   mvn -B test -Dtest=AppStart -Dsteps=tv_agree,ll_speed_test,back [-Dscreen=fully.qualified.Activity]
 * Each step presses the view with that id name (back = the Back key; wait = let the app run for 30 s of its clock,
 * e.g. a speed test's transfers). After the start and after each
 * step it prints the foreground screen and its visible texts and saves appstart-N-step.png in the
 * build directory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final List<Activity> stack = new ArrayList<>();
    private int stepNo;

    @Test
    public void run() throws Exception {
        System.out.println("stub server: " + StubServer.start());
        try {
            Application app = RuntimeEnvironment.getApplication();
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            String screen = System.getProperty("screen", "");
            open(screen.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, screen));
            report("start");
            for (String step : System.getProperty("steps", "").split(",")) {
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
            StubServer.stop();
        }
    }

    private void open(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get());
        follow();
    }

    /** Lets the app's work finish, starts what the last screen started, and drops finished screens. */
    private void follow() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Intent next = stack.isEmpty() ? null : shadowOf(stack.get(stack.size() - 1)).getNextStartedActivity();
        if (next != null) {
            open(next);
        }
        stack.removeIf(Activity::isFinishing);
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The dialog showing over the foreground screen, if any. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context c = dialog.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c == top() ? dialog : null;
    }

    private void press(String step) {
        Activity current = top();
        Dialog dialog = dialog();
        if (step.equals("back")) {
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
        int id = current.getResources().getIdentifier(step, "id", current.getPackageName());
        View view = dialog != null && dialog.findViewById(id) != null ? dialog.findViewById(id) : current.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view '" + step + "' on " + current.getClass().getName());
        }
        view.requestFocus();
        view.performClick();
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
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            collect(top, texts);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        texts.forEach(text -> System.out.println("   " + text));
        // The build directory is the parent of test-classes.
        File buildDir = new File(ClassLoader.getSystemResource("stubserver/StubServer.class").getPath())
                .getParentFile().getParentFile().getParentFile();
        File png = new File(buildDir, "appstart-" + stepNo++ + "-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png);
    }

    private static void collect(View view, List<String> texts) {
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
