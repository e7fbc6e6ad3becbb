/*
 * Listener told of loaded artist images and, separately, when loading ends.
 */
package com.mivobex.musicapple.os12.lastfmapi_player.callback;

import com.mivobex.musicapple.os12.lastfmapi_player.model.ArtistImages;

public interface ArtistInfoCallback {
    void onArtistLoaded(ArtistImages images);

    void onFinished();
}
