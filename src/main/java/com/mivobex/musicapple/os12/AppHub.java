package com.mivobex.musicapple.os12;

import android.media.MediaPlayer;

import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.util.ArrayList;

/**
 * App-wide hub between the screens and ServiceMediaPlayer. It owns the one MediaPlayer and the
 * current song; the service drives it and the screens read position and duration from it.
 */
public class AppHub implements MediaPlayer.OnCompletionListener {

    private static AppHub instance;
    /**
     * Null until the first song is played and again after stopAll.
     */
    private MediaPlayer mediaPlayer;
    private Song currentSong;
    /**
     * Queue index of the loaded song; -1 while nothing is loaded.
     */
    private int playingIndex = -1;
    private PlaybackListener playbackListener;
    private ArrayList<ShutdownListener> shutdownListeners = new ArrayList<>();

    private AppHub() {
    }

    /**
     * Lazy singleton without locking.
     */
    public static AppHub getInstance() {
        if (instance == null) {
            instance = new AppHub();
        }
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public Song getCurrentSong() {
        return currentSong;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void addShutdownListener(ShutdownListener listener) {
        shutdownListeners.add(listener);
    }

    public void removeShutdownListener(ShutdownListener listener) {
        shutdownListeners.remove(listener);
    }

    /**
     * Loads the song's file or stream and starts it. A new player has a new audio session, so the
     * shutdown listeners are told once it exists and can attach their effects again.
     */
    public void playSong(Song song) {
        currentSong = song;
        playingIndex = ServiceMediaPlayer.queuePosition;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(this);
                for (ShutdownListener listener : shutdownListeners) {
                    listener.onShutdown();
                }
            } else {
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(song.getDataSong());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void stop() {
        playingIndex = -1;
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player and forgets the song; the next playSong builds a new player.
     */
    public void stopAll() {
        playingIndex = -1;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentSong = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playbackListener != null) {
            playbackListener.onSongCompleted();
        }
    }

    /**
     * Told when the current song has played to its end.
     */
    public interface PlaybackListener {
        void onSongCompleted();
    }

    /**
     * Told when the player was replaced by a new one, so that what was tied to the old audio
     * session is rebuilt.
     */
    public interface ShutdownListener {
        void onShutdown();
    }
}
