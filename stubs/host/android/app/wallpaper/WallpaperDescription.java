// Stands in for Android 16's android.app.wallpaper.WallpaperDescription, which Robolectric's wallpaper shadow names but the SDK 35 jar lacks.
package android.app.wallpaper;

/** Only its name is needed: without it WallpaperManager can't be loaded under Robolectric. */
public final class WallpaperDescription {
}
