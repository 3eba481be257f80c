/*
 * Binds ListObjectToAdapter rows into one of two checkbox layouts for a settings list, picking the
 * row kind from the layout id given to the constructor. getView compares that id with the image
 * and text layouts and hands off to a builder. The builder inflates a row only when no recycled
 * view is supplied, and it keeps the row's child views in a holder stored as the view's tag. Image
 * rows load a picture through Picasso and show an overlay for blocked entries, while text rows
 * show the name; both copy the object's enable flag onto the checkbox.
 */
package dorrinex.settings.preferences.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import valmenix.carslivewallpaper.R;

public class ListAdapter extends ArrayAdapter<ListObjectToAdapter>{
	
	/**
	 * Assigned each time a new row is inflated, not in the constructor.
	 */
	private LayoutInflater inflater;
	private Context context;
	private int resource;
	/**
	 * The same list reference handed to the superclass; the dialog changes these objects in place
	 * and calls notifyDataSetChanged, so every bind reads their current flags from here.
	 */
	private List<ListObjectToAdapter> objects;
	
	public ListAdapter(Context context, int resource,
			List<ListObjectToAdapter> objects) {
		super(context, resource, objects);
		this.context = context;
		this.resource = resource;
		this.objects = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		
		// The layout id doubles as the row-type switch; one adapter uses one layout, so every
		// recycled view carries the holder type its branch expects.
		if (resource == R.layout.yyy_settings_checkbox_image) {
			view = returnImageView(position, view, parent);
		} else if (resource == R.layout.yyy_settings_checkbox_text){
			view = returnTextView(position, view, parent);
		}
		
		return view;
        
	}
	
	private View returnImageView(int position, View view, ViewGroup parent) {
		
        ViewHolderImage viewHolder;
        // A null view means the list has nothing to recycle, so a row is inflated with
        // attachToRoot false (the ListView adds it itself) and its children are looked up once and
        // kept in the tag.
        if(view == null){
        	inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    
            view = inflater.inflate(resource, parent, false);
            viewHolder = new ViewHolderImage(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderImage) view.getTag();
        }
        
        ListObjectToAdapter object = objects.get(position);
        
        // fit() sizes the image to the ImageView's measured bounds and centerCrop fills them;
        // loading into the holder's view also replaces any request left from the row's previous
        // position.
        Picasso.with(context)
        		.load(object.getImage())
        		.fit()
        		.centerCrop()
        		.into(viewHolder.imageView);
        
        
        viewHolder.checkBox.setChecked(object.isEnable());
        
        // Both branches set visibility because a recycled row keeps whatever state its previous
        // position left.
        if (object.isBlocked()) {
            viewHolder.blockedView.setVisibility(View.VISIBLE);
        } else {
        	viewHolder.blockedView.setVisibility(View.GONE);
        }
        
        return view;
    }
	
	private View returnTextView(int position, View view, ViewGroup parent) {
		
        ViewHolderText viewHolder;
        if(view == null){        	
        	inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	        view = inflater.inflate(resource, parent, false);
	        viewHolder = new ViewHolderText(view);
	        view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderText) view.getTag();
        }
        
        ListObjectToAdapter object = objects.get(position);
        
        viewHolder.textView.setText(object.getName());
        viewHolder.checkBox.setChecked(object.isEnable());
        
        return view;
    }
	
	/**
	 * Holds the three children of an image row so findViewById runs once per inflated view.
	 */
	static class  ViewHolderImage {
		
        public ImageView imageView;
        public CheckBox checkBox;
        public View blockedView;

        public ViewHolderImage(View view) {
        	imageView = (ImageView) view.findViewById(
        			R.id.yyy_settings_checkbox_image_iv);
            checkBox = (CheckBox) view.findViewById(
            		R.id.yyy_settings_checkbox_image_cb);
            blockedView = view.findViewById(
            		R.id.yyy_settings_checkbox_image_block);
        }
        
    }
	
	/**
	 * Same role for text rows, which have no image or blocked overlay.
	 */
	static class  ViewHolderText {
		
        public TextView textView;
        public CheckBox checkBox;

        public ViewHolderText(View view) {
        	textView = (TextView) view.findViewById(
        			R.id.yyy_settings_checkbox_text_tv);
            checkBox = (CheckBox) view.findViewById(
            		R.id.yyy_settings_checkbox_text_cb);
        }
        
    }
	
}
