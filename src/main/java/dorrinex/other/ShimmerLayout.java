/*
 * Adds nothing to the library class except the two-argument constructor that layout inflation
 * calls.
 */
package dorrinex.other;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shimmer effect of io.supercharge:shimmerlayout under the name the layouts and code use.
 */
public class ShimmerLayout extends io.supercharge.shimmerlayout.ShimmerLayout
{
	public ShimmerLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
