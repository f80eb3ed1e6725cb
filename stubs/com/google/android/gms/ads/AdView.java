package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad library's banner view, which no reachable registry serves. It takes its
 * place in the layout and shows and fetches nothing.
 */
public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing in this stub; the real view fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
