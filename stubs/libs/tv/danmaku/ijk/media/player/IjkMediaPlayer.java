/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java), which no registry
 * here serves. It does the network half of playing an HLS stream for real: prepareAsync() fetches
 * the .m3u8 playlist and then each segment it lists over HTTP (OkHttp), in order, on a background
 * thread. It reports prepared once the playlist is read and the first segment has arrived, and the
 * buffering percentage as the share of the playlist's duration that has arrived so far. Callbacks
 * run on the main thread. Decoding and drawing frames is a renderer's work and is not done here:
 * start() does nothing.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class IjkMediaPlayer implements IMediaPlayer {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String path;
    private volatile boolean released;
    private volatile Call currentCall;
    private int lastPercent = -1;
    private OnPreparedListener onPreparedListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;

    @Override
    public void setDataSource(String path) throws IOException {
        // Any path that is not an http(s) URL is refused with an IOException, while ijkplayer's
        // setDataSource also opens local file paths.
        if (HttpUrl.parse(path) == null) {
            throw new IOException("not an http(s) url: " + path);
        }
        this.path = path;
    }

    /**
     * This only downloads the HLS playlist and its segments, while ijkplayer's prepareAsync
     * readies its native decoder for the source.
     */
    @Override
    public void prepareAsync() {
        Thread loader = new Thread(this::load, "IjkMediaPlayer");
        loader.setDaemon(true);
        loader.start();
    }

    /**
     * This does nothing, while ijkplayer's start() begins or resumes decoding and rendering, so
     * nothing is shown or heard here.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
        cancel();
    }

    /**
     * This only cancels the transfer and drops the listeners, while ijkplayer's release also frees
     * its native player.
     */
    @Override
    public void release() {
        stop();
        onPreparedListener = null;
        onBufferingUpdateListener = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    private void cancel() {
        released = true;
        Call call = currentCall;
        if (call != null) {
            call.cancel();
        }
    }

    private void load() {
        try {
            HttpUrl playlistUrl = HttpUrl.get(path);
            List<HttpUrl> segments = new ArrayList<>();
            List<Float> durations = new ArrayList<>();
            float pendingDuration = 0f;
            for (String line : fetchText(playlistUrl).split("\n")) {
                line = line.trim();
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring("#EXTINF:".length());
                    int comma = value.indexOf(',');
                    pendingDuration = Float.parseFloat(comma < 0 ? value : value.substring(0, comma));
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    segments.add(playlistUrl.resolve(line));
                    durations.add(pendingDuration);
                }
            }
            float total = 0f;
            for (float d : durations) {
                total += d;
            }
            float arrived = 0f;
            for (int i = 0; i < segments.size() && !released; i++) {
                fetchSegment(segments.get(i), arrived, durations.get(i), total);
                arrived += durations.get(i);
                reportBuffering(arrived, total);
                if (i == 0) {
                    mainHandler.post(() -> {
                        if (!released && onPreparedListener != null) {
                            onPreparedListener.onPrepared(this);
                        }
                    });
                }
            }
        } catch (IOException | RuntimeException e) {
            // A failed or cancelled transfer stops here; what has arrived stays reported.
        }
    }

    private String fetchText(HttpUrl url) throws IOException {
        Call call = CLIENT.newCall(new Request.Builder().url(url).build());
        currentCall = call;
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }

    private void fetchSegment(HttpUrl url, float arrivedBefore, float duration, float total) throws IOException {
        Call call = CLIENT.newCall(new Request.Builder().url(url).build());
        currentCall = call;
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            long read = 0;
            byte[] buffer = new byte[16 * 1024];
            InputStream in = body.byteStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (released) {
                    return;
                }
                read += n;
                if (length > 0) {
                    reportBuffering(arrivedBefore + duration * Math.min(1f, read / (float) length), total);
                }
            }
        }
    }

    private void reportBuffering(float arrived, float total) {
        int percent = total <= 0f ? 0 : Math.min(100, (int) (arrived * 100f / total));
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        mainHandler.post(() -> {
            if (!released && onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(this, percent);
            }
        });
    }
}
