/*
 * Runs complete speed tests in SpeedTestActivity against the stub server and checks what each run
 * stores in the local database, posts to the server and shows on screen. Activities are opened
 * through start, which records every controller so tearDown can take each one through pause, stop
 * and destroy. Screens that a click launches are started the same way, from the intent the click
 * recorded. Measurement runs on background threads with real sockets, so the tests poll with
 * waitFor, which advances the main looper clock while real time passes. The default locale is
 * saved before each test and restored after it.
 */
package cn.obvetro.speedtest_tv.main.speedtest.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.util.unit.UnitType;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.bean.SpeedRecordBean;
import cn.obvetro.speedtest_tv.main.speedtest.testnode.ChangeTestNodeActivity;
import cn.obvetro.speedtest_tv.main.speedtest.unit.UnitSetActivity;
import cn.obvetro.speedtest_tv.main.tools.tisu.AppTisuActivity;
import cn.obvetro.speedtest_tv.widget.dialog.NoNetHintDialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedTestActivityTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // Kept so tearDown can restore it, because the first test switches the JVM default to
        // Chinese.
        locale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Every activity opened by start is taken through the rest of its lifecycle, in the
            // order it was opened.
            controller.pause().stop().destroy();
        }
        Locale.setDefault(locale);
    }

    @Test
    public void startMeasuresTheNodeShowsStoresAndSendsTheResult() throws Exception {
        // 中文环境下结果页才有“宽带提速”按钮
        Locale.setDefault(Locale.CHINA);
        // The connectivity broadcast notifies receivers registered for network changes before the
        // activity opens.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SpeedTestActivity activity = start(SpeedTestActivity.class, null);
        // 已连网时取到节点后，节点行显示在屏幕上；测完后“换节点”按钮显示在重测按钮下方
        waitFor(() -> activity.mTvNodeListSelected.getText().toString().equals("Stub node 1"));
        assertTrue(activity.mTvNodeListSelected.isShown());
        waitFor(() -> StubServer.speedRecords().size() == 1 && activity.mTvBrandWidth.getVisibility() == View.VISIBLE);
        assertTrue(activity.tvChangeNodeBtn.isShown());

        // Exactly one row is stored for the run, read straight from the app's DAO.
        List<SpeedRecordBean> rows = MyApplication.getInstance().getDaoSession().getSpeedRecordBeanDao().loadAll();
        assertEquals(1, rows.size());
        SpeedRecordBean record = rows.get(0);
        assertTrue(record.getDownloadRate() > 0 && record.getUploadRate() > 0);
        // The app's downloaded byte count must be positive and at most what the server sent, while
        // the upload count must equal the server's received bytes exactly (delta 0).
        assertTrue(record.getDowbloadUseData() > 0 && record.getDowbloadUseData() <= StubServer.downloadedBytes());
        assertEquals(StubServer.uploadedBytes(), record.getUploadUseData(), 0);
        // All PING_COUNT pings count as received, so the shown packet loss is 0; the server may
        // have seen more pings than that.
        assertEquals(SpeedTestPresenter.PING_COUNT, record.getPloss_recv());
        assertTrue(StubServer.pings() >= SpeedTestPresenter.PING_COUNT);
        // The on-screen values must be the stored values formatted in the default Mbit/s unit, so
        // the screen and the record agree.
        assertEquals(UnitType.Mbitps.formatSpeed(record.getDownloadRate()), activity.mTvDownloadRateValue.getText().toString());
        assertEquals(UnitType.Mbitps.formatSpeed(record.getUploadRate()), activity.mTvUploadRateValue.getText().toString());
        assertEquals(String.valueOf(record.getPing()), activity.mTvPingValue.getText().toString());
        assertEquals("0", activity.mTvPckLossValue.getText().toString());

        JsonObject sent = StubServer.speedRecords().get(0);
        // The record posted to the server carries the same rates and the name of the node used.
        assertEquals(record.getDownloadRate(), sent.get("downloadRate").getAsDouble(), 1e-9);
        assertEquals(record.getUploadRate(), sent.get("uploadRate").getAsDouble(), 1e-9);
        assertEquals("Stub node 1", sent.get("nodes").getAsString());

        // 结果头部的按钮打开宽带提速页，页面显示本机 IP
        waitFor(() -> activity.mTvResultHeaderBtn.getVisibility() == View.VISIBLE);
        // The extra idle lets the layout pass finish so the change-node button has a measured
        // height.
        idle();
        assertTrue(activity.tvChangeNodeBtn.getHeight() > 0);
        activity.mTvResultHeaderBtn.performClick();
        // The click only records the intent; the next screen is built from it here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppTisuActivity.class.getName(), next.getComponent().getClassName());
        AppTisuActivity tisu = start(AppTisuActivity.class, next);
        TextView ip = tisu.findViewById(R.id.tv_host_ip);
        waitFor(() -> ip.getText().toString().contains("127.0.0.1"));
    }

    @Test
    public void nextRunUsesTheChosenNodeAndTheChosenUnit() throws Exception {
        SpeedTestActivity activity = start(SpeedTestActivity.class, null);
        waitFor(() -> StubServer.speedRecords().size() == 1 && activity.mTvBrandWidth.getVisibility() == View.VISIBLE);

        // 单位设置页选 MB/s
        activity.mIvSpeedUnitSet.performClick();
        // UnitSetActivity is opened from the intent that the icon click recorded; selecting the
        // tab at index 1 chooses MB/s.
        UnitSetActivity unitSet = start(UnitSetActivity.class, shadowOf(activity).getNextStartedActivity());
        ((TabLayout) unitSet.findViewById(R.id.tl_unit)).getTabAt(1).select();
        idle();
        assertEquals(UnitType.MBps, activity.presenter.getUnitSetting().getSpeedUnit());
        assertEquals(getString(R.string.txt_download_rate) + "/MB/s", activity.mTvDownloadRateTitle.getText().toString());
        // 屏幕上的结果也换算成 MB/s
        SpeedRecordBean first = MyApplication.getInstance().getDaoSession().getSpeedRecordBeanDao().loadAll().get(0);
        // MB/s values are the stored Mbit/s rate divided by 8 with two decimals, for example 80
        // shows as 10.00; Locale.US fixes the decimal point.
        assertEquals(String.format(Locale.US, "%.2f", first.getDownloadRate() / 8), activity.mTvDownloadRateValue.getText().toString());
        assertEquals(String.format(Locale.US, "%.2f", first.getUploadRate() / 8), activity.mTvUploadRateValue.getText().toString());

        // 节点列表里选第二个节点
        activity.tvChangeNodeBtn.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        ChangeTestNodeActivity nodes = start(ChangeTestNodeActivity.class, request.intent);
        RecyclerView list = nodes.findViewById(R.id.rv_node_list);
        // An exact 1920 x 1080 measure and layout make the list bind its rows, without which
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking a row finishes the node screen at once; its result code and intent are then
        // handed to the speed test screen by hand.
        assertTrue(nodes.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(nodes).getResultCode(), shadowOf(nodes).getResultIntent());
        assertEquals("Stub node 2", activity.mTvNodeListSelected.getText().toString());

        idle();
        activity.mDvReSpeedtest.performClick();
        waitFor(() -> StubServer.speedRecords().size() == 2 && activity.mTvBrandWidth.getVisibility() == View.VISIBLE);

        // The second posted record names node 2 and its id, and its values still use the MB/s unit
        // chosen earlier.
        assertEquals("Stub node 2", StubServer.speedRecords().get(1).get("nodes").getAsString());
        assertEquals("2", StubServer.speedRecords().get(1).get("serverId").getAsString());
        SpeedRecordBean second = MyApplication.getInstance().getDaoSession().getSpeedRecordBeanDao().loadAll().get(1);
        assertEquals(String.format(Locale.US, "%.2f", second.getDownloadRate() / 8),
                activity.mTvDownloadRateValue.getText().toString());
        assertEquals(String.format(Locale.US, "%.2f", second.getUploadRate() / 8),
                activity.mTvUploadRateValue.getText().toString());
    }

    @Test
    public void startWithoutNetworkShowsTheNoNetworkDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline before the activity opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        SpeedTestActivity activity = start(SpeedTestActivity.class, null);
        idle();

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("net_work_error_dialog");
        assertTrue(dialog instanceof NoNetHintDialogFragment);
        assertTrue(dialog.isAdded());
        // No ping or record reaches the server, so nothing is measured without a network.
        assertEquals(0, StubServer.pings());
        assertEquals(0, StubServer.speedRecords().size());
    }

    private <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    private static String getString(int id) {
        return MyApplication.getInstance().getString(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 推进主线程时钟（动画、延时任务），同时等后台的网络请求回来 */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Fails with "timed out" after 90 s of real time; the condition is checked before each
        // step, so one that is already true returns at once.
        long deadline = System.currentTimeMillis() + 90000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
