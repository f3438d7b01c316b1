package com.evtatec.internal.gesture;

import com.evtatec.internal.engine.Structure;

/**
 * Native initializer structure holding a single opaque target pointer.
 */
public final class voInkSamplerInitializer extends Structure
{

	public final com.evtatec.internal.engine.Structure.OpaquePointer target = new com.evtatec.internal.engine.Structure.OpaquePointer(this);
}
