package cn.obvetro.speedtest_tv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appLoads() {
        assertEquals("cn.juqing.cesuwang_tv", RuntimeEnvironment.getApplication().getPackageName());
    }
}
