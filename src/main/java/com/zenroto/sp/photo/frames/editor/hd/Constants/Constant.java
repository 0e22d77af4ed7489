/*
 * Holds what the screens share: frame drawables with their thumbnails at matching indices, the
 * folder that the editor writes and the saved-images grid reads, and a fit-scaling helper.
 */
package com.zenroto.sp.photo.frames.editor.hd.Constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.zenroto.sp.photo.frames.editor.hd.R;

import java.io.File;

public class Constant
{
	//Frames laid over the photo
	public static int[] imageGallery = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4};

	//Thumbnails of imageGallery, in the same order
	public static int[] thumbGallery = {R.drawable.thumb1, R.drawable.thumb2, R.drawable.thumb3, R.drawable.thumb4};

	/**
	 * Folder of the framed photos: Pictures/<app name> on external storage.
	 */
	public static File savedImagesFolder(Context context)
	{
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				context.getString(R.string.app_name));
	}

	/**
	 * Only FIT exists: the bitmap is scaled to fit within dstWidth x dstHeight, keeping its aspect ratio.
	 */
	public static Bitmap createScaledBitmap(Bitmap bitmap, ScalingUtilities.ScalingLogic scalingLogic,
			int dstWidth, int dstHeight)
	{
		// The smaller of the two ratios keeps both sides within bounds: 600x400 into 360x640 gives
		// min(0.6, 1.6) = 0.6, so 360x240. scalingLogic is not read.
		float scale = Math.min((float) dstWidth / bitmap.getWidth(), (float) dstHeight / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}
}
