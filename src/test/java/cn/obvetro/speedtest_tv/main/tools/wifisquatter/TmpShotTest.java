package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import base.app.common.util.network.NetworkMonitor;
import cn.obvetro.speedtest_tv.event.EventBus;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.FileOutputStream;
import java.net.InetAddress;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest {
    @Test
    public void shots() throws Exception {
        StubServer.start();
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(info).setSSID("HomeNet");
        shadowOf(wm).setConnectionInfo(info);
        DhcpInfo d = new DhcpInfo(); d.netmask = 0xf8ffffff; d.gateway = 0x0600007f;
        shadowOf(wm).setDhcpInfo(d);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        EventBus.getInstance().post(new NetworkChangeEvent(true, NetworkMonitor.NetworkType.NETWORK_WIFI));
        WifiSquScannActivity scan = Robolectric.buildActivity(WifiSquScannActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(scan).getNextStartedActivity(); }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        save(scan, "scan");
        WifiSquatterActivity list = Robolectric.buildActivity(WifiSquatterActivity.class, next).setup().get();
        for (int i = 0; i < 20; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        save(list, "list");
    }

    private void save(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/devices/shots/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
