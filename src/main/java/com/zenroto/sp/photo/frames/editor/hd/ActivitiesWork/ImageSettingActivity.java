/*
 * Lets the user take a camera photo, pick a frame and save both as one JPEG. The camera and frames
 * buttons start other activities for a result. onActivityResult keeps what comes back in
 * photoBitmap and frameIndex, and save later reads both. Save therefore works only after a photo
 * has arrived; the frame starts at index 0, so picking one is optional.
 */
package com.zenroto.sp.photo.frames.editor.hd.ActivitiesWork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenroto.sp.photo.frames.editor.hd.Constants.Constant;
import com.zenroto.sp.photo.frames.editor.hd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image editor: a camera photo with the frame picked in {@link ImageFramesActivity} over it,
 * saved as one JPEG in {@link Constant#savedImagesFolder}.
 */
public class ImageSettingActivity extends Activity implements View.OnClickListener
{
	/**
	 * Request codes passed to startActivityForResult and compared in onActivityResult to tell the
	 * camera's answer from the picker's; the two values must stay distinct.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_FRAME = 2;

	private ImageView photo, frame;
	/**
	 * Bitmap from the camera's "data" extra; it stays null until the first photo arrives, and save
	 * refuses to run while it is null.
	 */
	private Bitmap photoBitmap;
	//Index of the shown frame in Constant.imageGallery
	private int frameIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before setContentView, or the window feature can no longer be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagesetting);
		photo = findViewById(R.id.photo);
		frame = findViewById(R.id.frame);
		frame.setImageResource(Constant.imageGallery[frameIndex]);
		findViewById(R.id.camera).setOnClickListener(this);
		findViewById(R.id.frames).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
	}

	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.camera) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} else if (id == R.id.frames) {
			Intent intent = new Intent(this, ImageFramesActivity.class);
			// The current index goes to the picker under "Index"; the picker's answer comes back
			// as text under "result".
			intent.putExtra("Index", frameIndex);
			startActivityForResult(intent, REQUEST_FRAME);
		} else if (id == R.id.save) {
			save();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result changes nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_CAMERA) {
			// Without an output file, the capture intent returns only a small bitmap in this
			// extra, and each new photo replaces the previous one.
			photoBitmap = (Bitmap) data.getExtras().get("data");
			photo.setImageBitmap(photoBitmap);
		} else if (requestCode == REQUEST_FRAME) {
			// The picker sends the position as text.
			frameIndex = Integer.parseInt(data.getStringExtra("result"));
			// For example, "3" sets index 3 and shows imageGallery[3]; the same index later
			// chooses the frame that save draws.
			frame.setImageResource(Constant.imageGallery[frameIndex]);
		}
	}

	/**
	 * Draws the photo, scaled to the frame's size, and the frame over it, and writes them as a JPEG.
	 */
	private void save() {
		if (photoBitmap == null) {
			Toast.makeText(this, "Take a photo first", Toast.LENGTH_SHORT).show();
			return;
		}
		// The frame is decoded at its own pixel size, which sets the output size. A 40x30 photo
		// under a 300x400 frame is stretched to 300x400 without keeping its aspect ratio. The
		// frame is drawn second, so it covers the photo everywhere except where the frame is
		// transparent.
		Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), Constant.imageGallery[frameIndex]);
		int width = frameBitmap.getWidth(), height = frameBitmap.getHeight();
		Bitmap framed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(framed);
		canvas.drawBitmap(Bitmap.createScaledBitmap(photoBitmap, width, height, true), 0, 0, null);
		canvas.drawBitmap(frameBitmap, 0, 0, null);

		File folder = Constant.savedImagesFolder(this);
		// If the folder cannot be made, opening the stream fails with an IOException, and the
		// catch shows its message instead of the path.
		folder.mkdirs();
		File file = new File(folder, "Frame_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			framed.compress(Bitmap.CompressFormat.JPEG, 90, out);
			Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
