/*
 * Names the scaling mode passed to Constant.createScaledBitmap.
 */
package com.zenroto.sp.photo.frames.editor.hd.Constants;

public class ScalingUtilities
{
	/**
	 * FIT scales the whole bitmap to fit within the given size, keeping its aspect ratio.
	 */
	public enum ScalingLogic
	{
		FIT
	}
}
