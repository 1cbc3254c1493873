// Stand-in for a class of a later Android than SDK 35 that Robolectric's wallpaper shadow names;
// on the test class path only, it lets the host's WallpaperManager run. It holds nothing.
package android.app.wallpaper;

/**
 * Empty here, unlike Android's class, which carries a wallpaper's component and details.
 */
public class WallpaperDescription {
}
