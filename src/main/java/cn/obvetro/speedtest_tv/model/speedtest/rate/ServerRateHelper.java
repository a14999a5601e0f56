/*
 * Ranks speed test servers by measured HTTP round trip. sortByRate runs ping for every node on a
 * small thread pool, stores each result on the node itself, waits for all of them, then sorts a
 * copy of the list with RATE_ORDER. ping times one GET with a shared client whose connect and read
 * timeouts are two seconds each.
 */
package cn.obvetro.speedtest_tv.model.speedtest.rate;

import android.text.TextUtils;

import cn.obvetro.speedtest_tv.bean.PingRecordBean;
import cn.obvetro.speedtest_tv.bean.ServerListsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 测速节点的延时测量与排序：对节点的 pingUrl 发一次请求，记录往返时间。
 */
public class ServerRateHelper {
    private static final long PING_TIMEOUT_MS = 2000;

    /**
     * One client serves every ping, so connections and threads are shared; the timeouts apply to
     * each connect and each read, not to the whole call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(PING_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(PING_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .build();

    /**
     * 对每个节点测一次延时（在工作线程并行进行，调用方等待结果），返回排好序的新列表：
     * 能连通的节点在前，延时短的在前，延时相同时距离近的在前。
     */
    public static List<ServerListsBean> sortByRate(ArrayList<ServerListsBean> serverList) {
        // The copy leaves the caller's list order untouched, but the nodes themselves are shared
        // and get their ping records set.
        List<ServerListsBean> result = new ArrayList<>(serverList);
        if (result.isEmpty()) {
            return result;
        }
        // At most four threads run; ten nodes, for example, are pinged four at a time, and a
        // single node gets one thread.
        ExecutorService pool = Executors.newFixedThreadPool(Math.min(4, result.size()));
        List<Callable<PingRecordBean>> tasks = new ArrayList<>();
        for (final ServerListsBean node : result) {
            tasks.add(new Callable<PingRecordBean>() {
                @Override
                public PingRecordBean call() {
                    PingRecordBean record = ping(node.getPingUrl());
                    node.setPingRecordBean(record);
                    return record;
                }
            });
        }
        try {
            // invokeAll returns only after every task has finished.
            pool.invokeAll(tasks);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the caller can see it.
            Thread.currentThread().interrupt();
        } finally {
            pool.shutdownNow();
        }
        Collections.sort(result, RATE_ORDER);
        return result;
    }

    /**
     * 一次 HTTP 往返：成功时 pingTime 为毫秒数，失败（无地址、超时、非 2xx）时 isSuccess 为 false。
     */
    public static PingRecordBean ping(String pingUrl) {
        PingRecordBean record = new PingRecordBean();
        record.setStartPing(System.currentTimeMillis());
        if (!TextUtils.isEmpty(pingUrl)) {
            Request request = new Request.Builder().url(pingUrl).header("Cache-Control", "no-cache").build();
            try (Response response = CLIENT.newCall(request).execute()) {
                // The body is read in full, so the measured time includes downloading the
                // response, not just the headers.
                response.body().bytes();
                record.setSuccess(response.isSuccessful());
            } catch (Exception e) {
                // Timeouts and other failures raised by the call are recorded as unsuccessful.
                record.setSuccess(false);
            }
        }
        // The end time is set on every path, including an empty URL where no request was made.
        record.setEndPing(System.currentTimeMillis());
        record.calcPingTime();
        return record;
    }

    static final Comparator<ServerListsBean> RATE_ORDER = new Comparator<ServerListsBean>() {
        @Override
        public int compare(ServerListsBean a, ServerListsBean b) {
            PingRecordBean ra = a.getPingRecordBean();
            PingRecordBean rb = b.getPingRecordBean();
            // Reachable nodes come first: a node that failed sorts after any node that answered,
            // however slowly.
            if (ra.isSuccess() != rb.isSuccess()) {
                return ra.isSuccess() ? -1 : 1;
            }
            if (ra.getPingTime() != rb.getPingTime()) {
                return Long.compare(ra.getPingTime(), rb.getPingTime());
            }
            // Equal times are broken by distance; two nodes at 30 ms with distances 5 and 12 are
            // ordered 5 first.
            return Double.compare(a.getDistance(), b.getDistance());
        }
    };
}
