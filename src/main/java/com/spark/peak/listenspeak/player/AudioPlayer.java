/*
 * Wraps a single MediaPlayer at a time. play() releases any earlier player, builds a new one and
 * prepares it asynchronously. The prepared callback then starts playback and begins a half-second
 * progress loop on the main-thread handler. The prepared flag guards each call that touches the
 * player. pausedByLifecycle links onPause and onResume, so only audio that was playing or still
 * preparing restarts when the screen returns. Completion ends the progress loop, and errors from
 * setup or from the player reach onError tagged with the mode of the play call.
 */
package com.spark.peak.listenspeak.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Plays one audio address at a time for the training screen and reports to its listener on the main
 * thread: prepared (with the length), progress every half second while playing, completion, errors.
 */
public class AudioPlayer {

    /**
     * Only stored and handed back to the listener unchanged. The player behaves the same for every
     * mode.
     */
    public enum PlayMode {SHORT, LONG, ESSAY, FOLLOW, DEACON}

    public interface PlayerListener {
        void onComplete(PlayMode mode);

        void onError(PlayMode mode, Throwable ex);

        void onPrepared(PlayMode mode, int duration, int position);

        void onProgress(PlayMode mode, int count);

        void onRecordTime(PlayMode mode, Long recordTime);

        void onPlayStart(PlayMode mode);

        void onPlayStop(PlayMode mode);

        void onCancel(PlayMode mode);
    }

    private final PlayerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlayMode mode;
    private boolean prepared;
    private boolean pausedByLifecycle;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The loop re-posts itself only while audio plays. Once playback pauses or ends it
            // stops, so resume and the prepared callback must post it again.
            if (prepared && player.isPlaying()) {
                listener.onProgress(mode, player.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    private AudioPlayer(PlayerListener listener) {
        this.listener = listener;
    }

    public static AudioPlayer create(Context context, PlayerListener listener) {
        return new AudioPlayer(listener);
    }

    public void play(String url, PlayMode mode) {
        this.mode = mode;
        // Releasing first stops the old player and removes any queued progress tick. Without this,
        // two players could sound at once, and the old loop would read a player that has been
        // released.
        release();
        prepared = false;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // When onPause arrived while the audio was still preparing, the audio stays paused
            // here. onResume later starts it.
            if (!pausedByLifecycle) {
                mp.start();
            }
            listener.onPrepared(mode, mp.getDuration(), mp.getCurrentPosition());
            handler.post(progress);
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progress);
            listener.onComplete(mode);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener after an error.
            listener.onError(mode, new IOException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            listener.onError(mode, e);
        }
    }

    /** Throws IllegalStateException until the audio is prepared. */
    public void seekTo(int ms) {
        if (!prepared) {
            throw new IllegalStateException("audio not prepared");
        }
        player.seekTo(ms);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(progress);
        }
    }

    public void resume() {
        if (prepared && !player.isPlaying()) {
            player.start();
            handler.post(progress);
        }
    }

    public void onPause() {
        // This is true when audio is playing, or when a player exists but is still preparing. For
        // example, if play() was called and the screen is paused before preparation finishes, the
        // flag is true. The audio then stays silent when prepared and starts on onResume.
        pausedByLifecycle = isPlaying() || (player != null && !prepared);
        pause();
    }

    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            resume();
        }
    }

    public void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
