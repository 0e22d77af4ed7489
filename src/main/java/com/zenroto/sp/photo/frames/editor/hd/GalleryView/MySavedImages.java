/*
 * Shows the editor's saved images in a grid. onCreate reads the screen size and the folder's .jpg
 * list once, before setting the adapter, and the adapter's cells read both fields. Files saved
 * later appear only when the activity is created again. Each cell decodes its file and fits it
 * into a third of the screen.
 */
package com.zenroto.sp.photo.frames.editor.hd.GalleryView;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenroto.sp.photo.frames.editor.hd.Constants.Constant;
import com.zenroto.sp.photo.frames.editor.hd.Constants.ScalingUtilities;
import com.zenroto.sp.photo.frames.editor.hd.R;

import java.io.File;
import java.util.Arrays;

/**
 * Grid of the JPEGs that the image editor saved, in file-name order, each fitting a third of the
 * screen.
 */
public class MySavedImages extends Activity
{
	private File[] images;
	/**
	 * These hold a third of the screen in pixels, not the full screen: a 1080x1920 screen gives
	 * 360x640.
	 */
	private int screenWidth, screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before setContentView, or the window feature can no longer be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysavedimages);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels / 3;
		screenHeight = metrics.heightPixels / 3;
		// listFiles gives null when the folder doesn't exist yet.
		images = Constant.savedImagesFolder(this).listFiles((dir, name) -> name.endsWith(".jpg"));
		if (images == null) {
			images = new File[0];
		}
		// Files are compared by their paths as text, so a.jpg comes before b.jpg. The editor's
		// Frame_ names have millisecond stamps of equal length, so they sort by save time.
		Arrays.sort(images);
		GridView gridView = findViewById(R.id.gridView);
		gridView.setAdapter(new ImageAdapter());
	}

	public class ImageAdapter extends BaseAdapter
	{
		public int getCount()
		{
			return images.length;
		}

		public Object getItem(int position)
		{
			return images[position];
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			View cell = getLayoutInflater().inflate(R.layout.frame_detail_adapter, parent, false);
			ImageView imageView = cell.findViewById(R.id.image);
			// A 300x400 file fitted into 360x640 scales by min(1.2, 1.6) = 1.2, giving 360x480.
			imageView.setImageBitmap(Constant.createScaledBitmap(
					BitmapFactory.decodeFile(images[position].getPath()),
					ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight));
			return cell;
		}
	}
}
