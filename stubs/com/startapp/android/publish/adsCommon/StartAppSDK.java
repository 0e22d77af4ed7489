// Stand-in for the StartApp ad SDK, which no registry serves: it keeps the app id and shows no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK
{
	public static String appId;

	public static void init(Context context, String appId, boolean returnAds)
	{
		// Context and returnAds are ignored here, unlike the StartApp SDK, where the flag turns
		// return ads on or off.
		StartAppSDK.appId = appId;
	}
}
