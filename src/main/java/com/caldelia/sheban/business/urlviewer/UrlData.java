/*
 * Holds one viewer page as an immutable, serializable value. It reaches the page fragments as a
 * Bundle argument and the viewer as a list in its Intent. The seven-argument constructor defaults
 * showWatermark to true.
 */
package com.caldelia.sheban.business.urlviewer;

import androidx.annotation.Nullable;

import java.io.Serializable;

public final class UrlData implements Serializable {

	public final int index;

	@UrlType
	public final int type;

	public final String url;

	public final int price;

	public final String uid;

	public final boolean self;

	/**
	 * \explain 仅在阅后即焚时使用
	 */
	public final boolean isBurnt;

	public final boolean showWatermark;

	/**
	 * Delegates with showWatermark set to true, so pages built this way take the watermarked load
	 * in UrlImageFragment.
	 */
	public UrlData(int index, int type, String url, int price, @Nullable String uid, boolean self, boolean isBurnt) {
		this(index, type, url, price, uid, self, isBurnt, true);
	}

	public UrlData(int index, int type, String url, int price, @Nullable String uid, boolean self, boolean isBurnt, boolean showWatermark) {
		this.index = index;
		this.type = type;
		this.url = url;
		this.price = price;
		this.uid = uid;
		this.self = self;
		this.isBurnt = isBurnt;
		this.showWatermark = showWatermark;
	}

	public @interface UrlType {
		int IMAGE = 1;
		int BURN = 2;
		int VIDEO = 3;
	}
}
