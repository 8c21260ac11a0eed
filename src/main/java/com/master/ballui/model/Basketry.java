/*
 * Pairs a bitmap with a center and a map position. It copies coordinates on construction and in
 * setMapPos, so later changes to the caller's Point objects do not affect it.
 */
package com.master.ballui.model;

import android.graphics.Bitmap;
import android.graphics.Point;

public class Basketry {
	Bitmap bmp;
	Point center;
	Point mapPos;

	public Basketry( Point center, Bitmap bmp, Point point) {
		super();
		this.bmp = bmp;
		this.center = new Point(center.x, center.y);
		this.mapPos = new Point(point.x, point.y);
	}

	public Point getMapPos() {
		return mapPos;
	}

	public void setMapPos(Point mapPos) {
		this.mapPos.set(mapPos.x, mapPos.y);
	}
}
