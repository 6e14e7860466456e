// Stand-in for the 360 ad SDK: no ads are served and no network is used; each call prints what it
// was asked.
package com.qhad.ads.sdk.adcore;

import android.app.Activity;

import com.qhad.ads.sdk.interfaces.IQhFloatbannerAd;

public class Qhad {

	public enum FLOAT_BANNER_SIZE {
		SIZE_DEFAULT
	}

	public enum FLOAT_LOCATION {
		BOTTOM
	}

	public static IQhFloatbannerAd showFloatbannerAd(Activity activity, final String adId,
			boolean test, FLOAT_BANNER_SIZE size, FLOAT_LOCATION location) {
		System.out.println("ad: banner " + adId + " shown " + size + " " + location);
		return new IQhFloatbannerAd() {
			@Override
			public void closeAds() {
				System.out.println("ad: banner " + adId + " closed");
			}
		};
	}

	public static void showInterstitial(Activity activity, String adId, boolean test) {
		System.out.println("ad: interstitial " + adId + " shown");
	}

	public static void closeInterstitial(Activity activity) {
		System.out.println("ad: interstitial closed");
	}
}
