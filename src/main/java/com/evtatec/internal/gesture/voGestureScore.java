/*
 * Holds the two 32-bit float parts of a gesture score as Structure members.
 */
package com.evtatec.internal.gesture;

import com.evtatec.internal.engine.Structure;

public final class voGestureScore extends Structure
{

	/**
	 * Field initializers run before the constructor body, so resemblanceScore is created before
	 * normalizedRecognitionScore.
	 */
	public final Structure.Float32 resemblanceScore = new Structure.Float32(this);
	public final Structure.Float32 normalizedRecognitionScore;

	public voGestureScore()
	{
		normalizedRecognitionScore = new Structure.Float32(this);
	}
}
