/*
 * A GridView that, when expanded, measures with the largest AT_MOST height a MeasureSpec can
 * carry. Every row is measured that way, and the resulting height is written into its layout
 * params so the parent lays it out at full height. Not expanded, it measures like a plain
 * GridView.
 */
package dorrinex.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures to the full height of its items, so it can sit inside
 * a ScrollView without scrolling on its own.
 */
public class ExpandableHeightGridView extends GridView
{
	/**
	 * Defaults to false; setExpanded does not request a new layout itself, so it should be set
	 * before the view is measured.
	 */
	private boolean expanded = false;
	
	public ExpandableHeightGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (expanded)
		{
			// The largest height a MeasureSpec can carry, so every row is laid out.
			int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
			// Storing the measured height in the layout params makes the parent's later measure
			// passes keep the full height.
			getLayoutParams().height = getMeasuredHeight();
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
