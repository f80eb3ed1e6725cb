package com.google.android.gms.ads;

/** Stand-in for the ad library's request, which no reachable registry serves. It holds nothing. */
public class AdRequest {

	public static class Builder {
		/**
		 * Returns an empty request; the real builder also offers setters for targeting.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
