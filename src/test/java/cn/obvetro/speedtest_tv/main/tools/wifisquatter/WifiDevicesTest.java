/*
 * Tests the Wi-Fi device tools: the subnet scan in WifiSquScannActivity and the device list in
 * WifiSquatterActivity. It also covers editing a device through RouteDeviceModiftyActivity and its
 * name, state, type and network pages, the password prompt for an open network, and the device
 * detail page. connectWifi fakes a Wi-Fi connection whose address, mask and gateway are all
 * loopback addresses, and the stub server keeps device edits for later checks. Scanning and saving
 * finish in real time rather than as queued looper tasks, so tests poll with waitFor and drain the
 * main looper between sleeps. Each screen is built separately through start, so each result is
 * handed back with receiveResult, and tearDown destroys every screen.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import base.app.common.util.network.NetworkMonitor;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.bean.wifiscan.WifiScanListBean;
import cn.obvetro.speedtest_tv.event.EventBus;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail.DeviceNameActivity;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail.DeviceNetActivity;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail.DeviceStateActivity;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail.DevicesDetailActivity;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail.RouteDeviceModiftyActivity;
import cn.obvetro.speedtest_tv.model.speedtest.rate.PingModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Wi-Fi 设备：扫描本网段（127.0.0.1/29，只在本机回环网段内探测）、设备列表、改名与标为已知、类型、网络信息、
 * 设置密码页、设备详情。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class WifiDevicesTest {
    /**
     * Every controller built by start, so tearDown can pause, stop and destroy each screen,
     * including when a test fails part-way through.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Saved in setUp so tests that switch to Locale.CHINA are undone in tearDown.
     */
    private Locale locale;
    private WifiManager wifiManager;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Reset in every setUp, so the StubServer.devices() entries read later belong to the
        // current test.
        StubServer.reset();
        locale = Locale.getDefault();
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        Locale.setDefault(locale);
    }

    @Test
    public void scanListsTheAnsweringHostsOfTheWifiSubnet() throws Exception {
        // The manufacturer is set so the scan's entry for the device itself can be checked against
        // it.
        ShadowBuild.setManufacturer("Acme");
        connectWifi("127.0.0.1", "255.255.255.248", "127.0.0.6");
        WifiSquScannActivity scanner = start(WifiSquScannActivity.class, null);
        Intent next = waitForStart(scanner);

        assertEquals(WifiSquatterActivity.class.getName(), next.getComponent().getClassName());
        // The scanner shows the host count itself before handing off.
        assertEquals("6", ((TextView) scanner.findViewById(R.id.tv_wifi_count)).getText().toString());
        // The device list reaches the next screen as JSON in the "deviceList" extra.
        List<WifiScanListBean> devices = new Gson().fromJson(next.getStringExtra("deviceList"),
                new TypeToken<List<WifiScanListBean>>() { }.getType());
        List<String> ips = new ArrayList<>();
        for (WifiScanListBean device : devices) {
            ips.add(device.getIp());
        }
        // 只有 /29 里的 6 个主机地址，没有网络地址 .0 和广播地址 .7
        assertEquals(Arrays.asList("127.0.0.1", "127.0.0.2", "127.0.0.3", "127.0.0.4", "127.0.0.5", "127.0.0.6"), ips);
        // 本机：厂商是本机制造商，类型电视，已知；网关：类型路由器，厂商不可知，未知设备
        assertEquals("Acme", devices.get(0).getR_firm());
        assertEquals("4", devices.get(0).getR_type());
        assertEquals("1", devices.get(0).getIs_safe());
        assertNull(devices.get(5).getR_firm());
        assertEquals("10", devices.get(5).getR_type());
        assertEquals("0", devices.get(5).getIs_safe());

        WifiSquatterActivity list = start(WifiSquatterActivity.class, next);
        assertEquals("6", ((TextView) list.findViewById(R.id.tv_online_devices_num)).getText().toString());
        // row() only finds rows that are laid out, so the device must be visible in the
        // RecyclerView.
        View row = row(list, "127.0.0.3");
        assertEquals(list.getString(R.string.txt_unknow), text(row, R.id.tv_devices_name));
        assertEquals(list.getString(R.string.route_device_noknow1), text(row, R.id.tv_vendor_name));
    }

    @Test
    public void noWifiAddressShowsTheConnectPageAndScansNothing() throws Exception {
        connectWifi("0.0.0.0", "255.255.255.248", "0.0.0.0");
        WifiSquScannActivity scanner = start(WifiSquScannActivity.class, null);
        // The real-time sleep gives any work running off the looper time to act before the looper
        // is drained. Even so, nothing may be started and the presenter's device list must stay
        // empty.
        Thread.sleep(300);
        idle();

        assertEquals(View.VISIBLE, scanner.findViewById(R.id.ll_error_wifi).getVisibility());
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertTrue(scanner.presenter.getDeviceList().isEmpty());
    }

    @Test
    public void stopAsksBeforeLeavingTheScan() throws Exception {
        // With no address the scan never hands off, so the stop button is the only way out of the
        // screen.
        connectWifi("0.0.0.0", "255.255.255.248", "0.0.0.0");
        WifiSquScannActivity scanner = start(WifiSquScannActivity.class, null);
        scanner.findViewById(R.id.tv_stop_scan).performClick();
        idle();
        // Stop must open a dialog tagged net_work_error_dialog, and its OK button must finish the
        // scanner.
        Fragment dialog = scanner.getSupportFragmentManager().findFragmentByTag("net_work_error_dialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.tv_ok).performClick();
        idle();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void renamingADeviceAndMarkingItKnownShowsInTheListAndOnTheServer() throws Exception {
        connectWifi("127.0.0.1", "255.255.255.248", "127.0.0.6");
        Intent scanned = waitForStart(start(WifiSquScannActivity.class, null));
        WifiSquatterActivity list = start(WifiSquatterActivity.class, scanned);
        row(list, "127.0.0.2").performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        RouteDeviceModiftyActivity route = start(RouteDeviceModiftyActivity.class, request.intent);

        route.findViewById(R.id.ll_route_device_name).performClick();
        Intent nameRequest = shadowOf(route).getNextStartedActivity();
        DeviceNameActivity name = start(DeviceNameActivity.class, nameRequest);
        EditText edit = name.findViewById(R.id.ed_name_content);
        // The text is 29 characters long and the field keeps 20, which shows the input is
        // length-limited. A name that fits is then used.
        edit.setText("Kitchen TV in the living room");
        assertEquals(20, edit.length());
        edit.setText("Kitchen TV");
        name.findViewById(R.id.tv_modify_save).performClick();
        // Saving finishes the page only after work that runs off the looper, hence the polling.
        waitFor(name::isFinishing);
        // The name page's result code and intent are handed to the route page by hand, because
        // each page is built on its own.
        shadowOf(route).receiveResult(nameRequest, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        idle();

        route.findViewById(R.id.ll_device_sercity).performClick();
        Intent stateRequest = shadowOf(route).getNextStartedActivity();
        DeviceStateActivity state = start(DeviceStateActivity.class, stateRequest);
        // ll_device_state_know selects the known state. Saving then sends it and finishes the
        // page.
        state.findViewById(R.id.ll_device_state_know).performClick();
        idle();
        state.findViewById(R.id.tv_modify_save).performClick();
        waitFor(state::isFinishing);
        shadowOf(route).receiveResult(stateRequest, shadowOf(state).getResultCode(), shadowOf(state).getResultIntent());
        idle();
        assertEquals("Kitchen TV", ((TextView) route.findViewById(R.id.tv_devices_name)).getText().toString());

        // Back on the route page sets its result. That result is passed to the list the same way
        // the name result was passed to the route page.
        route.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(list).receiveResult(request.intent, shadowOf(route).getResultCode(), shadowOf(route).getResultIntent());
        idle();
        // The list row must show the new name and the route_device_know1 text.
        assertEquals("Kitchen TV", text(row(list, "127.0.0.2"), R.id.tv_devices_name));
        assertEquals(list.getString(R.string.route_device_know1), text(row(list, "127.0.0.2"), R.id.tv_vendor_name));

        JsonObject saved = StubServer.devices().get("127.0.0.2");
        assertEquals("Kitchen TV", saved.get("r_name").getAsString());
        assertEquals("1", saved.get("is_safe").getAsString());

        // 下次打开列表时从服务器取回
        WifiSquatterActivity again = start(WifiSquatterActivity.class, scanned);
        // A fresh list gets the saved name from the server only after it opens, so this polls
        // until the row's text changes.
        waitFor(() -> "Kitchen TV".equals(text(row(again, "127.0.0.2"), R.id.tv_devices_name)));
        assertEquals(again.getString(R.string.route_device_know1), text(row(again, "127.0.0.2"), R.id.tv_vendor_name));
    }

    @Test
    public void typeGridSetsTheDeviceType() throws Exception {
        // openDevice runs a full scan and opens the edit page for 127.0.0.3.
        RouteDeviceModiftyActivity route = openDevice("127.0.0.3");
        route.findViewById(R.id.ll_route_device_type).performClick();
        Intent typeRequest = shadowOf(route).getNextStartedActivity();
        DeviceTypeActivity type = start(DeviceTypeActivity.class, typeRequest);
        RecyclerView grid = type.findViewById(R.id.rv_scan_item);
        // The grid must offer eleven types, and position 7 is picked.
        assertEquals(11, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        idle();
        type.findViewById(R.id.tv_modify_save).performClick();
        waitFor(type::isFinishing);

        // The choice must come back as typePosition 7. It must also be saved on the server as
        // r_type "7" before the page finishes.
        assertEquals(7, shadowOf(type).getResultIntent().getIntExtra("typePosition", -1));
        assertEquals("7", StubServer.devices().get("127.0.0.3").get("r_type").getAsString());
        shadowOf(route).receiveResult(typeRequest, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        route.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After back, the route page's result carries the edited device as JSON in
        // modifyDeviceBean.
        WifiScanListBean edited = new Gson().fromJson(shadowOf(route).getResultIntent().getStringExtra("modifyDeviceBean"), WifiScanListBean.class);
        assertEquals("7", edited.getR_type());
    }

    @Test
    public void netPageShowsTheDeviceAndTheNetwork() throws Exception {
        RouteDeviceModiftyActivity route = openDevice("127.0.0.4");
        route.findViewById(R.id.ll_device_net_link).performClick();
        DeviceNetActivity net = start(DeviceNetActivity.class, shadowOf(route).getNextStartedActivity());

        assertEquals("127.0.0.4", ((TextView) net.findViewById(R.id.tv_device_ip)).getText().toString());
        // HomeNet is the SSID set by connectWifi. A device with no vendor shows "--". The
        // last-seen time must look like yyyy-MM-dd HH:mm.
        assertEquals("HomeNet", ((TextView) net.findViewById(R.id.tv_net_detail_name)).getText().toString());
        assertEquals("--", ((TextView) net.findViewById(R.id.tv_device_fac)).getText().toString());
        assertTrue(((TextView) net.findViewById(R.id.tv_device_last_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void openNetworkOffersThePasswordPage() throws Exception {
        // 只有中文界面提示设置密码
        Locale.setDefault(Locale.CHINA);
        connectWifi("127.0.0.1", "255.255.255.248", "127.0.0.6");
        // A scan result whose SSID matches the connection's HomeNet and that carries only "[ESS]"
        // makes the connected network an open one.
        ScanResult open = new ScanResult();
        open.SSID = "HomeNet";
        open.capabilities = "[ESS]";
        shadowOf(wifiManager).setScanResults(Collections.singletonList(open));
        Intent scanned = waitForStart(start(WifiSquScannActivity.class, null));
        WifiSquatterActivity list = start(WifiSquatterActivity.class, scanned);

        // The list must open the wifi_pw_set dialog by itself. Confirming it must start
        // WifiPwSetActivity.
        Fragment dialog = list.getSupportFragmentManager().findFragmentByTag("wifi_pw_set");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WifiPwSetActivity.class.getName(), next.getComponent().getClassName());
        WifiPwSetActivity pwSet = start(WifiPwSetActivity.class, next);
        // The password page fills its host IP later, so the test polls until the IP shows.
        waitFor(() -> ((TextView) pwSet.findViewById(R.id.tv_host_ip)).getText().toString().contains("127.0.0.1"));

        // 加密的网络不提示
        WifiSquatterActivity secured = start(WifiSquatterActivity.class, new Intent(scanned).putExtra(WifiSquScannActivity.EXTRA_WIFI_PW, "WPA"));
        // The secured case reuses the scan intent and changes only EXTRA_WIFI_PW.
        assertNull(secured.getSupportFragmentManager().findFragmentByTag("wifi_pw_set"));
    }

    @Test
    public void detailPageShowsPingNetbiosNameAndVendor() throws Exception {
        // minTime 12.345 is expected as "12.35", which is two decimals. The loss rate 2.9 is
        // expected as "2", which is its integer part.
        PingModel.PingResult ping = new PingModel.PingResult();
        ping.minTime = 12.345f;
        ping.packLossRate = 2.9f;
        // The bean is built directly, without a scan. The page title must show the vendor "Acme",
        // while "NAS" appears as the NetBIOS name, and the Bonjour section must be hidden.
        DevicesBean bean = new DevicesBean(DevicesBean.DeviceType.NORMAL, "NAS", "Acme", "127.0.0.5", "aa:bb:cc:dd:ee:ff", null, ping);
        DevicesDetailActivity detail = start(DevicesDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DevicesDetailActivity.class)
                .putExtra(DevicesDetailActivity.EXTRA_DEVICES_DETAIL, bean));

        assertEquals("Acme", text(detail.getWindow().getDecorView(), R.id.tv_devices_name));
        assertEquals("12.35", text(detail.getWindow().getDecorView(), R.id.tv_ping_value));
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.tv_pck_loss_value));
        assertEquals("NAS", text(detail.getWindow().getDecorView(), R.id.tv_netbios_name));
        assertEquals("aa:bb:cc:dd:ee:ff", text(detail.getWindow().getDecorView(), R.id.tv_mac));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bonjour_services).getVisibility());
    }

    private RouteDeviceModiftyActivity openDevice(String ip) throws Exception {
        // Opening a device always goes through a real scan of the same loopback /29, so the list
        // holds the scanned rows.
        connectWifi("127.0.0.1", "255.255.255.248", "127.0.0.6");
        WifiSquatterActivity list = start(WifiSquatterActivity.class, waitForStart(start(WifiSquScannActivity.class, null)));
        row(list, ip).performClick();
        return start(RouteDeviceModiftyActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
    }

    /** Wi-Fi 连在 ip/mask 上（全在 127.0.0.0/8 内） */
    private void connectWifi(String ip, String mask, String gateway) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The WifiInfo and DhcpInfo are given the same address. Both are set because the code
        // under test can read the address from either.
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(info).setSSID("HomeNet");
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.ipAddress = toInt(ip);
        dhcpInfo.netmask = toInt(mask);
        dhcpInfo.gateway = toInt(gateway);
        // The mask and gateway are set only here, so the DhcpInfo is what defines the subnet that
        // gets scanned.
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Posted last, so any screen reacting to the event reads values that are already set.
        EventBus.getInstance().post(new NetworkChangeEvent(true, NetworkMonitor.NetworkType.NETWORK_WIFI));
    }

    /** Android 的 DhcpInfo 按网络字节序存放：第一段在最低字节 */
    private static int toInt(String address) throws Exception {
        byte[] b = InetAddress.getByName(address).getAddress();
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    private View row(WifiSquatterActivity list, String ip) {
        // Pending list updates are run first so the rows are laid out before the search.
        idle();
        RecyclerView rv = list.findViewById(R.id.rv_devices_list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (ip.equals(text(rv.getChildAt(i), R.id.tv_ip_address))) {
                return rv.getChildAt(i);
            }
        }
        // Fails the test when no visible row shows this IP.
        throw new AssertionError("no row for " + ip);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent waitForStart(Activity activity) throws Exception {
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent from the queue, so it cannot be read a second time.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Registered before idling, so tearDown still destroys the screen if a later step fails.
        controllers.add(controller);
        idle();
        return controller.get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 s of wall-clock time. The loop checks every 20 ms and drains the main
        // looper each time so tasks posted from other threads get to run.
        long end = System.currentTimeMillis() + 20000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }
}
