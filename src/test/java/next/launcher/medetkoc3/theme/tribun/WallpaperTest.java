/*
 * Tests the Wallpaper screen, whose gallery holds seven placeholder images. Each image is
 * recognised by the colour of its top-left pixel, taken from COLOURS. One test checks that
 * selecting a thumbnail shows its image in the background. The other checks that the close button
 * sets the wallpaper and finishes with RESULT_OK.
 */
package next.launcher.medetkoc3.theme.tribun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/** The colours of the placeholder wallpapers wall1..wall7. */
	private static final int[] COLOURS = {0xFFD32F2F, 0xFFF57C00, 0xFFFBC02D, 0xFF388E3C, 0xFF1976D2, 0xFF7B1FA2, 0xFF5D4037};

	private static Wallpaper choose(int position) {
		Wallpaper wallpaper = Robolectric.buildActivity(Wallpaper.class).setup().get();
		((Gallery) wallpaper.findViewById(R.id.gallery)).setSelection(position);
		// Runs the main-looper tasks queued by setSelection, so selection handling is done before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();
		return wallpaper;
	}

	@Test
	public void selectingAThumbnailShowsItsWallpaperBehindTheGallery() {
		// Position 3 is expected to show COLOURS[3], the image wall4.
		Wallpaper wallpaper = choose(3);
		assertEquals(7, ((Gallery) wallpaper.findViewById(R.id.gallery)).getCount());
		ImageView background = wallpaper.findViewById(R.id.gallerybackground);
		Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
		// The shown bitmap is expected to be 120 pixels wide.
		assertEquals(120, shown.getWidth());
		assertEquals(COLOURS[3], shown.getPixel(0, 0));
	}

	@Test
	public void applyAppliesTheChosenWallpaperAndFinishes() {
		Wallpaper wallpaper = choose(5);
		wallpaper.findViewById(R.id.closewallpaper).performClick();
		// Robolectric's WallpaperManager shadow keeps the bitmap last set for the system
		// wallpaper.
		Bitmap applied = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
				.getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(COLOURS[5], applied.getPixel(0, 0));
		assertEquals(Activity.RESULT_OK, shadowOf(wallpaper).getResultCode());
		assertTrue(wallpaper.isFinishing());
	}
}
