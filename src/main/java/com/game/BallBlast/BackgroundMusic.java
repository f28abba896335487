/*
 * Holds one looping MediaPlayer for the whole app behind a lazily built singleton. play creates
 * the player on its first call, pause and resume toggle it, and end releases it so the next play
 * builds a new one. Only the application context is kept, so the singleton does not hold on to an
 * Activity.
 */
package com.game.BallBlast;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Objects;

/**
 * 背景音乐：一个循环播放的 MediaPlayer，随 Activity 暂停与恢复，结束时释放。
 */
public class BackgroundMusic {
    private static final Object LOCKER = new Object();
    private static BackgroundMusic instance;
    private final Context context;
    /**
     * Null before the first successful play and after end.
     */
    MediaPlayer player;

    private BackgroundMusic(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used, and contexts passed later are ignored.
     */
    public static BackgroundMusic getInstance(Context context) {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new BackgroundMusic(context);
                }
            }
        }
        return instance;
    }

    public void play() {
        if (player == null) {
            player = MediaPlayer.create(context, R.raw.background_music);
            // create gives null when the resource can't be prepared. play then does nothing, and
            // the next call tries again.
            if (player == null) {
                return;
            }
            player.setLooping(true);
        }
        player.start();
    }

    public void pauseBackgroundMusic() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resumeBackgroundMusic() {
        // Only an existing, paused player is restarted. Before play or after end this does
        // nothing, so resume cannot start the music early.
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void end() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
