/*
 * Checks the node screen's auto-select against a local HTTP server that answers one path at once
 * and another after a second. Three nodes are passed in through the launch intent: one pointing at
 * a closed port, one slow and one fast. Clicking auto-select must finish the screen with the fast
 * node as its result, and ServerRateHelper must order the same list fast, slow, dead.
 */
package cn.obvetro.speedtest_tv.main.speedtest.testnode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.ServerListsBean;
import cn.obvetro.speedtest_tv.model.speedtest.rate.ServerRateHelper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class ChangeTestNodeActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // /fast answers at once, /slow after 1 s; each request on a thread of its own
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 10);
        server.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().equals("/slow")) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
            }
            // Status 200 with length -1 sends no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once.
        server.stop(0);
    }

    @Test
    public void autoSelectReturnsTheNodeThatAnswersFastest() {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ArrayList<ServerListsBean> nodes = new ArrayList<>();
        nodes.add(node("dead", "http://127.0.0.1:1/ping"));
        nodes.add(node("slow", base + "/slow"));
        nodes.add(node("fast", base + "/fast"));
        LocationInfoBean location = new LocationInfoBean();
        Intent intent = new Intent().putExtra(ChangeTestNodeActivity.EXTRA_SERVER_LIST, nodes)
                .putExtra(ChangeTestNodeActivity.EXTRA_LOCATION_INFO, location);

        ChangeTestNodeActivity activity = Robolectric.buildActivity(ChangeTestNodeActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_auto_select).performClick();

        // The choice is made by the time performClick returns, with no looper idling.
        assertTrue(activity.isFinishing());
        ServerListsBean chosen = shadowOf(activity).getResultIntent().getParcelableExtra(ChangeTestNodeActivity.EXTRA_SELECT_NODE);
        assertEquals("fast", chosen.getSponsor());
        // The order follows reply time: about 0 ms, about 1 s, and the refused connection last.
        List<ServerListsBean> order = ServerRateHelper.sortByRate(nodes);
        assertEquals("fast", order.get(0).getSponsor());
        assertEquals("slow", order.get(1).getSponsor());
        assertEquals("dead", order.get(2).getSponsor());
    }

    /**
     * Only the sponsor and ping URL are set; the test needs nothing else from a node.
     */
    private static ServerListsBean node(String sponsor, String pingUrl) {
        ServerListsBean node = new ServerListsBean();
        node.setSponsor(sponsor);
        node.setPingUrl(pingUrl);
        return node;
    }
}
