package com.mivobex.musicapple.os12.soundcloud_player;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.host.SoundCloudStandIn;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.soundcloud_player.model.TopCharts;
import com.mivobex.musicapple.os12.soundcloud_player.model.TrackEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The online catalogue as the browse, genre and search screens ask it, from the SoundCloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SoundCloudApiPlayerTest {

    private SoundCloudStandIn server;

    @Before
    public void setUp() throws IOException {
        server = SoundCloudStandIn.start(new File("stubs/soundcloud"));
        System.setProperty("soundcloud.host", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("soundcloud.host");
    }

    private static SoundCloudApiPlayer api(String host) {
        return new SoundCloudApiPlayer.Builder(AppControllerPlayer.getAppContext(), "YOUR_SOUNDCLOUD_CLIENT_ID").setHost(host).build();
    }

    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    private static List<String> chart(TopCharts charts) {
        List<Song> songs = new ArrayList<>();
        for (TopCharts.Track track : charts.collection) {
            songs.add(track.track);
        }
        return titles(songs);
    }

    @Test
    public void topAndTrendingChartsByGenreWithLimitAndOffset() {
        TopCharts top = api("api-v2.soundcloud.com").fetchTopCharts(TrackEntity.Filter.start()
                .byKind("top").byGenres("all-music").limit(3).offset(1).createOptions()).blockingGet();
        assertEquals(asList("Circuit Lullaby", "Gravel Heart", "Corner Store Kings"), chart(top));

        TopCharts trending = api("api-v2.soundcloud.com").fetchTopCharts(TrackEntity.Filter.start()
                .byKind("trending").byGenres("electronic").limit(10).offset(0).createOptions()).blockingGet();
        assertEquals(asList("Night Shift Protocol", "Glass Rain"), chart(trending));
        Song song = trending.collection.get(0).track;
        assertEquals("Vektor Nine", song.user.username);
        assertEquals(289000, song.getDuration());
        assertEquals(server.url() + "/tracks/310008/stream", song.getDataSong());
    }

    @Test
    public void tracksOfAGenreAndSearch() {
        List<Song> pop = api("api.soundcloud.com").getListSong(TrackEntity.Filter.start()
                .byGenres("Pop").limit(2).offset(1).createOptions()).blockingGet();
        assertEquals(asList("Sugar Static", "Neon Summer"), titles(pop));

        List<Song> found = api("api.soundcloud.com").getListSong(TrackEntity.Filter.start()
                .byQuery("static").limit(50).offset(0).createOptions()).blockingGet();
        assertEquals(asList("Static Bloom", "Sugar Static"), titles(found));
    }

    @Test
    public void noServerAnsweringIsAnError() throws IOException {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("soundcloud.host", "http://127.0.0.1:" + closedPort);
        api("api.soundcloud.com").getListSong(TrackEntity.Filter.start().byQuery("static").createOptions())
                .test().assertError(IOException.class);
        api("api-v2.soundcloud.com").fetchTopCharts(TrackEntity.Filter.start().byKind("top").byGenres("all-music").createOptions())
                .test().assertError(IOException.class);
    }
}
