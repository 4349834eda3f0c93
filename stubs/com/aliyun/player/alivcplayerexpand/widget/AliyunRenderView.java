// Stand-in for the Aliyun player demo's AliyunRenderView (com.aliyun.player.alivcplayerexpand),
// not served here: a player that renders nothing. It holds its source, state, speed and volume,
// and plays on a clock: prepare() opens the source (a local file must exist; the length comes
// from MediaMetadataRetriever, else, for a video of the stand-in VOD service (zenroza.vod.url), from
// the media info it serves beside the video, as a VOD service's play info carries it; 0 when
// unknown; a VidAuth plays VidAuth.standInUrl(), and without it reports an error) and reports
// prepared with one VOD track "OD"; while started it reports the position every 500 ms and
// completion at the end.
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;

/**
 * Unlike the real view, which holds a video surface and a native player, this stub adds no child
 * view and decodes nothing; playback is only a clock that moves the position by elapsed time times
 * speed.
 */
public class AliyunRenderView extends FrameLayout {
    public enum SurfaceType { SURFACE_VIEW }

    private static final int PREPARING = 1, COMPLETION = 6, ERROR = 7;
    private static final long TICK_MS = 500;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private Object source;
    private int state = IPlayer.idle;
    private int generation;
    private boolean autoPlay, startWhenPrepared;
    private float speed = 1f, volume = 1f;
    private long duration, position, startedAt;
    private MediaInfo mediaInfo;
    private PlayerConfig playerConfig = new PlayerConfig();
    private CacheConfig cacheConfig;
    private boolean hardwareDecoder = true;
    private IPlayer.OnPreparedListener onPrepared;
    private IPlayer.OnLoadingStatusListener onLoadingStatus;
    private IPlayer.OnStateChangedListener onStateChanged;
    private IPlayer.OnErrorListener onError;
    private IPlayer.OnCompletionListener onCompletion;
    private IPlayer.OnInfoListener onInfo;
    private IPlayer.OnSeekCompleteListener onSeekComplete;

    public AliyunRenderView(Context context) {
        super(context);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The surface type is ignored here, while the real view uses it to pick the surface it renders
     * on.
     */
    public void setSurfaceType(SurfaceType type) {
    }

    /**
     * The flag is stored but never read, whereas the real view hands it to its player's decoder.
     */
    public void enableHardwareDecoder(boolean enable) {
        hardwareDecoder = enable;
    }

    public void setCacheConfig(CacheConfig config) {
        cacheConfig = config;
    }

    /**
     * Player and cache configs are kept but never applied, unlike the real view, which passes them
     * to its player.
     */
    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig config) {
        playerConfig = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSpeed(float speed) {
        position = currentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Volume is only clamped to 0..1 and returned by getVolume; no sound is played.
     */
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public void setDataSource(UrlSource source) {
        setSource(source);
    }

    public void setDataSource(VidAuth source) {
        setSource(source);
    }

    private void setSource(Object source) {
        stopClock();
        generation++;
        this.source = source;
        mediaInfo = null;
        duration = position = 0;
        state = IPlayer.idle;
    }

    /**
     * A VidAuth's credential, region and definitions go unused; the address comes from standInUrl,
     * and without it an error is reported instead of a VOD service being asked.
     */
    public void prepare() {
        Object src = source;
        if (src == null) return;
        int gen = ++generation;
        stopClock();
        state = PREPARING;
        Context app = getContext().getApplicationContext();
        new Thread(() -> {
            String uri = src instanceof UrlSource ? ((UrlSource) src).getUri() : ((VidAuth) src).standInUrl();
            String error = uri == null ? "no address to play (stand-in: set zenroza.vod.url for VidAuth sources)"
                    : isLocal(uri) && !new File(uri).exists() ? "file not found: " + uri : null;
            long read = error == null ? readDuration(app, uri) : 0;
            long length = error == null && read == 0 ? mediaInfoDuration(uri) : read;
            main.post(() -> {
                if (gen != generation) return;
                if (error != null) {
                    setState(ERROR);
                    if (onError != null) onError.onError(new ErrorInfo(ErrorCode.ERROR_SOURCE_UNAVAILABLE, error));
                    return;
                }
                duration = length;
                position = 0;
                String vid = src instanceof VidAuth ? ((VidAuth) src).getVid() : null;
                // Every source gets the same single track, where the real player lists the
                // source's own tracks.
                mediaInfo = new MediaInfo(vid, Collections.singletonList(new TrackInfo(0, TrackInfo.Type.TYPE_VOD, "OD")), (int) length);
                setState(IPlayer.prepared);
                if (onPrepared != null) onPrepared.onPrepared();
                // The whole length is reported as buffered at once.
                info(InfoCode.BufferedPosition, duration);
                if (autoPlay || startWhenPrepared) {
                    start();
                    if (autoPlay) info(InfoCode.AutoPlayStart, 0);
                }
            });
        }, "player-prepare").start();
    }

    public void start() {
        if (state == PREPARING) {
            startWhenPrepared = true;
            return;
        }
        if (state != IPlayer.prepared && state != IPlayer.paused && state != COMPLETION) return;
        if (state == COMPLETION) position = 0;
        startWhenPrepared = false;
        startedAt = SystemClock.uptimeMillis();
        setState(IPlayer.started);
        main.removeCallbacks(tick);
        main.post(tick);
    }

    public void pause() {
        if (state != IPlayer.started) return;
        position = currentPosition();
        stopClock();
        setState(IPlayer.paused);
    }

    public void stop() {
        generation++;
        startWhenPrepared = false;
        stopClock();
        position = 0;
        if (state != IPlayer.idle && state != IPlayer.stopped) setState(IPlayer.stopped);
    }

    public void release() {
        stop();
        onPrepared = null;
        onLoadingStatus = null;
        onStateChanged = null;
        onError = null;
        onCompletion = null;
        onInfo = null;
        onSeekComplete = null;
    }

    public void seekTo(long ms) {
        seekTo(ms, IPlayer.SeekMode.Inaccurate);
    }

    /**
     * The seek mode is ignored, so accurate and inaccurate seeks behave the same.
     */
    public void seekTo(long ms, IPlayer.SeekMode mode) {
        position = Math.max(0, Math.min(duration, ms));
        startedAt = SystemClock.uptimeMillis();
        main.post(() -> {
            if (onSeekComplete != null) onSeekComplete.onSeekComplete();
            info(InfoCode.CurrentPosition, position);
        });
    }

    public long getDuration() {
        return duration;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public TrackInfo currentTrack(TrackInfo.Type type) {
        return mediaInfo == null ? null : mediaInfo.getTrackInfos().get(0);
    }

    /** The stand-in has one track per source, so there is nothing to switch to. */
    public void selectTrack(int index) {
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    /**
     * This listener is stored but never called, so no loading start or end is ever reported.
     */
    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener l) {
        onLoadingStatus = l;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) {
        onStateChanged = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        onError = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        onInfo = l;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    private void tick() {
        if (state != IPlayer.started) return;
        long pos = currentPosition();
        if (pos >= duration) {
            position = duration;
            stopClock();
            info(InfoCode.CurrentPosition, duration);
            setState(COMPLETION);
            if (onCompletion != null) onCompletion.onCompletion();
            return;
        }
        info(InfoCode.CurrentPosition, pos);
        main.postDelayed(tick, TICK_MS);
    }

    private long currentPosition() {
        if (state != IPlayer.started) return position;
        return Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    private void stopClock() {
        main.removeCallbacks(tick);
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChanged != null) onStateChanged.onStateChanged(newState);
    }

    private void info(InfoCode code, long value) {
        if (onInfo != null) onInfo.onInfo(new InfoBean(code, value));
    }

    private static boolean isLocal(String uri) {
        return Uri.parse(uri).getScheme() == null;
    }

    private static long readDuration(Context context, String uri) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            String scheme = Uri.parse(uri).getScheme();
            if (scheme == null) r.setDataSource(uri);
            else if (scheme.startsWith("http")) r.setDataSource(uri, new HashMap<>());
            else r.setDataSource(context, Uri.parse(uri));
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The length of a video of the stand-in VOD service: its media info <uri>.json (duration in seconds), or 0. */
    private static long mediaInfoDuration(String uri) {
        String vod = System.getProperty("zenroza.vod.url");
        if (vod == null || !uri.startsWith(vod)) return 0;
        try (InputStream in = new URL(uri + ".json").openStream()) {
            JsonObject info = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return info.has("duration") ? info.get("duration").getAsLong() * 1000 : 0;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
