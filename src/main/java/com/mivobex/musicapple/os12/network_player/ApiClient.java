/*
 * Retrofit 2 interface that asks for up to 50 top-chart songs and returns them as an RxJava Single
 * emitting the list.
 */
package com.mivobex.musicapple.os12.network_player;

import io.reactivex.Single;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.util.ArrayList;

import retrofit2.http.GET;

public interface ApiClient {
    @GET("charts?kind=top&genre=soundcloud:genres:all-music&client_id=YOUR_SOUNDCLOUD_CLIENT_ID&limit=50")
    Single<ArrayList<Song>> getTopMusic();

}
