package com.evtatec.geometry;

/**
 * A point in the plane; y grows downward.
 */
public final class Point {

	public final float x;
	public final float y;

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

}
