/*
 * Holds one shared MediaPlayer that takes a single audio source at a time. getInstance creates it
 * lazily under a lock. init loads a path only while the static URL list is empty and starts
 * asynchronous preparation. clearSource stops playback and empties the list so another path can
 * load, and release tears everything down so the next getInstance builds a new player.
 */
package com.spark.peak.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PeakMediaPlayer extends MediaPlayer {

    private static PeakMediaPlayer instance;
    private static final Object mObject = 0;
    /**
     * Static and shared by all callers. While it holds any entry, init refuses new paths.
     */
    private static List<String> urlList = new ArrayList<>();
    private float speed = 1;
    private static Context mContext;
    private int repeat = 1; // 播放次数为1

    private PeakMediaPlayer() {
    }

    public static PeakMediaPlayer getInstance() {
        if (instance == null) {
            synchronized (mObject) {
                if (instance == null) {
                    instance = new PeakMediaPlayer();
                }
            }
        }
        return instance;
    }

    public boolean init(String path) {
        boolean bl = false;
        // A second init without clearSource returns false and keeps the current source. The path
        // is recorded before setup, so it stays listed even if setDataSource throws.
        if (urlList.size() < 1) {
            urlList.add(path);
            try {
                instance.reset();
                instance.setDataSource(path);
                /*尽可能使用MediaPlayer.setAudioAttributes (AudioAttributes) which supercedes this method.*/
                instance.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Preparation finishes in the background, and playback can start only after it
                // completes.
                instance.prepareAsync();
                bl = true;
            } catch (IOException e) {
                Log.e("PeakMediaPlayer", e.getMessage());
            } catch (IllegalArgumentException e) {
                Log.e("PeakMediaPlayer", e.getMessage());
            }
        }
        return bl;
    }

    public static void clearSource() {
        if (instance != null) {
            if (instance.isPlaying()) {
                instance.stop();
            }
        }
        urlList.clear();
    }


    public void playPrevious() {
    }

    public void playNext() {
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        PeakMediaPlayer.urlList = urlList;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;

    }

    @Override
    public void release() {
        clearSource();
        super.release();
        // Clearing the singleton makes the next getInstance create a fresh player instead of
        // returning a released one.
        instance = null;
        mContext = null;
    }

    @Override
    public void stop() {
        if (instance != null) {
            // Only a playing player is stopped; a paused one is left as is.
            if (instance.isPlaying()) {
                super.stop();
            }
        }
    }
}
