/*
 * Keeps a width and height that cannot change once built, taken from two ints or from the x and y
 * of a Point.
 */
package goodluck;

import android.graphics.Point;

final class ScreenSize
{
	private final int width;
	private final int height;

	ScreenSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	ScreenSize(Point size)
	{
		this(size.x, size.y);
	}

	int getWidth()
	{
		return width;
	}

	int getHeight()
	{
		return height;
	}
}
