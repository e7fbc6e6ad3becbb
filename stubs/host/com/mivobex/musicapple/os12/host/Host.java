// Stands in for the device around the app under Robolectric: storage, media store, audio output, SoundCloud, service binding, launcher.
package com.mivobex.musicapple.os12.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.preferences.RecentManager;
import com.mivobex.musicapple.os12.preferences.RecentlyPlayedManager;
import com.mivobex.musicapple.os12.service_player.PlayerNotificationController;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;
import com.mivobex.musicapple.os12.ui.play_player.PlayMusicFragmentPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The host's part of a start, for {@code AppStart} and the tests:
 * <pre>
 * Host host = Host.prepare();          // device ready: permissions, media store, player, SoundCloud, service
 * Activity activity = host.launch();   // the launcher's start, main looper idled
 * ...; host.idle(); System.out.println(Host.screenText()); Host.screenshot("name");
 * host.close();                        // stops the SoundCloud server, closes the media store
 * </pre>
 */
public final class Host {

    public final Application app;
    /** The device's music folder: a copy of {@code music.dir} (default stubs/music) in external storage. */
    public final File musicDir;
    public final MediaStoreStandIn mediaStore;
    public final SoundCloudStandIn soundCloud;
    /** The one playback service: bound to whoever binds it, and given every startService intent by {@link #idle()}. */
    public final ServiceMediaPlayer service;
    /** Set by {@link #launch()}. */
    public ActivityController<? extends Activity> activityController;
    private int startId;

    private Host(Application app, File musicDir, MediaStoreStandIn mediaStore, SoundCloudStandIn soundCloud,
                 ServiceMediaPlayer service) {
        this.app = app;
        this.musicDir = musicDir;
        this.mediaStore = mediaStore;
        this.soundCloud = soundCloud;
        this.service = service;
    }

    /**
     * Everything the device does before the user taps the icon. System properties: {@code music.dir}
     * (default stubs/music), {@code soundcloud.dir} (default stubs/soundcloud); sets {@code soundcloud.host}.
     */
    public static Host prepare() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // a spinner tells its listener of a selection once laid out, with the selected view, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        if (AppControllerPlayer.getInstance() == null) {
            // a start after close() in the same test: a new process creates the Application again
            app.onCreate();
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the songs live in the device's storage, so deleting or re-tagging them leaves the originals alone
        File musicDir = new File(Environment.getExternalStorageDirectory(), "Music");
        copy(new File(System.getProperty("music.dir", "stubs/music")).toPath(), musicDir.toPath());
        MediaStoreStandIn mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        mediaStore.fill(musicDir);

        SoundCloudStandIn soundCloud = SoundCloudStandIn.start(new File(System.getProperty("soundcloud.dir", "stubs/soundcloud")));
        System.setProperty("soundcloud.host", soundCloud.url());

        // Robolectric's player plays nothing: it needs each source's duration, from the media store or the catalogue
        final Map<DataSource, Integer> durations = new HashMap<>();
        Cursor songs = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "duration"}, null, null, null);
        while (songs.moveToNext()) {
            durations.put(DataSource.toDataSource(songs.getString(0)), songs.getInt(1));
        }
        songs.close();
        for (Map.Entry<String, Integer> stream : soundCloud.streamDurations().entrySet()) {
            durations.put(DataSource.toDataSource(stream.getKey()), stream.getValue());
        }
        // a source the device does not have gets no info, so setDataSource fails
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> durations.containsKey(dataSource)
                ? new ShadowMediaPlayer.MediaInfo(durations.get(dataSource), 0) : null);

        Intent intent = new Intent(app, ServiceMediaPlayer.class);
        ServiceMediaPlayer service = Robolectric.buildService(ServiceMediaPlayer.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceMediaPlayer.class), service.onBind(intent));
        return new Host(app, musicDir, mediaStore, soundCloud, service);
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }

    /** Starts the activity that the manifest gives for MAIN/LAUNCHER, as the launcher does, and idles. */
    public Activity launch() throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        if (info == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        activityController = Robolectric.buildActivity(activityClass, launch).setup();
        idle();
        return activityController.get();
    }

    /**
     * Lets the app settle: runs what is due on the main looper (work posted back by RxJava, Glide and
     * the SoundCloud calls), hands the service the intents sent with startService, and waits a little
     * for background threads, until nothing new has come for 300 ms (10 s at most). Delayed posts
     * stay delayed: move the clock with {@code shadowOf(Looper.getMainLooper()).idleFor(..)}.
     */
    public void idle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        for (int round = 0; round < 1000 && quiet < 30; round++) {
            main.idle();
            boolean delivered = deliverStartedServices();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            quiet = main.isIdle() && !delivered ? quiet + 1 : 0;
        }
    }

    /** Android calls onStartCommand for each startService: the host does it for the playback service. */
    private boolean deliverStartedServices() {
        boolean delivered = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(ServiceMediaPlayer.class.getName())) {
                service.onStartCommand(intent, 0, ++startId);
                delivered = true;
            }
        }
        return delivered;
    }

    /** Stops the SoundCloud stand-in, closes the media store and resets the app's statics for the next test. */
    public void close() {
        soundCloud.stop();
        mediaStore.shutdown();
        resetStatics();
    }

    /** Robolectric keeps the app's classes between tests: their singletons and static state start over. */
    private static void resetStatics() {
        Class<?>[] classes = {AppControllerPlayer.class, AppHub.class, MusicLibrary.class, PlaylistManager.class,
                RecentManager.class, RecentlyPlayedManager.class, PlayerNotificationController.class, ServiceMediaPlayer.class,
                ThemeHelper.class, MainActivityPlayer.class, PlayMusicFragmentPlayer.class};
        for (Class<?> type : classes) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Class<?> kind = field.getType();
                    // strings start as "" (ServiceMediaPlayer.lastAction), numbers as 0, the rest as null
                    field.set(null, kind == String.class ? "" : kind == boolean.class ? (Object) Boolean.FALSE
                            : kind == float.class ? (Object) 0f : kind == int.class ? (Object) 0 : null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The views of every window on the screen (activity, dialogs, popups), one line each, with their texts. */
    public static String screenText() {
        StringBuilder out = new StringBuilder();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown()) {
                dump(root, "", out);
            }
        }
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView || v instanceof ViewGroup && !v.getClass().getName().startsWith("com.android.internal")) {
            out.append(indent).append(v.getClass().getSimpleName()).append(' ').append(v.getWidth()).append('x').append(v.getHeight());
            if (v instanceof TextView) {
                out.append("  text=\"").append(((TextView) v).getText()).append('"');
            }
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /**
     * Draws every shown window, bottom to top, into target/screenshots/NAME.png and returns the file:
     * each window where its gravity puts it, with the dimming that a dialog asks for behind it.
     */
    public static File screenshot(String name) throws IOException {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        Rect screen = new Rect();
        for (View root : roots) {
            screen.union(0, 0, root.getWidth(), root.getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.width(), 1), Math.max(screen.height(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            if (!root.isShown()) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(params.gravity, root.getWidth(), root.getHeight(), screen, params.x, params.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
