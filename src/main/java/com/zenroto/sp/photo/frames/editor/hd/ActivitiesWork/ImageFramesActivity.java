/*
 * Shows a grid of frame thumbnails and hands the tapped grid position back to the activity that
 * started this one. onCreate makes the window full screen, shows the ad container only when a
 * network is active, and sets the thumbnail size to a third of the screen before attaching the
 * adapter. The adapter's getView gets each thumbnail from cacheImage, which decodes it from
 * Constant.thumbGallery, scales it to that size and keeps it keyed by position. A tap returns
 * RESULT_OK with the position and finishes the activity.
 */
package com.zenroto.sp.photo.frames.editor.hd.ActivitiesWork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenroto.sp.photo.frames.editor.hd.Constants.Constant;
import com.zenroto.sp.photo.frames.editor.hd.Constants.ScalingUtilities;
import com.zenroto.sp.photo.frames.editor.hd.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.HashMap;

public class ImageFramesActivity extends Activity
{
	private GridView gridView;
	private ImageAdapter galleryAdapter;
	private RelativeLayout ADD;
	/**
	 * Scaled thumbnails keyed by grid position; entries stay for the activity's lifetime and are
	 * dropped only all at once on OutOfMemoryError.
	 */
	private HashMap<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();
	private StartAppAd startAppAd = new StartAppAd(this);
	private int screenWidth, screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, getString(R.string.appID), true);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
		// requestWindowFeature must run before setContentView, or the platform throws once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_imageframes);
		initAds();
		ADD = findViewById(R.id.ADD);
		// Connectivity is checked once here, so the ad container keeps this visibility even if the
		// network changes later.
		if(isOnline()){
			ADD.setVisibility(View.VISIBLE);
		}else {
			ADD.setVisibility(View.GONE);
		}
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Integer division by three: a 1080 by 1920 display gives a 360 by 640 target for each
		// thumbnail.
		screenWidth = metrics.widthPixels / 3;
		screenHeight = metrics.heightPixels / 3;
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			extras.getInt("Index");
		}
		gridView = findViewById(R.id.gridView);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				Intent intent = new Intent();
				// The position goes back as a decimal string, so the third cell sends "2" and the
				// caller must parse it.
				intent.putExtra("result", "" + position);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

		galleryAdapter = new ImageAdapter(this, screenWidth, screenHeight);
		gridView.setAdapter(galleryAdapter);
	}

	private void initAds() {
		// Replaces the instance created at field initialization and resumes it once during
		// onCreate.
		this.startAppAd = new StartAppAd(this);
		this.startAppAd.onResume();
	}

	public class ImageAdapter extends BaseAdapter
	{
		private Context context;
		private LayoutInflater layoutInflater;
		private int height, width;

		public ImageAdapter(Context context)
		{
			this.context = context;
		}

		public ImageAdapter(Context context, int w, int h)
		{
			this.context = context;
		}

		public int getCount()
		{
			// The count comes from imageGallery while cacheImage indexes thumbGallery, so
			// thumbGallery must be at least this long.
			return Constant.imageGallery.length;
		}

		public Object getItem(int position)
		{
			// Item and id are not used; the click listener relies only on position.
			return null;
		}

		public long getItemId(int position)
		{
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View cell = layoutInflater.inflate(R.layout.frame_detail_adapter, null);
			ImageView imageView = cell.findViewById(R.id.image);
			imageView.setImageBitmap(cacheImage(position));
			return cell;
		}
	}

	private Bitmap cacheImage(Integer i)
	{
		Bitmap bitmap = null;
		try
		{
			// A cache hit skips decoding and scaling entirely.
			if (cache.containsKey(i))
			{
				return cache.get(i);
			}
			else
			{
				bitmap = BitmapFactory.decodeResource(getResources(), Constant.thumbGallery[i], null);
				bitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT,
						screenWidth, screenHeight);
				cache.put(i, bitmap);
			}
		}
		catch (OutOfMemoryError e)
		{
			// On OutOfMemoryError every cached thumbnail is discarded and bitmap is returned as it
			// stood, which is null if decoding failed.
			cache.clear();
		}

		return bitmap;
	}

	private boolean isOnline() {
		final ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
