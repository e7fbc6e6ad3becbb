/*
 * Declares Retrofit 1 calls that fetch Last.fm artist and album info as JSON. Each returns nothing
 * and hands its result to the given Callback asynchronously.
 */
package com.mivobex.musicapple.os12.lastfmapi_player;

import com.mivobex.musicapple.os12.lastfmapi_player.model.ArtistResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface LastFmRestService {
    @Headers("Cache-Control: public")
    @GET("/?method=artist.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")
    void getArtistInfo(@Query("artist") String artist, Callback<ArtistResponse> cb);

    /**
     * The album reply is left untyped as Object.
     */
    @Headers("Cache-Control: public")
    @GET("/?method=album.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")
    void getAlbumInfo(@Query("artist") String artist, @Query("album") String album, Callback<Object> cb);
}
