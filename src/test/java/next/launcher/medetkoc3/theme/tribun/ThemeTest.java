/*
 * Checks the buttons of the Theme screen by registering launcher packages in Robolectric's package
 * manager, opening a fresh Theme and clicking one button. Each test then checks that Theme
 * finishes, which activity it started and which broadcasts it sent. Robolectric resets the package
 * manager for each test, so packages installed in one test do not carry into the next.
 */
package next.launcher.medetkoc3.theme.tribun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
	private static final String TRIAL = "com.gtp.nextlauncher.trial";
	private static final String FULL = "com.gtp.nextlauncher";

	/**
	 * Registers pkg.Main with a MAIN/LAUNCHER filter, so that a launch intent for pkg can resolve
	 * to that package.
	 */
	private static void install(String pkg) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
	}

	/** Clicks the button, checks that the info screen finishes and returns the intent it started. */
	private static Intent click(Theme theme, int button) {
		theme.findViewById(button).performClick();
		assertTrue(theme.isFinishing());
		// getNextStartedActivity returns the earliest unconsumed started intent, or null if
		// nothing was started.
		return shadowOf(theme).getNextStartedActivity();
	}

	private static Theme open() {
		return Robolectric.buildActivity(Theme.class).setup().get();
	}

	/**
	 * The click must start an activity in the given launcher package and send exactly one
	 * broadcast with type 1, naming Theme's own package.
	 */
	private static void assertActivated(Theme theme, String launcher) {
		Intent started = click(theme, R.id.activatetheme);
		assertEquals(launcher, started.getComponent().getPackageName());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals("com.gau.go.launcherex.MyThemes.mythemeaction", sent.get(0).getAction());
		assertEquals(1, sent.get(0).getIntExtra("type", 0));
		assertEquals(theme.getPackageName(), sent.get(0).getStringExtra("pkgname"));
	}

	/**
	 * Both launchers are installed, yet the trial one is expected to be started.
	 */
	@Test
	public void activateThemeStartsTheTrialLauncherFirst() {
		install(TRIAL);
		install(FULL);
		assertActivated(open(), TRIAL);
	}

	@Test
	public void activateThemeStartsTheFullLauncherAlone() {
		install(FULL);
		assertActivated(open(), FULL);
	}

	/**
	 * With no launcher installed, the click opens the trial launcher's store page and sends no
	 * broadcast.
	 */
	@Test
	public void activateThemeWithoutLauncherOpensItsStorePage() {
		Intent started = click(open(), R.id.activatetheme);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("market://details?id=" + TRIAL), started.getData());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void setWallpaperOpensTheWallpaperScreen() {
		Intent started = click(open(), R.id.setwallpaper);
		assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), Wallpaper.class),
				started.getComponent());
	}

	/**
	 * Each click needs a fresh Theme because click() requires the screen to finish.
	 */
	@Test
	public void eachMoreButtonRunsItsStoreSearch() {
		// The collection search is expected to have an empty query.
		assertEquals(Uri.parse("market://search?q="), click(open(), R.id.morefromcollection).getData());
		assertEquals(Uri.parse("market://search?q=examplestudionextlauncher"),
				click(open(), R.id.morenextthemes).getData());
		assertEquals(Uri.parse("market://search?q=examplestudio"), click(open(), R.id.moreapps).getData());
	}

	@Test
	public void losingFocusFinishes() {
		Theme theme = open();
		theme.onWindowFocusChanged(false);
		assertTrue(theme.isFinishing());
	}
}
