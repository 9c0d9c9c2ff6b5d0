/*
 * Wraps every background given to the button in a one-layer LayerDrawable that reacts to the
 * view's drawable state. Each state change recolours the wrapped drawable: a pressed state paints
 * translucent black over the drawable's own pixels, and a missing enabled state lowers its alpha.
 * No separate pressed or disabled artwork is needed.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose background, whatever it is given, is drawn darker while pressed and faded while
 * disabled.
 */
public class SAutoBgButton extends Button {

	public SAutoBgButton(Context context) {
		super(context);
	}

	public SAutoBgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SAutoBgButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void setBackgroundDrawable(Drawable d) {
		// Null passes through unwrapped, so clearing the background still removes it.
		super.setBackgroundDrawable(d == null ? null : new StateBackground(d));
	}

	static class StateBackground extends LayerDrawable {
		static final int PRESSED_SHADE = 0x66000000;
		static final int DISABLED_ALPHA = 100;

		StateBackground(Drawable d) {
			super(new Drawable[] { d });
		}

		@Override
		public boolean isStateful() {
			return true;
		}

		@Override
		protected boolean onStateChange(int[] states) {
			boolean enabled = false;
			boolean pressed = false;
			for (int state : states) {
				if (state == android.R.attr.state_enabled)
					enabled = true;
				else if (state == android.R.attr.state_pressed)
					pressed = true;
			}
			// SRC_ATOP confines the shade to the drawable's opaque pixels, so transparent corners
			// stay transparent.
			if (pressed)
				setColorFilter(PRESSED_SHADE, PorterDuff.Mode.SRC_ATOP);
			else
				clearColorFilter();
			// 100 of 255 leaves a disabled button at about 40 percent opacity.
			setAlpha(enabled ? 255 : DISABLED_ALPHA);
			invalidateSelf();
			// Delegating lets LayerDrawable pass the state on to the wrapped layer and report
			// whether a redraw is needed.
			return super.onStateChange(states);
		}
	}
}
