package cn.obvetro.speedtest_tv.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.main.GuideActivity;

// Nothing in the app opens these dialogs; they are shown here the way a screen would show them.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class UnopenedDialogsTest {

    private final GuideActivity host = Robolectric.buildActivity(GuideActivity.class).setup().get();

    private void show(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void eachShowsAndItsButtonsReachTheListener() {
        final String[] pressed = new String[1];
        WarnDialogFragment warn = new WarnDialogFragment.WarnDialogBuilder().setTitle("Warning").setContent("text")
                .setButtonListener(new WarnDialogFragment.WarnButtonListener() {
                    @Override
                    public void onCancel(WarnDialogFragment fragment) {
                        pressed[0] = "cancel";
                    }

                    @Override
                    public void onConfirm(WarnDialogFragment fragment) {
                        pressed[0] = "ok";
                        fragment.dismiss();
                    }
                }).build();
        show(warn);
        assertEquals("Warning", ((TextView) warn.requireView().findViewById(R.id.tv_title)).getText().toString());
        warn.requireView().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", pressed[0]);
        assertFalse(warn.isAdded());

        PrivacyDialogFragment privacy = new PrivacyDialogFragment.Builder().setTitle("Privacy").setContent("text").build();
        show(privacy);
        assertEquals("Privacy", ((TextView) privacy.requireView().findViewById(R.id.tv_title)).getText().toString());

        ImgOperaterDialogFragment img = new ImgOperaterDialogFragment();
        show(img);
        img.requireView().findViewById(R.id.fl_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(img.isAdded());
    }
}
