/*
 * Holds a single opaque native pointer, target, as a Structure member.
 */
package com.evtatec.internal.gesture;

import com.evtatec.internal.engine.Structure;

public final class voInkSamplerInitializer extends Structure
{

	public final Structure.OpaquePointer target = new Structure.OpaquePointer(this);
}
