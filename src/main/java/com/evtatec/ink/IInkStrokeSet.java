package com.evtatec.ink;

/**
 * An ordered set of ink strokes, read by index.
 */
public interface IInkStrokeSet {

	int getStrokeCount();

	/**
	 * Valid indices run from 0 to getStrokeCount() - 1.
	 */
	InkStroke getStrokeAt(int index) throws IndexOutOfBoundsException;

}
