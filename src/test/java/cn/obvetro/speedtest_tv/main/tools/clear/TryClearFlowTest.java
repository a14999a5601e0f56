package cn.obvetro.speedtest_tv.main.tools.clear;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.obvetro.speedtest_tv.AppStart;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TryClearFlowTest {
    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        for (String p : new String[]{"com.example.alpha/cache/a.bin", "com.example.beta/cache/x/c.bin"}) {
            File f = new File(data, p);
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[300 * 1024]); }
        }
        new AppStart().run();
        for (String p : new String[]{"com.example.alpha/cache/a.bin", "com.example.beta/cache/x/c.bin"}) {
            System.out.println("exists " + p + ": " + new File(data, p).exists());
        }
    }
}
