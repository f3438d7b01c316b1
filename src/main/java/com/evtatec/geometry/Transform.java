package com.evtatec.geometry;

/**
 * An affine transform: a point (x, y) goes to (xx * x + yx * y + tx, xy * x + yy * y + ty).
 */
public final class Transform {

	public final float xx;
	public final float yx;
	public final float tx;
	public final float xy;
	public final float yy;
	public final float ty;

	public Transform(float xx, float yx, float tx, float xy, float yy, float ty) {
		this.xx = xx;
		this.yx = yx;
		this.tx = tx;
		this.xy = xy;
		this.yy = yy;
		this.ty = ty;
	}

}
