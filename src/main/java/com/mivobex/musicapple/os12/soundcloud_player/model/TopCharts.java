package com.mivobex.musicapple.os12.soundcloud_player.model;

import java.util.ArrayList;

/**
 * The charts answer of the SoundCloud API: {"collection":[{"track":{..}}, ..]}.
 */
public class TopCharts {
    public ArrayList<Track> collection;

    /**
     * One chart entry, wrapping its song.
     */
    public static class Track {
        public Song track;
    }
}
