/*
 * Builds and runs the app's backend HTTP calls. Each public method builds a URL under
 * ApiUrls.BASE_URL and, for POSTs, a form, JSON or text body, then passes it to get or post, which
 * both go through call. call runs the request synchronously with the shared OkHttp client, rejects
 * non-2xx replies and parses the body with Gson into the requested type. The returned streams are
 * cold: nothing is sent until subscription, and each subscription sends the request again.
 */
package common.app.core.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.app.common.util.log.ErrorLogger;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.RouteModifyListBean;
import cn.obvetro.speedtest_tv.bean.ServerListData;
import cn.obvetro.speedtest_tv.bean.SpeedRecordBean;
import cn.obvetro.speedtest_tv.bean.SpeedRecordRespBean;
import cn.obvetro.speedtest_tv.bean.UserProfileBean;
import cn.obvetro.speedtest_tv.bean.VersionInfo;
import cn.obvetro.speedtest_tv.bean.videotest.VideoTestRecordLocalBean;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import lib.app.core.net.api.ApiUrls;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用后台的唯一客户端（OkHttp + Gson），地址取 ApiUrls.BASE_URL。
 * 每个方法返回在 io 线程上执行的 Observable，调用方自行切回主线程。
 */
public class ApiService {

    /**
     * JSON carries Gson-serialized records; TEXT carries the string passed to submitFeedback.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    /**
     * A single client for all calls, so they share its connection pool; connect timeout is 10 s
     * and read timeout is 20 s.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();

    public Observable<VersionInfo> getVersion(String type) {
        return get(url("/api/v2/app/version").addQueryParameter("type", type), VersionInfo.class);
    }

    public Observable<UserProfileBean> getUserProfile(String deviceId) {
        return get(url("/api/v2/user/profile").addQueryParameter("device_id", deviceId), UserProfileBean.class);
    }

    /** 上报定位，服务器保存后返回更新过的用户资料 */
    public Observable<UserProfileBean> reportLocation(String deviceId, double lat, double lon) {
        return post(url("/api/v2/user/location"), new FormBody.Builder()
                .add("device_id", String.valueOf(deviceId))
                .add("lat", String.valueOf(lat))
                .add("lon", String.valueOf(lon)).build(), UserProfileBean.class);
    }

    /** 本机外网 IP、运营商与位置 */
    public Observable<LocationInfoBean> getLocationInfo() {
        return get(url("/api/v2/ip/info"), LocationInfoBean.class);
    }

    /** 取本机外网 IP 与运营商，在主线程交给 onResult；失败时记下日志并交 null。 */
    public Disposable loadLocationInfo(Consumer<LocationInfoBean> onResult) {
        // Errors never reach the caller as errors: they are logged and turned into a null result,
        // so onResult must accept null.
        return getLocationInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, e -> {
                    ErrorLogger.logException(e);
                    onResult.accept(null);
                });
    }

    public Observable<ServerListData> getServerList(double lat, double lon) {
        return get(url("/api/v2/server/list").addQueryParameter("lat", String.valueOf(lat))
                .addQueryParameter("lon", String.valueOf(lon)), ServerListData.class);
    }

    public Observable<SpeedRecordRespBean> sendSpeedRecord(SpeedRecordBean record) {
        // The record is serialized when this method is called, so later changes to it are not
        // sent.
        return post(url("/api/v2/speed/record"), RequestBody.create(JSON, GSON.toJson(record)), SpeedRecordRespBean.class);
    }

    /** body 为 RequestBodyEncoder.encode 的结果 */
    public Observable<JsonObject> submitFeedback(String body) {
        return post(url("/api/v2/feedback"), RequestBody.create(TEXT, body), JsonObject.class);
    }

    public Observable<RouteModifyListBean> modifyDeviceName(String mac, String name) {
        return modifyDevice(mac, "r_name", name);
    }

    public Observable<RouteModifyListBean> saveDeviceType(String mac, String type) {
        return modifyDevice(mac, "r_type", type);
    }

    public Observable<RouteModifyListBean> saveDeviceState(String mac, String isSafe) {
        return modifyDevice(mac, "is_safe", isSafe);
    }

    /** 取这些 MAC 在服务器上保存的名称、类型、状态 */
    public Observable<RouteModifyListBean> loadDevices(List<String> macs) {
        // Sends the list as one comma-joined parameter, so [a, b] becomes "a,b"; an empty list
        // sends an empty value.
        return get(url("/api/v2/router/list").addQueryParameter("macs", TextUtils.join(",", macs)), RouteModifyListBean.class);
    }

    public Observable<JsonObject> saveVideoRecord(VideoTestRecordLocalBean record) {
        return post(url("/api/v2/video/record"), RequestBody.create(JSON, GSON.toJson(record)), JsonObject.class);
    }

    public Observable<List<VideoTestRecordLocalBean>> loadVideoRecords(String deviceId, int page) {
        // TypeToken keeps the element type that List.class would lose, so Gson builds
        // VideoTestRecordLocalBean items instead of maps.
        Type type = new TypeToken<List<VideoTestRecordLocalBean>>() { }.getType();
        return get(url("/api/v2/video/records").addQueryParameter("devices_id", String.valueOf(deviceId))
                .addQueryParameter("page", String.valueOf(page)), type);
    }

    public Observable<JsonObject> deleteVideoRecord(String serverId) {
        return post(url("/api/v2/video/record/delete"), new FormBody.Builder()
                .add("server_id", String.valueOf(serverId)).build(), JsonObject.class);
    }

    /** 取任意网页（网络诊断的连通检测） */
    public Observable<ResponseBody> getPage(String url) {
        return Observable.fromCallable(() -> {
            // Timeouts and connection failures are thrown by execute and arrive as onError.
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            // The response stays open along with its body; the subscriber owns the ResponseBody
            // and must close it.
            return response.body();
        }).subscribeOn(Schedulers.io());
    }

    /** 地址可达且返回 2xx 时完成，否则报错 */
    public Completable checkUrl(String url) {
        return Completable.fromAction(() -> {
            // HEAD fetches only the status and headers; try-with-resources closes the response
            // whether or not the status is 2xx.
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).head().build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<RouteModifyListBean> modifyDevice(String mac, String field, String value) {
        // Shared by the three device setters: sends the MAC plus exactly one changed field, named
        // by the caller.
        return post(url("/api/v2/router/modify"), new FormBody.Builder()
                .add("r_mac", String.valueOf(mac))
                .add(field, String.valueOf(value)).build(), RouteModifyListBean.class);
    }

    private static HttpUrl.Builder url(String path) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, and this happens when
        // the public method is called, not at subscription.
        return HttpUrl.get(ApiUrls.BASE_URL + path).newBuilder();
    }

    private static <T> Observable<T> get(HttpUrl.Builder url, Type type) {
        return call(new Request.Builder().url(url.build()).build(), type);
    }

    private static <T> Observable<T> post(HttpUrl.Builder url, RequestBody body, Type type) {
        return call(new Request.Builder().url(url.build()).post(body).build(), type);
    }

    private static <T> Observable<T> call(Request request, Type type) {
        // fromCallable defers the request until subscription, and subscribeOn(io) runs it off the
        // main thread; callers choose the thread where results are observed.
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // Any non-2xx status becomes an IOException delivered as onError; the try
                    // block still closes the response.
                    throw new IOException("HTTP " + response.code() + " " + request.url());
                }
                // Gson returns null for an empty body, and the next check turns that into an
                // error, since RxJava streams cannot emit null.
                T result = GSON.fromJson(response.body().string(), type);
                if (result == null) {
                    throw new IOException("empty reply " + request.url());
                }
                return result;
            }
        }).subscribeOn(Schedulers.io());
    }
}
