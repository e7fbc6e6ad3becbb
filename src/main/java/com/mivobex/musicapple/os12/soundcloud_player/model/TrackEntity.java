/*
 * Fluent builder of the string query map that SoundCloudApiPlayer sends: each call stores one key
 * and returns the same Filter.
 */
package com.mivobex.musicapple.os12.soundcloud_player.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Query options for the SoundCloud track and chart requests.
 */
public class TrackEntity {

    /**
     * Builds the query map step by step: Filter.start().byGenres(..).limit(..).createOptions().
     */
    public static class Filter {
        /**
         * Setting a key twice keeps the last value. Example:
         * start().byKind("top").byGenres("rock").limit(20) yields kind=top, genres=rock, limit=20,
         * and fetchTopCharts then sends genre=soundcloud:genres:rock.
         */
        private final Map<String, String> options = new HashMap<>();

        public static Filter start() {
            return new Filter();
        }

        public Filter byKind(String kind) {
            options.put("kind", kind);
            return this;
        }

        public Filter byGenres(String genres) {
            options.put("genres", genres);
            return this;
        }

        public Filter byQuery(String query) {
            options.put("q", query);
            return this;
        }

        public Filter limit(int limit) {
            options.put("limit", String.valueOf(limit));
            return this;
        }

        public Filter offset(int offset) {
            options.put("offset", String.valueOf(offset));
            return this;
        }

        /**
         * Returns the live map, not a copy, so later calls on this Filter change the map already
         * handed out.
         */
        public Map<String, String> createOptions() {
            return options;
        }
    }
}
