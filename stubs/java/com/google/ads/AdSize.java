/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads;

/** An ad's size in dp; a negative width follows the screen's, a negative height the ad's. */
public final class AdSize {
	public static final AdSize b = new AdSize(320, 50);
	public static final AdSize c = new AdSize(300, 250);
	public static final AdSize d = new AdSize(468, 60);
	public static final AdSize e = new AdSize(728, 90);
	public static final AdSize f = new AdSize(160, 600);

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Whether the height is left to the ad. */
	public boolean c() {
		return height < 0;
	}

	/** Whether the width follows the screen's. */
	public boolean d() {
		return width < 0;
	}

	/** The largest of the given sizes that fits in this one, or null when none fits. */
	public AdSize a(AdSize... sizes) {
		AdSize best = null;
		for (AdSize size : sizes) {
			if (size.width <= width && size.height <= height
					&& (best == null || size.width * size.height > best.width * best.height)) {
				best = size;
			}
		}
		return best;
	}
}
