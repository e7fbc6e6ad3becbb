/*
 * Declares Retrofit 1 form-encoded POSTs to the service root. One sends login fields. The other
 * sends a signature, a format and a caller-built map of song fields, and each reports through its
 * Callback.
 */
package com.mivobex.musicapple.os12.lastfmapi_player;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface LastFmUserRestService {
    @FormUrlEncoded
    @POST("/")
    void getUserLoginInfo(@Field("method") String methodName, @Field("format") String format,
                          @Field("api_key") String apiKey, @Field("api_sig") String apiSig, @Field("username") String username,
                          @Field("password") String password, Callback<Object> response);

    /**
     * Each map entry becomes its own form field, so the caller decides which song parameters are
     * sent beside the signature and format.
     */
    @FormUrlEncoded
    @POST("/")
    void getScrobbleInfo(@Field("api_sig") String apiSig, @Field("format") String format,
                         @FieldMap Map<String, String> songParameters, Callback<Object> response);
}
