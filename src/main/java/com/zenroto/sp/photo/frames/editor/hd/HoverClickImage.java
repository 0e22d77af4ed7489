/*
 * Image view whose background, whenever set through setBackgroundDrawable, is wrapped in a
 * one-layer LayerDrawable that restyles itself on state changes. Pressed and enabled applies a
 * light gray lighting filter at full opacity, disabled drops alpha to 100, and any other state
 * restores the plain drawable.
 */
package com.zenroto.sp.photo.frames.editor.hd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view whose background is darkened while pressed and faded while disabled.
 */
public class HoverClickImage extends AppCompatImageView
{

	public HoverClickImage(Context context)
	{
		super(context);
	}

	public HoverClickImage(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}

	public HoverClickImage(Context context, AttributeSet attributeSet, int defStyleAttr)
	{
		super(context, attributeSet, defStyleAttr);
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		Drawable newBackground = new SAutoBgButtonBackgroundDrawable(drawable);
		super.setBackgroundDrawable(newBackground);
	}

	protected class SAutoBgButtonBackgroundDrawable extends LayerDrawable {

		/**
		 * the color filter applied when pressed
		 */
		protected ColorFilter _pressedFilter = new LightingColorFilter(Color.LTGRAY, 1);
		/**
		 * Out of 255, so a disabled background draws at about 39 percent opacity.
		 */
		protected int _disabledAlpha = 100;

		public SAutoBgButtonBackgroundDrawable(Drawable inner) {
			super(new Drawable[] { inner });
		}

		@Override
		protected boolean onStateChange(int[] states) {
			boolean enabled = false;
			boolean pressed = false;

			// Only enabled and pressed are looked for; any other state in the array is ignored.
			for (int state : states){
				if (state == android.R.attr.state_enabled)
					enabled = true;
				else if (state == android.R.attr.state_pressed)
					pressed = true;
			}

			// in fact, when the button pressed, the "enabled" state also true, so pre judge the "pressed" state
			mutate();
			if (enabled && pressed)
			{
				setColorFilter(_pressedFilter);
				setAlpha(255);
			}
			else if (!enabled){
				setColorFilter(null);
				setAlpha(_disabledAlpha);
			}
			else {
				setColorFilter(null);
				setAlpha(255);
			}

			// Redraws at once so the new filter or alpha shows without waiting for another
			// invalidation.
			invalidateSelf();

			return super.onStateChange(states);
		}

		@Override
		public boolean isStateful() {
			// Returning true makes the framework deliver state changes to onStateChange at all.
			return true;
		}
	}
}
