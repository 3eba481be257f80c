/*
 * ArrayAdapter for the ad grid. It reuses recycled cells, inflates the given layout only when
 * there is none, and asks Picasso to load each ad's big image and icon into the cell's two
 * ImageViews.
 */
package dorrinex.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import valmenix.carslivewallpaper.R;

/**
 * Fills one grid cell per ad with its big image and its icon.
 */
public class MyAdsAdapter extends ArrayAdapter<MyAds.MyAdsObject>
{
	private Context context;
	private int resource;
	
	public MyAdsAdapter(Context context, int resource, List<MyAds.MyAdsObject> objects)
	{
		// The list is kept by ArrayAdapter; getItem below reads from it.
		super(context, resource, objects);
		this.context = context;
		this.resource = resource;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled cell is reused as is; only a null convertView leads to inflating the layout
		// again.
		View view = convertView;
		if (view == null)
			view = View.inflate(context, resource, null);
		
		MyAds.MyAdsObject object = getItem(position);
		// Picasso loads off the main thread and cancels an earlier request on the same ImageView,
		// so a recycled cell does not end up showing an earlier ad's image.
		Picasso.with(context).load(object.getImageBig()).into((ImageView) view.findViewById(R.id.myads_item_big));
		Picasso.with(context).load(object.getImageIc()).into((ImageView) view.findViewById(R.id.myads_item_icon));
		
		return view;
	}
}
