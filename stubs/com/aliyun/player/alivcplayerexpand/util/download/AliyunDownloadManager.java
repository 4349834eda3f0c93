// Stand-in for the Aliyun player demo's AliyunDownloadManager (com.aliyun.player.alivcplayerexpand.util.download),
// not served here. prepareDownload offers one item for the VidAuth (tvName = course name, title =
// the video's own title from its media info at VidAuth.standInUrl() + ".json", else the course
// name; saved as <download dir>/<vid>.mp4). startDownload fetches VidAuth.standInUrl()
// (zenroza.vod.url + vid) with OkHttp, reporting start/progress/completion; with no address it
// reports an error. Items are kept in DatabaseManager's table: findDataByDb lists the user's
// unfinished ones, findDataByTvId and findDataGroupByTv the finished ones. Events and lookups
// answer on the main thread.
package com.aliyun.player.alivcplayerexpand.util.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.downloader.DownloaderConfig;
import com.aliyun.player.alivcplayerexpand.util.database.DatabaseManager;
import com.aliyun.player.alivcplayerexpand.util.database.LoadDbDatasListener;
import com.aliyun.player.alivcplayerexpand.util.database.LoadDbTvListDatasListener;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<AliyunDownloadMediaInfo, Call> running = new ConcurrentHashMap<>();
    private final Map<AliyunDownloadMediaInfo, VidAuth> auths = new ConcurrentHashMap<>();
    private final Context context;
    private String downloadDir;
    private OkHttpClient client = new OkHttpClient();

    private AliyunDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) instance = new AliyunDownloadManager(context);
        return instance;
    }

    public void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    public void setDownloaderConfig(DownloaderConfig config) {
        client = new OkHttpClient.Builder().connectTimeout(config.mConnectTimeoutS, TimeUnit.SECONDS)
                .readTimeout(config.mNetworkTimeoutMs, TimeUnit.MILLISECONDS).build();
    }

    /** The credential used by prepareDownload is the one passed there; this one is not kept. */
    public void setVidAuth(VidAuth auth) {
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener l) {
        listeners.add(l);
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener l) {
        listeners.remove(l);
    }

    public void prepareDownload(VidAuth auth, String tvId, String tvName, String userId) {
        new Thread(() -> {
            AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo(auth.getVid(), userId, tvId, tvName, title(auth, tvName),
                    null, new File(downloadDir, auth.getVid() + ".mp4").getPath());
            auths.put(info, auth);
            List<AliyunDownloadMediaInfo> list = Collections.singletonList(info);
            emit(l -> l.onPrepared(list));
        }, "vod-prepare").start();
    }

    /** The video's title from its media info, or the given name when there is none. */
    private String title(VidAuth auth, String name) {
        String url = auth.standInUrl();
        if (url == null) return name;
        try (Response response = client.newCall(new Request.Builder().url(url + ".json").build()).execute()) {
            if (!response.isSuccessful()) return name;
            JsonElement title = JsonParser.parseString(response.body().string()).getAsJsonObject().get("title");
            return title == null || title.isJsonNull() ? name : title.getAsString();
        } catch (IOException | RuntimeException e) {
            return name;
        }
    }

    public void startDownload(AliyunDownloadMediaInfo info) {
        VidAuth auth = auths.get(info);
        String url = auth == null ? null : auth.standInUrl();
        if (url == null) {
            fail(info, "no address to download from (stand-in: set zenroza.vod.url)");
            return;
        }
        info.setStatus(AliyunDownloadMediaInfo.Status.Start);
        db().save(info);
        emit(l -> l.onStart(info));
        Call call = client.newCall(new Request.Builder().url(url).build());
        running.put(info, call);
        new Thread(() -> download(info, call), "vod-download").start();
    }

    private void download(AliyunDownloadMediaInfo info, Call call) {
        File file = new File(info.getSavePath());
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            ResponseBody body = response.body();
            long total = body.contentLength();
            info.setSize(Math.max(total, 0));
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[64 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 99 / total) : 0;
                    if (percent > info.getProgress()) {
                        info.setProgress(percent);
                        emit(l -> l.onProgress(info, percent));
                    }
                }
                info.setSize(done);
            }
            running.remove(info);
            info.setProgress(100);
            info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            db().save(info);
            emit(l -> {
                l.onProgress(info, 100);
                l.onCompletion(info);
            });
        } catch (IOException e) {
            running.remove(info);
            file.delete();
            if (!call.isCanceled()) fail(info, e.getMessage());
        }
    }

    public void deleteFile(AliyunDownloadMediaInfo info) {
        Call call = running.remove(info);
        if (call != null) call.cancel();
        new File(info.getSavePath()).delete();
        db().delete(info);
        emit(l -> l.onDelete(info));
    }

    public void findDataByDb(LoadDbDatasListener l, String userId) {
        List<AliyunDownloadMediaInfo> list = db().query(userId, null, false);
        main.post(() -> l.onLoadSuccess(list));
    }

    public void findDataByTvId(String tvId, LoadDbDatasListener l, String userId) {
        List<AliyunDownloadMediaInfo> list = db().query(userId, tvId, true);
        main.post(() -> l.onLoadSuccess(list));
    }

    public void findDataGroupByTv(LoadDbTvListDatasListener l, String userId) {
        Map<String, List<AliyunDownloadMediaInfo>> byTv = new LinkedHashMap<>();
        for (AliyunDownloadMediaInfo i : db().query(userId, null, true)) {
            List<AliyunDownloadMediaInfo> group = byTv.get(i.getTvId());
            if (group == null) byTv.put(i.getTvId(), group = new ArrayList<>());
            group.add(i);
        }
        List<AliyunTvDownloadInfo> tvs = new ArrayList<>();
        for (List<AliyunDownloadMediaInfo> g : byTv.values()) {
            long size = 0;
            for (AliyunDownloadMediaInfo i : g) size += i.getSize();
            AliyunDownloadMediaInfo first = g.get(0);
            tvs.add(new AliyunTvDownloadInfo(first.getTvId(), first.getTvName(), first.getCoverUrl(), g.size(), size));
        }
        main.post(() -> l.onLoadSuccess(tvs));
    }

    private void fail(AliyunDownloadMediaInfo info, String msg) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Error);
        emit(l -> l.onError(info, ErrorCode.ERROR_SOURCE_UNAVAILABLE, msg, null));
    }

    private interface Event {
        void fire(AliyunDownloadInfoListener l);
    }

    private void emit(Event event) {
        main.post(() -> {
            for (AliyunDownloadInfoListener l : listeners) event.fire(l);
        });
    }

    private DatabaseManager db() {
        DatabaseManager db = DatabaseManager.getInstance();
        db.createDataBase(context);
        return db;
    }
}
