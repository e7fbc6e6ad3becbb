package com.mivobex.musicapple.os12.soundcloud_player;

import android.content.Context;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.soundcloud_player.model.TopCharts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Client of SoundCloud's public API: charts and tracks, each request signed with the client id.
 */
public class SoundCloudApiPlayer {

    private final Service service;
    private final String clientId;

    private SoundCloudApiPlayer(Service service, String clientId) {
        this.service = service;
        this.clientId = clientId;
    }

    /**
     * Charts of one kind ("top", "trending") in one genre; the genre goes out as
     * "soundcloud:genres:" plus the name given to the filter.
     */
    public Single<TopCharts> fetchTopCharts(Map<String, String> options) {
        Map<String, String> chartOptions = new HashMap<>(options);
        chartOptions.put("genre", "soundcloud:genres:" + chartOptions.remove("genres"));
        return service.fetchTopCharts(clientId, chartOptions);
    }

    /**
     * Tracks by genre and/or search text.
     */
    public Single<ArrayList<Song>> getListSong(Map<String, String> options) {
        return service.getListSong(clientId, options);
    }

    interface Service {
        @GET("charts")
        Single<TopCharts> fetchTopCharts(@Query("client_id") String clientId, @QueryMap Map<String, String> options);

        @GET("tracks")
        Single<ArrayList<Song>> getListSong(@Query("client_id") String clientId, @QueryMap Map<String, String> options);
    }

    public static class Builder {
        private final String clientId;
        private String host;

        public Builder(Context context, String clientId) {
            this.clientId = clientId;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public SoundCloudApiPlayer build() {
            // The system property soundcloud.host (e.g. "http://127.0.0.1:8765") replaces scheme and host.
            String baseUrl = System.getProperty("soundcloud.host", "https://" + host) + "/";
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            return new SoundCloudApiPlayer(retrofit.create(Service.class), clientId);
        }
    }
}
