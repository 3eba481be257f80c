/*
 * Fetches a JSON list of promoted apps on a background task, or reuses the last saved copy when
 * offline, and publishes it in the static objectList. returnListView turns that list into a
 * click-through grid and returnDialog into a popup of its first entry; both open the chosen app's
 * store page through Other.openGPApplication. The static working flag blocks a second download
 * until onPostExecute clears it. onPostExecute then hands the freshly built grid to whichever of
 * Launcher or Settings reports itself active.
 */
package dorrinex.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import valmenix.carslivewallpaper.R;

import dorrinex.launcher.Launcher;
import dorrinex.settings.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAds
{
	/**
	 * Written only by onPostExecute on the main thread and read by the view and dialog builders;
	 * an entry here has already passed isAddedWell and is not this app's own package.
	 */
	public static List<MyAdsObject> objectList;
	private static boolean working = false;
	
	public void downloadAds(Context context)
	{
		// Because the flag is static, calls from any instance share it, so at most one download is
		// in flight at a time.
		if(!working)
		{
			working = true;
			MyAdsDownload myAdsDownload = new MyAdsDownload(context);
			myAdsDownload.execute();
		}
	}
	
	public View returnListView(final Context context)
	{
		View view = null;
		
		// Returns null rather than an empty layout when there is nothing to show, so callers must
		// handle a null view.
		if(objectList != null && objectList.size() > 0)
		{
			view = View.inflate(context, R.layout.myads, null);
			
			ExpandableHeightGridView gridView = (ExpandableHeightGridView)view.findViewById(R.id.myads_gw);
			MyAdsAdapter adapter = new MyAdsAdapter(context, R.layout.myads_item, objectList);
			gridView.setAdapter(adapter);
			// Expanded mode together with disabled focus lets the grid sit inside a scrolling
			// parent without stealing focus or scrolling on its own.
			gridView.setExpanded(true);
			gridView.setFocusable(false);
			
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
					MyAdsObject object = (MyAdsObject)parent.getAdapter().getItem(position);
					Other.openGPApplication(context, object.getPackageName());
				}
			});
		}
		
		return view;
	}
	
	public void returnDialog(Context context)
	{
		// No dialog is built while the list is empty or not yet loaded, so calling this before a
		// download finishes does nothing.
		if(objectList != null && objectList.size() > 0)
		{
			MyAdsDialog dialog = new MyAdsDialog(context);
			dialog.show();
		}
	}
	
	private class MyAdsDialog extends Dialog implements View.OnClickListener
	{
		private Context context;
		private MyAdsObject object;
		
		public MyAdsDialog(Context context)
		{
			super(context);
			
			this.context = context;
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			View view = View.inflate(context, R.layout.dialog_myads, null);
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			setContentView(view);
			
			// Back and outside taps are ignored, so the exit image is the only way to close
			// without opening the store.
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			
			// Only the first entry is promoted in the dialog.
			object = objectList.get(0);
			
			ImageView ivExit = (ImageView)view.findViewById(R.id.dialog_myads_exit);
			ImageView ivBig = (ImageView)view.findViewById(R.id.dialog_myads_big);
			ImageView ivIcon = (ImageView)view.findViewById(R.id.dialog_myads_icon);
			TextView tv = (TextView)view.findViewById(R.id.dialog_myads_tv);
			
			ivExit.setOnClickListener(this);
			ivBig.setOnClickListener(this);
			ivIcon.setOnClickListener(this);
			tv.setOnClickListener(this);
			
			// The cast requires an Activity context; a plain Context would throw
			// ClassCastException here.
			Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// The big image gets 80% of screen width, e.g. 1080 px gives 864; a height of 0 in
			// resize lets Picasso keep the aspect ratio.
			int width = (int)(size.x * 0.8f);
			
			Picasso.with(context).load(object.getImageBig()).resize(width, 0).into(ivBig);
			Picasso.with(context).load(object.getImageIc()).into(ivIcon);
			
			ShimmerLayout shimmerLayout = (ShimmerLayout)view.findViewById(R.id.dialog_myads_shimmer);
			shimmerLayout.setShimmerColor(Color.parseColor("#ffffff"));
			shimmerLayout.setGradientCenterColorWidth(0.3f);
			shimmerLayout.setMaskWidth(0.8f);
			shimmerLayout.setShimmerAnimationDuration(2000);
			shimmerLayout.startShimmerAnimation();
			
			Animation animScale = AnimationUtils.loadAnimation(context, R.anim.view_scale);
			ivIcon.startAnimation(animScale);
		}

		@Override
		public void onClick(View v) 
		{
			// Every view except the exit image opens the store page before dismissing.
			if(v.getId() == R.id.dialog_myads_exit)
				dismiss();
			else
			{
				Other.openGPApplication(context, object.getPackageName());
				dismiss();
			}
		}
	}
	
	private class MyAdsDownload extends AsyncTask<Void, Void, Void>
	{
		private List<MyAdsObject> objectListAsyncTask;
		private Context context;
		
		private SharedPreferences sharedPreferences;
		private SharedPreferences.Editor sharedPreferencesEditor;
		
		public MyAdsDownload(Context context)
		{
			this.context = context;
			sharedPreferences = context.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE);
			sharedPreferencesEditor = sharedPreferences.edit();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// When either online check passes, the list comes from the network and the raw text is
			// saved under "my_ads_site"; otherwise that saved text is parsed instead, and with
			// neither the list stays null.
			if(Other.isOnlineGoogle1() || Other.isOnlineGoogle2())
			{
				String url = context.getResources().getString(R.string.other_my_ads);
				InternetConnetion internetConnetion = new InternetConnetion();
				String site = internetConnetion.getSite(url);
				
				if(site != null)
				{
					objectListAsyncTask = loadToList(context, site);
					sharedPreferencesEditor.putString("my_ads_site", site);
					sharedPreferencesEditor.apply();
				}
			}
			else
			{
				String site = sharedPreferences.getString("my_ads_site", null);
				
				if(site != null)
					objectListAsyncTask = loadToList(context, site);
			}
			
			return null;
		}
		
		public List<MyAdsObject> loadToList(Context context, String site)
		{
			List<MyAdsObject> objectList = new ArrayList<MyAdsObject>();
			
			try 
			{
				JSONObject jsonObjects = new JSONObject(site);
				// Keys are read as "1", "2", ... and reading stops at the first missing number;
				// with keys "1", "2", "4", entry "4" is never reached.
				int i = 0;
				
				while(true)
				{
					i++;
					
					if(jsonObjects.has(Integer.toString(i)))
					{
						// Only the first object of each numbered array is used.
						JSONObject jsonObject = jsonObjects.getJSONArray(Integer.toString(i)).getJSONObject(0);
						
						String packageName = jsonObject.getString("pn");
						String imageBig = jsonObject.getString("1024");
						String imageIc = jsonObject.getString("ic");
						
						MyAdsObject object = new MyAdsObject();
						object.setPackageName(packageName);
						object.setImageBig(imageBig);
						object.setImageIc(imageIc);
						
						boolean imageCached = true;
						boolean loadImageBig = Other.getBitmap(context, imageBig);
						boolean loadImageIcon = Other.getBitmap(context, imageIc);
						
						if(!loadImageBig || !loadImageIcon)
							imageCached = false;
						
						object.setImagesCached(imageCached);
						
						// Entries whose images did not both load, or that point to this app
						// itself, are skipped without ending the loop.
						if(object.isAddedWell() && !packageName.equals(context.getPackageName()))
							objectList.add(object);
					}
					else
						break;
				}
			} 
			catch (JSONException e) 
			{
				// A parse error ends the loop but keeps the entries already added.
				e.printStackTrace();
			}
			
			return objectList;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			
			objectList = objectListAsyncTask;
			
			// The list is replaced first so returnListView builds from the new data; Launcher
			// takes priority when both screens are active.
			if(Launcher.active)
				Launcher.addAds(returnListView(context));
			else if(Settings.active)
				Settings.addAds(returnListView(context));
			
			// Cleared last, so a new download can start only after the results are delivered.
			working = false;
		}
	}
	
	public class MyAdsObject
	{
		private String packageName;
		private String imageBig;
		private String imageIc;
		private boolean imagesCached;
		
		public String getPackageName() {
			return packageName;
		}
		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}
		public String getImageBig() {
			return imageBig;
		}
		public void setImageBig(String imageBig) {
			this.imageBig = imageBig;
		}
		public String getImageIc() {
			return imageIc;
		}
		public void setImageIc(String imageIc) {
			this.imageIc = imageIc;
		}
		public boolean isImagesCached() {
			return imagesCached;
		}
		public void setImagesCached(boolean imagesCached) {
			this.imagesCached = imagesCached;
		}
		
		public boolean isAddedWell()
		{
			// An entry is usable only with all three strings present and both images reported
			// cached.
			if(packageName != null && imageBig != null && imageIc != null && imagesCached)
				return true;
			else
				return false;
		}
	}
}
