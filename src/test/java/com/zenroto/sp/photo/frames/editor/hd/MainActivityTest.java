/*
 * Robolectric tests of the home screen. They check that the ad container shows only with a network
 * and that the ad SDK gets the app id from resources. They also check that the start and my-work
 * buttons route by camera feature and permissions. launch sets the camera feature and grants on
 * the application before each activity is created, and nextStarted reports which activity a click
 * launched. Permission answers are given by calling onRequestPermissionsResult directly with
 * request code 11.
 */
package com.zenroto.sp.photo.frames.editor.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.zenroto.sp.photo.frames.editor.hd.ActivitiesWork.ImageSettingActivity;
import com.zenroto.sp.photo.frames.editor.hd.GalleryView.MySavedImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * The two permissions expected in the request, in this order, since assertArrayEquals compares
	 * them position by position.
	 */
	private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	private static final int GRANTED = PackageManager.PERMISSION_GRANTED, DENIED = PackageManager.PERMISSION_DENIED;

	private MainActivity launch(boolean camera, boolean granted) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
		// Without grantPermissions, Robolectric reports both permissions as denied.
		if (granted) {
			shadowOf(app).grantPermissions(PERMS);
		}
		return Robolectric.setupActivity(MainActivity.class);
	}

	private static String nextStarted(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Each call takes the next started intent off the queue; null means the click started
		// nothing.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void homeScreenShowsAdContainerOnlyOnline() {
		MainActivity activity = launch(true, true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ADD).getVisibility());
		// StartAppSDK.init stores its id in appId, so this shows that init was called with
		// R.string.appID.
		assertEquals(activity.getString(R.string.appID), StartAppSDK.appId);

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// With the active network cleared, a fresh launch must hide the container.
		assertEquals(View.GONE, launch(true, true).findViewById(R.id.ADD).getVisibility());
	}

	@Test
	public void startOpensEditorWithCameraAndPermissions() {
		MainActivity activity = launch(true, true);
		activity.findViewById(R.id.start).performClick();
		assertEquals(ImageSettingActivity.class.getName(), nextStarted(activity));
	}

	@Test
	public void startWithoutCameraToasts() {
		MainActivity activity = launch(false, true);
		activity.findViewById(R.id.start).performClick();
		assertEquals("Your Device doesn't have Camera", ShadowToast.getTextOfLatestToast());
		// Null shows that the toast came instead of starting any activity.
		assertNull(nextStarted(activity));
	}

	@Test
	public void startWithoutPermissionsAsksForThem() {
		MainActivity activity = launch(true, false);
		activity.findViewById(R.id.start).performClick();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(11, request.requestCode);
		assertArrayEquals(PERMS, request.requestedPermissions);
	}

	@Test
	public void myWorkOpensSavedImages() {
		// Without permissions it asks first, and the answer opens the saved images.
		MainActivity activity = launch(true, false);
		activity.findViewById(R.id.mywork).performClick();
		// The request code is taken from the request the click made, so the answer matches it.
		activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, PERMS, new int[] {GRANTED, GRANTED});
		assertEquals(MySavedImages.class.getName(), nextStarted(activity));

		activity = launch(true, true);
		activity.findViewById(R.id.mywork).performClick();
		assertEquals(MySavedImages.class.getName(), nextStarted(activity));
	}

	@Test
	public void permissionAnswerOpensEditorOnlyWhenAllGranted() {
		// Nothing is granted, so only the results array passed in can make the editor open.
		MainActivity activity = launch(true, false);
		activity.onRequestPermissionsResult(11, PERMS, new int[] {GRANTED, GRANTED});
		assertEquals(ImageSettingActivity.class.getName(), nextStarted(activity));

		// A denial before a grant still counts.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		// With the rationale flag set for CAMERA, a DENIED first entry must start nothing and show
		// the denial toast.
		activity.onRequestPermissionsResult(11, PERMS, new int[] {DENIED, GRANTED});
		assertNull(nextStarted(activity));
		assertEquals("Camera Permission Denie", ShadowToast.getTextOfLatestToast());
	}
}
