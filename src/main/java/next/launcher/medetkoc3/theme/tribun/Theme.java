/*
 * Shows an info screen whose five buttons each launch something and then finish this activity. The
 * apply button checks for the launcher's trial package, then its full package, and uses the first
 * one found. It broadcasts a theme-apply action naming this package and starts that launcher. If
 * neither package is installed, it opens the store page for the trial instead. The other buttons
 * open this package's Wallpaper activity or store searches, and the activity also finishes
 * whenever its window loses focus.
 */
package next.launcher.medetkoc3.theme.tribun;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Theme extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		Button activate = findViewById(R.id.activatetheme);		
		activate.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Both checks run before branching, so when trial and full packages are both
				// installed the trial branch is the one taken.
				boolean installedFree = appInstalledOrNot("com.gtp.nextlauncher.trial");
				boolean installedPro = appInstalledOrNot("com.gtp.nextlauncher");
				if(installedFree){
					// The launcher's own entry intent is fetched before the broadcast and started
					// after it, so the launcher comes to the front once the apply request is sent.
					Intent nextApply = getPackageManager().getLaunchIntentForPackage("com.gtp.nextlauncher.trial");
					// The receiving launcher gets extras type=1 and pkgname set to this app's
					// package, which tells it which theme package to apply.
					Intent applyTheme = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
					applyTheme.putExtra("type", 1);
					applyTheme.putExtra("pkgname", getPackageName());
					sendBroadcast(applyTheme);
					applyTheme.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(nextApply);
					finish();
				}
			else if (installedPro){
				// Same broadcast-then-launch sequence as the trial branch, aimed at the full
				// package.
				Intent nextApply = getPackageManager().getLaunchIntentForPackage("com.gtp.nextlauncher");
				Intent applyTheme = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
				applyTheme.putExtra("type", 1);
				applyTheme.putExtra("pkgname", getPackageName());
				sendBroadcast(applyTheme);
				applyTheme.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(nextApply);
				finish();
				}
			else{
				// Neither package found: the market URI opens the store's detail page for the
				// trial package.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.gtp.nextlauncher.trial"));					
				startActivity(i);	
				finish();
			}
			}
		});
		Button wallpaper = findViewById(R.id.setwallpaper);		
		wallpaper.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {				
				finish();
				// finish() only schedules teardown, so the explicit-component intent below still
				// starts the Wallpaper activity of this same package.
				Intent intent = new Intent("android.intent.action.MAIN")
				      .addCategory("android.intent.category.LAUNCHER")
				      .setComponent(new ComponentName(
				        "next.launcher.medetkoc3.theme.tribun",
				        "next.launcher.medetkoc3.theme.tribun.Wallpaper"));
				startActivity(intent);
			}		
		});			
		Button more = findViewById(R.id.morefromcollection);
					
		more.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {			
				finish();
				// The search query is empty here, unlike the two buttons below.
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
				        .parse("market://search?q=")));
			}
		});
		Button themes = findViewById(R.id.morenextthemes);
			
		themes.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {			
				finish();
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
				        .parse("market://search?q=examplestudionextlauncher")));
			}
		});
		Button apps = findViewById(R.id.moreapps);
		
		apps.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {			
				finish();
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
				        .parse("market://search?q=examplestudio")));
			}
		});
	}
	/**
	 * Returns true when the package manager resolves the package and false when it throws
	 * NameNotFoundException; the PackageInfo itself is discarded, so the GET_ACTIVITIES flag does
	 * not affect the result.
	 */
	private boolean appInstalledOrNot(String packageName) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// When an activity started from a button covers this window, focus is lost and the screen
		// closes instead of staying on the back stack.
		if (!hasFocus) {
			finish();
		}
     }
}
