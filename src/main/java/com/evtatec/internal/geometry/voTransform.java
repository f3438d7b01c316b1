/*
 * Mirrors Transform as a native structure: copyFrom fills the six fields before a call, and
 * toTransform reads them back into a new Transform.
 */
package com.evtatec.internal.geometry;

import com.evtatec.geometry.Transform;
import com.evtatec.internal.engine.Structure;

/**
 * Native affine transform structure, its fields in the order of the Transform constructor.
 */
public final class voTransform extends Structure
{

	/**
	 * Construction order fixes the position the engine reads, so these six lines must keep the
	 * argument order of the Transform constructor.
	 */
	public final Structure.Float32 xx = new Structure.Float32(this);
	public final Structure.Float32 yx = new Structure.Float32(this);
	public final Structure.Float32 tx = new Structure.Float32(this);
	public final Structure.Float32 xy = new Structure.Float32(this);
	public final Structure.Float32 yy = new Structure.Float32(this);
	public final Structure.Float32 ty = new Structure.Float32(this);

	public final void copyFrom(Transform transform)
	{
		xx.set(transform.xx);
		yx.set(transform.yx);
		tx.set(transform.tx);
		xy.set(transform.xy);
		yy.set(transform.yy);
		ty.set(transform.ty);
	}

	public final Transform toTransform()
	{
		return new Transform(xx.get(), yx.get(), tx.get(), xy.get(), yy.get(), ty.get());
	}
}
