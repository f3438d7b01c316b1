package com.evtatec.internal.geometry;

import com.evtatec.internal.engine.Structure;

/**
 * Native point structure: x, then y.
 */
public final class voPoint extends Structure
{

	public final Structure.Float32 x = new Structure.Float32(this);
	public final Structure.Float32 y = new Structure.Float32(this);
}
