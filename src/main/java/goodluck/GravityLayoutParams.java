/*
 * Margin layout params carrying a gravity value. It is read from layout_gravity, or defaults to
 * left and vertically centred.
 */
package goodluck;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public final class GravityLayoutParams extends ViewGroup.MarginLayoutParams
{
	public int gravity = -1;

	private GravityLayoutParams()
	{
		super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
	}

	public GravityLayoutParams(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.gravityAttrs);
		// A missing layout_gravity leaves -1.
		gravity = a.getInt(0, -1);
		a.recycle();
	}

	/**
	 * Public route to the private defaults. The byte is not read.
	 */
	public GravityLayoutParams(byte ignored)
	{
		this();
	}
}
