/*
 * Runs the system ping command and parses its text output into PingResult objects. Keeps a short
 * list of recently entered ping targets in preferences, and judges connectivity by ping's exit
 * status. The blocking methods pingCount, pingCountDebug, pingInterval, checkNetwork and
 * saveHistory are each wrapped in a Callable and handed to BaseModel's runAsync or runCompletable.
 * I/O and interrupt failures are caught and reported through the returned result's fields rather
 * than thrown. Page fetches and URL checks go straight to the injected ApiService.
 */
package cn.obvetro.speedtest_tv.model.speedtest.rate;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.app.core.data.ApiService;
import lib.app.core.net.api.ApiUrls;
import base.app.common.util.ListUtils;
import app.base.core.util.PrefsHelper;
import base.app.common.util.log.ErrorLogger;

import cn.obvetro.speedtest_tv.base.BaseModel;

import io.reactivex.Completable;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class PingModel extends BaseModel {
    /**
     * Entries are joined with this token into one preference string and split on it when read
     * back, so an entry containing the token would come back in pieces.
     */
    private static final String HISTORY_SEPARATOR = ",_SEG_HISTORY_,";
    /**
     * Cap on saved entries; once it is reached, saveHistory drops the oldest entry to make room.
     */
    public static final int MAX_HISTORY = 10;
    /**
     * Process launcher shared by every ping method here.
     */
    private Runtime runtime = null;
    private ApiService apiService;

    @Inject
    public PingModel(ApiService apiService) {
        this.apiService = apiService;
        runtime = Runtime.getRuntime();
    }

    public Observable<ResponseBody> fetchPage(String url) {
        return apiService.getPage(url);
    }

    /**
     * 检测URL 状态是否正常
     */
    public Completable checkUrl(String url) {
        return apiService.checkUrl(url);
    }


    /*****************************************
     * ping 工具
     ***************************************************************/

    /**
     * 执行ping
     */
    public Observable<PingResult> pingCountAsync(final String host, final int count,
                                        final int timeout) {
        // Hands the blocking pingCount to BaseModel's runAsync as a Callable that captures the
        // final arguments.
        return runAsync(
                new Callable<PingResult>() {
                    @Override
                    public PingResult call() {
                        return pingCount(host, count, timeout);
                    }
                });
    }


    /**
     * 执行ping，收集每次ping的延时和丢包率
     */
    public PingResult pingCount(String host, int count, int timeout) {
        // The result starts with success false, times empty, minTime null and packLossRate 0. A
        // caught exception therefore returns only host, count and timestamp filled.
        PingResult pingResult = new PingResult(host, count);
        pingResult.timestamp = System.currentTimeMillis();
        try {

            // This string is only logged. The command actually run is the argument array below,
            // which passes host as a single argument with no shell parsing.
            String ping = "ping -c " + count + " -w " + timeout + " " + host;
            System.out.println("执行-----------" + ping);
            // -c caps how many echo requests are sent, and -w is ping's overall deadline in
            // seconds.
            Process process = runtime.exec(new String[]{
                    "ping", "-c", String.valueOf(count), "-w", String.valueOf(timeout), host});
            // Output is read only after the process has exited, so the whole transcript is parsed
            // in one pass.
            process.waitFor();

            // Captures the text after time= up to the last "ms" on the line. For "... icmp_seq=1
            // ttl=57 time=23.4 ms" the group is "23.4 ", which Float.parseFloat accepts because it
            // trims surrounding whitespace.
            Pattern pingResultPattern = Pattern.compile("time=(\\d.+)ms");
            // Matches ping's summary, e.g. "4 packets transmitted, 4 received, 0% packet loss",
            // capturing 0.
            Pattern pLoss = Pattern.compile("(\\d+)%\\s*packet\\s*loss");

            Matcher matcher;

            float time;
            String line = null;
            List<Float> timeList = new ArrayList<>();

            BufferedReader stdout = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            StringBuffer totalPingOutStr = new StringBuffer();
            // Stays -1 when no summary line appears or it fails to parse, which keeps that case
            // apart from a measured 0%.
            float packLossRate = -1;

            while ((line = stdout.readLine()) != null) {

                ErrorLogger.debug("SPEED输出内容---> " + line);
                totalPingOutStr.append(line);
                totalPingOutStr.append("\n");

                matcher = pingResultPattern.matcher(line);
                if (matcher.find()) {
                    try {
                        // A parse failure yields -1, which the check below discards, so that reply
                        // is skipped rather than recorded.
                        time = Float.parseFloat(matcher.group(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                        time = -1;
                    }
                    if (time >= 0) {
                        timeList.add(time);
                    }
                }

                matcher = pLoss.matcher(line);
                if (matcher.find()) {
                    try {
                        packLossRate = Float.parseFloat(matcher.group(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                        packLossRate = -1;
                    }
                }
            }
            pingResult.rawOutput = totalPingOutStr.toString();
            pingResult.packLossRate = packLossRate;
            // Without any parsed reply time the run counts as failed, even when a loss figure such
            // as 100% was read. In that case minTime stays null and times keeps its empty default.
            if (ListUtils.isEmpty(timeList)) {
                ErrorLogger.error("PingModel:: ping list is null!!!");
                pingResult.success = false;
            } else {
                ErrorLogger.error("PingModel:: ping list size is " + timeList.size());
                pingResult.success = true;
                pingResult.times = timeList;
                // The fastest reply becomes minTime; for times 23.4, 19.8 and 21.0 it is 19.8.
                pingResult.minTime = Collections.min(timeList);
            }

        } catch (IOException e) {
            pingResult.success = false;
            ErrorLogger.error("PingModel:: ping error -> " + e.getMessage());
        } catch (InterruptedException e) {
            pingResult.success = false;
            ErrorLogger.error("PingModel:: ping error -> " + e.getMessage());
        }

        return pingResult;
    }


    /**
     * 执行ping，收集每次ping的延时和丢包率
     */
    public PingResult pingCountDebug(String host, int count, int timeout) {
        // Same steps and parsing as pingCount, with only the log prefix differing. A change to one
        // parser must be repeated in the other to keep their results alike.
        PingResult pingResult = new PingResult(host, count);
        pingResult.timestamp = System.currentTimeMillis();
        try {

            String ping = "ping -c " + count + " -w " + timeout + " " + host;
            System.out.println("执行-----------" + ping);
            Process process = runtime.exec(new String[]{
                    "ping", "-c", String.valueOf(count), "-w", String.valueOf(timeout), host});
            process.waitFor();

            Pattern pingResultPattern = Pattern.compile("time=(\\d.+)ms");
            Pattern pLoss = Pattern.compile("(\\d+)%\\s*packet\\s*loss");

            Matcher matcher;

            float time;
            String line = null;
            List<Float> timeList = new ArrayList<>();

            BufferedReader stdout = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            StringBuffer totalPingOutStr = new StringBuffer();
            float packLossRate = -1;

            while ((line = stdout.readLine()) != null) {

                ErrorLogger.debug("输出内容---> " + line);
                totalPingOutStr.append(line);
                totalPingOutStr.append("\n");

                matcher = pingResultPattern.matcher(line);
                if (matcher.find()) {
                    try {
                        time = Float.parseFloat(matcher.group(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                        time = -1;
                    }
                    if (time >= 0) {
                        timeList.add(time);
                    }
                }

                matcher = pLoss.matcher(line);
                if (matcher.find()) {
                    try {
                        packLossRate = Float.parseFloat(matcher.group(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                        packLossRate = -1;
                    }
                }
            }
            pingResult.rawOutput = totalPingOutStr.toString();
            pingResult.packLossRate = packLossRate;
            if (ListUtils.isEmpty(timeList)) {
                ErrorLogger.error("PingModel:: ping list is null!!!");
                pingResult.success = false;
            } else {
                ErrorLogger.error("PingModel:: ping list size is " + timeList.size());
                pingResult.success = true;
                pingResult.times = timeList;
                pingResult.minTime = Collections.min(timeList);
            }

        } catch (IOException e) {
            pingResult.success = false;
            ErrorLogger.error("PingModel:: ping error -> " + e.getMessage());
        } catch (InterruptedException e) {
            pingResult.success = false;
            ErrorLogger.error("PingModel:: ping error -> " + e.getMessage());
        }

        return pingResult;
    }


    /**
     * 异步执行ping
     */
    public Observable<PingResult> pingCountAsyncDebug(final String host, final int count,
                                             final int timeout) {
        return runAsync(
                new Callable<PingResult>() {
                    @Override
                    public PingResult call() {
                        // Same wrapping as pingCountAsync, but runs pingCountDebug.
                        return pingCountDebug(host, count, timeout);
                    }
                });
    }


    /**
     * ping  默认超时 10 秒
     */
    public Observable<PingResult> pingAsyncDefault(final String host, final int timeout) {
        return runAsync(
                new Callable<PingResult>() {
                    @Override
                    public PingResult call() {
                        return pingCountDebug(host, timeout, 10);
                    }
                });
    }

    /**
     * 保存输入历史异步
     */
    public Completable saveHistoryAsync(final Context context, final String source) {
        // saveHistory returns false for an empty or already stored source and true after writing
        // the new history.
        return runCompletable(
                new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return saveHistory(context, source);
                    }
                });
    }

    /**
     * 判断网络连接是否ok
     */
    public Observable<Boolean> checkNetworkAsync() {
        // Wraps the blocking checkNetwork the same way the ping wrappers do.
        return runAsync(
                new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return checkNetwork();
                    }
                });
    }


    /**
     * 按间隔执行ping，统计发送、接收条数和丢包率
     */
    public PingResult pingInterval(final String host, final int timeout, final String intervalTime) {
        // transmitted, received and packLossRate are filled from ping's closing summary. times,
        // minTime and success are left at their defaults.
        PingResult pingResult = new PingResult(host, timeout);
        pingResult.timestamp = System.currentTimeMillis();
        Process process = null;
        try {
            String ping = "ping -i " + intervalTime + " -w " + timeout + " " + host;
            System.out.println("执行-----------" + ping);
            // -i sets the gap between requests and -w the total run time in seconds, so without -c
            // ping keeps sending until the deadline. An interval of 0.2 with a timeout of 10 sends
            // about 50 requests.
            process = runtime.exec(new String[]{
                    "ping", "-i", intervalTime, "-w", String.valueOf(timeout), host});

            Pattern pLoss = Pattern.compile("(\\d+)%\\s*packet\\s*loss");
            Pattern ptransmitted = Pattern.compile("(\\d+)\\s*packets\\s*transmitted");
            // For "50 packets transmitted, 48 received, 4% packet loss" these patterns yield
            // transmitted 50, received 48 and loss 4.
            Pattern pReceived = Pattern.compile("(\\d+)\\s*received");

            Matcher matcher;

            int received = 0;   //返回的条数
            int transmitted = 0;  // 总的执行条数
            String line = null;
            List<Float> timeList = new ArrayList<>();

            // Starts at 100, so a run whose output never reaches the summary line reports total
            // loss; a parse failure sets -1 instead.
            float packLossRate = 100;
            BufferedReader stdout = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            StringBuffer totalPingOutStr = new StringBuffer();

            // Output is consumed while ping runs, before waitFor, so the pipe is drained as lines
            // arrive.
            while ((line = stdout.readLine()) != null) {

                ErrorLogger.debug("输出内容---> " + line);
                totalPingOutStr.append(line);
                totalPingOutStr.append("\n");

                matcher = ptransmitted.matcher(line);
                if (matcher.find()) {
                    try {
                        // If parsing fails, the previous value (initially 0) is still copied into
                        // the result.
                        transmitted = Integer.parseInt(matcher.group(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pingResult.transmitted = transmitted;
                }


                matcher = pReceived.matcher(line);
                if (matcher.find()) {
                    try {
                        received = Integer.parseInt(matcher.group(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pingResult.received = received;
                }


                //算丢包率
                matcher = pLoss.matcher(line);
                if (matcher.find()) {
                    try {
                        packLossRate = Float.parseFloat(matcher.group(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                        packLossRate = -1;
                    }
                }
            }
            // Called once the stream has ended to wait for the process to finish; its exit status
            // is not used.
            process.waitFor();
            pingResult.rawOutput = totalPingOutStr.toString();
            pingResult.packLossRate = packLossRate;
            ErrorLogger.debug("packLossRate===" + packLossRate);

        } catch (IOException e) {
            pingResult.success = false;
            ErrorLogger.error("PingModel:: ping error -> " + e.getMessage());
        } catch (InterruptedException e) {
            pingResult.success = false;
            ErrorLogger.error("PingModel:: ping error -> " + e.getMessage());
        }

        return pingResult;
    }

    /**
     * 异步按 0.2 秒间隔执行ping
     */
    public Observable<PingResult> pingIntervalAsync(final String host, final int timeout) {
        return runAsync(
                new Callable<PingResult>() {
                    @Override
                    public PingResult call() {
                        // Fixes the gap between requests at 0.2 seconds.
                        return pingInterval(host, timeout, "0.2");
                    }
                });
    }


    /**
     * 从偏好设置读取历史请求内容
     */
    public String[] loadHistory(Context context) {
        PrefsHelper helper = PrefsHelper.getInstance(context);
        String str = helper.getString("STR_HISTORY_PING");
        // Returns null rather than an empty array when nothing is stored. Otherwise entries come
        // back oldest first, since saveHistory appends new ones at the end.
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return str.split(HISTORY_SEPARATOR);
        }
    }

    /**
     * 保存历史记录
     */
    public boolean saveHistory(Context context, String source) {
        boolean result = false;

        // An empty or null source is never stored, and false is returned.
        if (TextUtils.isEmpty(source)) {
            return result;
        }

        PrefsHelper helper = PrefsHelper.getInstance(context);
        String history = helper.getString("STR_HISTORY_PING");
        if (TextUtils.isEmpty(history)) {
            // The first entry is written alone, with no separator.
            helper.putString("STR_HISTORY_PING", source);
            result = true;
        } else {
            // The check runs on the whole joined string, so a source that appears anywhere inside
            // the stored text, not only as a whole entry, counts as already saved and nothing is
            // written.
            if (history.contains(source)) {
                // 历史中已经包含了最新存放的内容，不再保存，返回false
                result = false;
            } else {
                String[] sources = history.split(HISTORY_SEPARATOR);
                StringBuilder sb = new StringBuilder();
                if (sources.length >= MAX_HISTORY) {
                    for (int i = 0; i < sources.length; i++) {
                        // At or above the cap, only entries whose index exceeds |MAX_HISTORY -
                        // length| are kept. With 10 stored, indices 1 to 9 survive and the new
                        // source becomes the tenth, dropping the oldest.
                        if (i > Math.abs(MAX_HISTORY - sources.length)) {
                            sb.append(sources[i]);
                            sb.append(HISTORY_SEPARATOR);
                        }
                    }
                    sb.append(source);
                } else {
                    // Below the cap, the new source is appended after a separator, keeping
                    // oldest-first order.
                    sb.append(history);
                    sb.append(HISTORY_SEPARATOR);
                    sb.append(source);
                }
                helper.putString("STR_HISTORY_PING", sb.toString());
                result = true;
            }
        }
        return result;
    }

    /**
     * 检测网络是否ok
     *
     * @return true 表示网络通，反之
     */
    public boolean checkNetwork() {
        String result = null;
        try {
            // Sends two requests with a two-second deadline. The single-string form of exec splits
            // this command on whitespace.
            String command = "ping -c 2 -w 2 " + ApiUrls.PING_HOST;
            Process process = runtime.exec(command);
            InputStream inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer str = new StringBuffer();
            String line = null;
            // The output is drained and logged only; the verdict rests on the exit status alone.
            while ((line = reader.readLine()) != null) {
                str.append(line);
            }

            ErrorLogger.debug("------ping-----" + "result content : " + str.toString());
            int status = process.waitFor();
            // Exit status 0 counts as reachable. Any other status, or a caught exception, leads to
            // false.
            if (status == 0) {
                // result only feeds the log in finally, which still runs on this early return.
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            ErrorLogger.debug("----result---" + "result = " + result);
        }
        return false;
    }

    /**
     * ping 结果
     */
    public static class PingResult implements Parcelable {
        /**
         * Set from System.currentTimeMillis by each ping method before the command starts.
         */
        public long timestamp;
        public String host;
        public int count;
        public int received;    //返回的条数
        public int transmitted; // 总的执行条数

        public String rawOutput
                ;

        // 如果ping 失败则这里为空列表
        public List<Float> times = new ArrayList<>();

        /**
         * Null unless at least one reply time was parsed.
         */
        public Float minTime;   //最小延时

        /**
         * Percent from ping's summary, or -1 when it could not be parsed. If no summary was read,
         * it stays -1 in pingCount and 100 in pingInterval, and stays 0 if an exception ended the
         * run early.
         */
        public float packLossRate;   //丢包率

        /**
         * 是否获得了有效的延时结果
         */
        public boolean success;

        public PingResult() {
        }


        public PingResult(String host, int count) {
            this.host = host;
            this.count = count;
        }

        public PingResult(String host, int count, String rawOutput,
                          List<Float> times, boolean success, Float minTime, long timestamp, float
                                  packLossRate) {
            this.host = host;
            this.count = count;
            this.rawOutput = rawOutput;
            this.times = times;
            this.success = success;
            this.minTime = minTime;
            this.timestamp = timestamp;
            this.packLossRate = packLossRate;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Reordering, or adding a
         * field on one side only, shifts and corrupts every later value.
         */
        protected PingResult(Parcel in) {
            host = in.readString();
            count = in.readInt();
            rawOutput = in.readString();
            // A fresh list is needed because readList adds the parcelled items into the list it is
            // given.
            times = new ArrayList<Float>();
            in.readList(times, Float.class.getClassLoader());
            success = in.readByte() != 0;
            // readValue pairs with writeValue, so a null minTime comes back as null.
            minTime = (Float) in.readValue(Float.class.getClassLoader());
            timestamp = in.readLong();
            packLossRate = in.readFloat();
            received = in.readInt();
            transmitted = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(host);
            dest.writeInt(count);
            dest.writeString(rawOutput);
            dest.writeList(times);
            // The boolean travels as a byte, 1 for true and 0 for false.
            dest.writeByte((byte) (success ? 1 : 0));
            dest.writeValue(minTime);
            dest.writeLong(timestamp);
            dest.writeFloat(packLossRate);
            dest.writeInt(received);
            dest.writeInt(transmitted);
        }

        /**
         * Android uses this static CREATOR to rebuild PingResult instances and arrays from a
         * Parcel.
         */
        public static final Creator<PingResult> CREATOR = new Creator<PingResult>() {
            @Override
            public PingResult createFromParcel(Parcel in) {
                return new PingResult(in);
            }

            @Override
            public PingResult[] newArray(int size) {
                return new PingResult[size];
            }
        };
    }
}
