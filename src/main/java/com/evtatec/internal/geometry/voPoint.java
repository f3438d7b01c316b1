package com.evtatec.internal.geometry;

import com.evtatec.internal.engine.Structure;

/**
 * Native point structure: x, then y.
 */
public final class voPoint extends Structure
{

	public final com.evtatec.internal.engine.Structure.Float32 x = new com.evtatec.internal.engine.Structure.Float32(this);
	public final com.evtatec.internal.engine.Structure.Float32 y = new com.evtatec.internal.engine.Structure.Float32(this);
}
