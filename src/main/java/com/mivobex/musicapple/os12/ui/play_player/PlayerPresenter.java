package com.mivobex.musicapple.os12.ui.play_player;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.ui.BasePresenter;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Drives the player screen: ticks its progress while attached and reads the lyrics tag of the
 * playing file.
 */
public class PlayerPresenter extends BasePresenter<PlayerView> {

    public PlayerPresenter(MusicLibrary model) {
        super(model);
    }

    /**
     * Asks the view to refresh its progress every 500 ms on the main thread. The tick is added to
     * disposables, so detachView stops it.
     */
    void loadData() {
        disposables.add(Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        getView().refreshProgress();
                    }
                }));
    }

    /**
     * Reads the lyrics tag of the file at dataSong. A file without a tag or without lyrics gives
     * an empty string, which hides the lyrics panel.
     */
    void loadLyrics(String dataSong) {
        String lyrics = "";
        try {
            lyrics = AudioFileIO.read(new File(dataSong)).getTag().getFirst(FieldKey.LYRICS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getView().showLyrics(lyrics);
    }
}
