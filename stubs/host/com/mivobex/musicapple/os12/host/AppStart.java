// Stands in for tapping the app's icon on a device: starts the app under Robolectric, prints the screen and saves a picture of it.
package com.mivobex.musicapple.os12.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start: {@code mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 * Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Host host = Host.prepare();
        try {
            Activity activity = host.launch();
            System.out.println("Started " + activity.getClass().getName() + " (app: " + host.app.getClass().getName() + ")");
            System.out.println("Media store: " + host.musicDir + ", SoundCloud: " + host.soundCloud.url());
            System.out.print(Host.screenText());
            File png = Host.screenshot("start");
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            host.close();
        }
    }
}
