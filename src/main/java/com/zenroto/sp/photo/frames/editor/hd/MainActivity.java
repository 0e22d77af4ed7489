package com.zenroto.sp.photo.frames.editor.hd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenroto.sp.photo.frames.editor.hd.ActivitiesWork.ImageSettingActivity;
import com.zenroto.sp.photo.frames.editor.hd.GalleryView.MySavedImages;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import es.dmoral.toasty.Toasty;

/**
 * This is the main activity which in {@link #onCreate(Bundle)} sets up the
 * {@link com.zenroto.sp.photo.frames.editor.hd.R.id#ADD} ad container,
 * {@link com.zenroto.sp.photo.frames.editor.hd.R.id#mywork} {@link ImageView},
 * {@link R.id#start} {@link ImageView}, and shows ads using
 * {@link StartAppAd}
 */
public class MainActivity extends Activity implements View.OnClickListener
{
	//Ad container, shown only when online
	private RelativeLayout ADD;

	//ImageView that opens the image editor
	private ImageView start;

	//ImageView that opens the saved images
	private ImageView mywork;

	//StartAppAd for showing ads
	private StartAppAd startAppAd = new StartAppAd(this);

	//Storage Permission Request Code
	private static final int REQUEST_CODE_STORAGE_PERMS = 12;

	//Camera Permission Request Code
	private static final int REQUEST_CODE_CAMERA_PERMS = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before setContentView, or the window feature can no longer be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, getString(R.string.appID), true);
		setContentView(R.layout.activity_main);
		ADD = findViewById(R.id.ADD);
		// Connectivity is checked only once, at creation. The ad container doesn't appear or hide
		// later if the network changes.
		if(isOnline()){
			ADD.setVisibility(View.VISIBLE);
		}else {
			ADD.setVisibility(View.GONE);
		}
		start = findViewById(R.id.start);
		start.setOnClickListener(this);
		mywork = findViewById(R.id.mywork);
		mywork.setOnClickListener(this);

	}

	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.start) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
				if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){

					// Both buttons need the camera feature plus the camera and storage
					// permissions. When a permission is missing, this call only requests it, and
					// onRequestPermissionsResult then opens the screen of the button that asked.
					if (!hasPermissions()) {
						requestNecessaryPermissions(REQUEST_CODE_CAMERA_PERMS);
					}else {
						startActivity(new Intent(MainActivity.this, ImageSettingActivity.class));
					}
				}else {
					Toast.makeText(this, "Your Device doesn't have Camera", Toast.LENGTH_SHORT).show();
				}

			}
		} else if (id == R.id.mywork) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
				if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
					if (!hasPermissions()) {
						requestNecessaryPermissions(REQUEST_CODE_STORAGE_PERMS);
					}else {
						startActivity(new Intent(MainActivity.this, MySavedImages.class));
					}
				}else {
					Toast.makeText(this, "You doesn't have Permissions To Do This", Toast.LENGTH_SHORT).show();
				}

			}
		}
	}

	/**
	 * A connecting network counts as online. With no active network the info is null and this
	 * returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.startAppAd.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.startAppAd.onResume();
	}

	/**
	 * Stops at the first permission not granted. checkCallingOrSelfPermission also counts the
	 * app's own grants.
	 */
	@SuppressLint("WrongConstant")
	private boolean hasPermissions() {
		String[] CALL_PERMS = {
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		boolean allGranted = true;
		for (String perm : CALL_PERMS) {
			if (checkCallingOrSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
				break;
			}
		}

		return allGranted;
	}

	private void requestNecessaryPermissions(int requestCode) {
		String[] CALL_PERMS = {
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		};

		// Below API 23 permissions are granted at install, so no runtime request is made.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Both permissions are requested under the caller's request code.
			requestPermissions(CALL_PERMS, requestCode);
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty grantResults, which the platform delivers when the request is interrupted,
		// counts as not granted.
		boolean allGranted = grantResults.length > 0;
		// An unknown request code skips both loops and leaves allGranted as set above.
		switch (requestCode) {

			case REQUEST_CODE_CAMERA_PERMS:
				// Once one result is denied, allGranted stays false.
				for (int result : grantResults) {
					if (!allGranted || result != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
					} else allGranted = true;
				}
				break;
			case REQUEST_CODE_STORAGE_PERMS:
				for (int result : grantResults) {
					if (!allGranted || result != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
					} else allGranted = true;
				}
				break;
		}

		if (allGranted) {
			startActivity(new Intent(this, requestCode == REQUEST_CODE_STORAGE_PERMS ? MySavedImages.class : ImageSettingActivity.class));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// These return false after the user chose not to be asked again, so no toast
			// appears then.
			if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
				Toasty.error(MainActivity.this, "Camera Permission Denie", Toast.LENGTH_SHORT, true).show();
			}
			if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				Toasty.error(MainActivity.this, "Storage Permission Denied", Toast.LENGTH_SHORT, true).show();
			}
		}
	}
}
