package com.evtatec.internal.gesture;

import com.evtatec.internal.engine.Structure;

public final class voGestureScore extends Structure
{

	public final com.evtatec.internal.engine.Structure.Float32 resemblanceScore = new com.evtatec.internal.engine.Structure.Float32(this);
	public final com.evtatec.internal.engine.Structure.Float32 normalizedRecognitionScore;

	public voGestureScore()
	{
		// Field initializers run before the constructor body, so resemblanceScore is attached to
		// this structure before normalizedRecognitionScore.
		normalizedRecognitionScore = new com.evtatec.internal.engine.Structure.Float32(this);
	}
}
