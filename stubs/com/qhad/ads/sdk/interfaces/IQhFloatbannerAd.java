// Stand-in for the 360 ad SDK's floating banner handle: no ads are served here.
package com.qhad.ads.sdk.interfaces;

public interface IQhFloatbannerAd {

	void closeAds();
}
