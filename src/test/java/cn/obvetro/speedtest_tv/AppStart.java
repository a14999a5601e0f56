package cn.obvetro.speedtest_tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command: runs the app under Robolectric on a 1920x1080 TV screen, as the launcher does.
 * mvn -B test -Dtest=AppStart -Dsteps=tv_agree,ll_speed_test,back [-Dscreen=fully.qualified.Activity]
 * Each step presses the view with that id name (back = the Back key); after each step it prints the
 * foreground screen and its visible texts and saves target/appstart-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final List<Activity> stack = new ArrayList<>();
    private int stepNo;
    private final File outDir = new File(AppStart.class.getProtectionDomain().getCodeSource().getLocation().getPath()).getParentFile();

    @Test
    public void run() throws Exception {
        System.out.println("stub server: " + StubServer.start());
        try {
            Application app = RuntimeEnvironment.getApplication();
            String screen = System.getProperty("screen", "");
            Intent intent = screen.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, screen);
            open(intent);
            report("start");
            for (String step : System.getProperty("steps", "").split(",")) {
                if (step.trim().isEmpty() || top() == null) {
                    continue;
                }
                press(step.trim());
                follow();
                report(step.trim());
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

    /** Starts what the foreground screen started, and drops finished screens. */
    private void follow() throws Exception {
        settle();
        Activity current = top();
        Intent next = current == null ? null : shadowOf(current).getNextStartedActivity();
        if (next != null) {
            open(next);
        }
        stack.removeIf(Activity::isFinishing);
    }

    private Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing()) {
                return stack.get(i);
            }
        }
        return null;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void press(String step) {
        Activity current = top();
        Dialog dialog = shownDialog();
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
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = current.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view '" + step + "' on " + current.getClass().getName());
        }
        view.requestFocus();
        view.performClick();
    }

    /** Runs the main looper until the app's background work (server calls) has come back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void report(String step) throws Exception {
        Activity current = top();
        System.out.println("== after " + step + ": " + (current == null ? "(app closed)" : current.getClass().getName()));
        if (current == null) {
            return;
        }
        View root = current.getWindow().getDecorView();
        Dialog dialog = shownDialog();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        for (String text : texts) {
            System.out.println("   " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        File png = new File(outDir, "appstart-" + stepNo++ + "-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
