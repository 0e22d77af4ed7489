// Stand-in for the StartApp ad SDK's interstitial ad, which no registry serves: it shows no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd
{
	public StartAppAd(Context context)
	{
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public void onBackPressed()
	{
	}
}
