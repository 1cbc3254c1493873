/*
 * Lets the user browse seven bundled wallpapers in a Gallery of thumbnails, with a full-size
 * preview behind them, and sets one as the system wallpaper when the close button is pressed.
 * images and thumbs are parallel arrays indexed by gallery position: the adapter draws thumbs, and
 * onItemSelected decodes the matching images entry into the background view. currentPosition is
 * shared state written by selection, click, touch and adapter calls and read by the close button.
 * After the wallpaper attempt, the close handler finishes the activity and kills the app's
 * process.
 */
package next.launcher.medetkoc3.theme.tribun;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class Wallpaper extends Activity implements
	AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
	/**
	 * An array of references to the image files used in the selection panel.
	 */
	private static final Integer[] images = {R.drawable.wall1, R.drawable.wall2, R.drawable.wall3, 
		R.drawable.wall4, R.drawable.wall5, R.drawable.wall6,R.drawable.wall7};

	/**
	 * An array of references to the image files used for the thumbnails in the
	 * selection panel. The ordering here has to match the one above.
	 */
	private static final Integer[] thumbs = {R.drawable.wall1_icon, R.drawable.wall2_icon, R.drawable.wall3_icon, 
		R.drawable.wall4_icon, R.drawable.wall5_icon, R.drawable.wall6_icon, R.drawable.wall7_icon};

	private Gallery gallery;
	private int currentPosition = 0;
	private static final String LOG_TAG = "androidasyurus";
	/**
	 * Evaluated when the instance is constructed, before onCreate; onCreate finishes the activity
	 * if the requested orientation differs from this value by then.
	 */
	int orientation = getRequestedOrientation();
	/**
	 * selectWallpaper writes the wallpaper only while this is false, and onResume resets it to
	 * false each time the activity returns to the foreground.
	 */
	private boolean isWallpaperSet = false; 
	
	
	@Override
	protected void onResume() {
		super.onResume();


       		isWallpaperSet = false;
	}
	
	/**
	 * Touches not consumed by child views re-read the gallery's selected position into
	 * currentPosition; returning true marks the event handled.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		currentPosition = gallery.getSelectedItemPosition();
		return true;
	}
	
	@Override
	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		if (getRequestedOrientation() != orientation) finish();
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.wallpaper);
		gallery = findViewById(R.id.gallery);
		gallery.setAdapter(new androidasyurusImageAdapter(this));
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);
		
		Button close = findViewById(R.id.closewallpaper);		
		close.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {	
					// Exceptions from the wallpaper write are only logged. finish and killProcess
					// run either way, ending the whole app process, not just this screen.
					try {
						selectWallpaper(currentPosition);
						setResult(RESULT_OK);
					} catch (Exception e) {
						Log.e(LOG_TAG, "Failed set wallpaper " + e);
					}
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());

			}
		});
		
		

	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) 
	{
		ImageView iv = findViewById(R.id.gallerybackground);
		try {
			// A decode failure is swallowed so that currentPosition is still updated below. The
			// lookup requires images to be at least as long as thumbs, since positions range over
			// thumbs.
			iv.setImageBitmap(BitmapFactory.decodeResource(v.getResources(), images[position]));
		} catch (Exception e) {}

		currentPosition = position;
	}
	
	public void onNothingSelected(AdapterView<?> parent) 
	{
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		currentPosition = position; 
	}
	/**
	 * Synchronized, so overlapping calls write the wallpaper one at a time. Try-with-resources
	 * closes the raw stream even when setWallpaper throws IOException. IOException is logged, and
	 * currentPosition is still set to position.
	 */
	public synchronized void selectWallpaper(int position) {
		if (!isWallpaperSet){
		 	try (InputStream stream = getResources().openRawResource(images[position])) {
				setWallpaper(stream);
				setResult(RESULT_OK);
			} catch (IOException e) {
				Log.e(LOG_TAG, "Failed set wallpaper " + e);
			}
		 	currentPosition = position;
		}
		
	}
	public class androidasyurusImageAdapter extends BaseAdapter 
	{
	    private Context mContext;

	    public androidasyurusImageAdapter(Context c) 
	    {
	        mContext = c;

	    }

	    public int getCount() 
	    {
	        // Gallery length comes from thumbs, seven entries here, so position never exceeds six.
	        return thumbs.length;
	    }

	    public Object getItem(int position) 
	    {
	    	// Besides returning the position as the item, this overwrites currentPosition.
	    	// Whatever position the Gallery last asked about becomes what the close button
	    	// applies, until a later selection, click or touch writes it again.
	    	currentPosition = position;

	        return position;
	    }

	    public long getItemId(int position) 
	    {
	    	currentPosition = position;
	    	
	        return position;
	   
	    }

	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
	        // A fresh ImageView is built on every call and convertView is not reused.
	        // adjustViewBounds keeps each thumbnail's aspect ratio within the wrap-content bounds
	        // and the framed background.
	        ImageView i = new ImageView(mContext);

	        i.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


			i.setImageResource(thumbs[position]);
			i.setBackgroundResource(android.R.drawable.picture_frame);
			i.setAdjustViewBounds(true);
			return i;  
	    }
	}
}
