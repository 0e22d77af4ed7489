/*
 * Robolectric tests that follow a photo through the app: the picker's result feeds the editor, and
 * the editor's saved JPEG lands in the folder that the saved-images grid lists. fittedCell checks
 * any grid cell against the one-third-of-screen fit. The editor test depends on its call order:
 * save before any photo, then the camera result, then the picker result, then save again. The last
 * test covers a button's pressed and disabled looks.
 */
package com.zenroto.sp.photo.frames.editor.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenroto.sp.photo.frames.editor.hd.ActivitiesWork.ImageFramesActivity;
import com.zenroto.sp.photo.frames.editor.hd.ActivitiesWork.ImageSettingActivity;
import com.zenroto.sp.photo.frames.editor.hd.Constants.Constant;
import com.zenroto.sp.photo.frames.editor.hd.GalleryView.MySavedImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FramedPhotoTest
{
	/** The grid cell's picture, checked to fit a third of the screen with one side touching it. */
	private static Bitmap fittedCell(Activity activity, int position) {
		GridView grid = activity.findViewById(R.id.gridView);
		// A null convertView and the grid as parent make the adapter build a fresh cell, as the
		// grid itself would.
		ImageView image = grid.getAdapter().getView(position, null, grid).findViewById(R.id.image);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels / 3, height = metrics.heightPixels / 3;
		assertTrue(bitmap.getWidth() <= width && bitmap.getHeight() <= height);
		// Both checks hold for a fit scale: with a 360x640 limit, a 600x400 image becomes 360x240
		// and touches the width only.
		assertTrue(bitmap.getWidth() == width || bitmap.getHeight() == height);
		return bitmap;
	}

	private static void writeJpeg(File file, int width, int height) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void framePickerShowsScaledThumbnailsAndReturnsTappedPosition() {
		ImageFramesActivity picker = Robolectric.setupActivity(ImageFramesActivity.class);
		GridView grid = picker.findViewById(R.id.gridView);
		assertEquals(Constant.imageGallery.length, grid.getAdapter().getCount());
		// The 3:4 thumbnails keep their aspect ratio.
		Bitmap thumb = fittedCell(picker, 1);
		// The delta of 1 allows for each side being rounded to whole pixels.
		assertEquals(thumb.getWidth() * 4 / 3f, thumb.getHeight(), 1);

		// Taps position 2 without a view. The picker must finish with RESULT_OK and the text "2",
		// the form the editor parses.
		grid.performItemClick(null, 2, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void editorSavesCameraPhotoInsidePickedFrame() {
		ImageSettingActivity editor = Robolectric.setupActivity(ImageSettingActivity.class);
		File folder = Constant.savedImagesFolder(editor);
		editor.findViewById(R.id.save).performClick();
		assertEquals("Take a photo first", ShadowToast.getTextOfLatestToast());
		// The photo check returns before mkdirs, so a refused save creates no folder.
		assertFalse(folder.exists());

		editor.findViewById(R.id.camera).performClick();
		// The intent the editor started is handed back to receiveResult, which uses it to deliver
		// the result under the matching request code.
		Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// A white photo stands apart from the frame's border in the pixel checks below.
		photo.eraseColor(Color.WHITE);
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));

		editor.findViewById(R.id.frames).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		// The picker is built from the editor's own intent, so it receives the "Index" extra.
		ImageFramesActivity picker = Robolectric.buildActivity(ImageFramesActivity.class, pick).setup().get();
		((GridView) picker.findViewById(R.id.gridView)).performItemClick(null, 3, 0);
		// A cancelled result with no data must leave the frame unchanged before the real answer,
		// index 3, is delivered.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
		shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		editor.findViewById(R.id.save).performClick();
		File[] saved = folder.listFiles();
		// A single file shows that only the second save wrote, and the toast must name that file's
		// path.
		assertEquals(1, saved.length);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
		Bitmap framed = BitmapFactory.decodeFile(saved[0].getPath());
		Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), Constant.imageGallery[3]);
		assertEquals(frame.getWidth(), framed.getWidth());
		assertEquals(frame.getHeight(), framed.getHeight());
		// Frame 3's blue border around the white photo, within JPEG's error.
		int border = framed.getPixel(5, 5), inside = framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2);
		assertTrue(Color.blue(border) > 150 && Color.red(border) < 70);
		assertTrue(Color.red(inside) > 240 && Color.blue(inside) > 240);
	}

	@Test
	public void savedImagesShowEachJpegInNameOrder() throws Exception {
		Activity empty = Robolectric.setupActivity(MySavedImages.class);
		assertEquals(0, ((GridView) empty.findViewById(R.id.gridView)).getAdapter().getCount());

		File folder = Constant.savedImagesFolder(empty);
		folder.mkdirs();
		writeJpeg(new File(folder, "b.jpg"), 300, 400);
		// b.jpg is written first, so the file name, not the write order, must decide position 0.
		// One portrait and one landscape file check the fit for both shapes.
		writeJpeg(new File(folder, "a.jpg"), 600, 400);
		// A new activity is needed because the file list is read only in onCreate.
		Activity gallery = Robolectric.setupActivity(MySavedImages.class);
		GridView grid = gallery.findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("a.jpg", ((File) grid.getAdapter().getItem(0)).getName());
		fittedCell(gallery, 0);
		fittedCell(gallery, 1);
	}

	@Test
	public void buttonBackgroundDarkensWhilePressedAndFadesWhileDisabled() {
		HoverClickImage button = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.start);
		// The background must be a LayerDrawable whose first layer gets a colour filter while
		// pressed and alpha 100 while disabled, and both are undone afterwards.
		Drawable inner = ((LayerDrawable) button.getBackground()).getDrawable(0);
		button.setPressed(true);
		assertNotNull(inner.getColorFilter());
		button.setPressed(false);
		assertNull(inner.getColorFilter());
		button.setEnabled(false);
		assertEquals(100, inner.getAlpha());
		button.setEnabled(true);
		assertEquals(255, inner.getAlpha());
	}
}
