/*
 * Builds a bottom bar of three social links and, on a click, opens the account named in the string
 * resources. The app is used when it is installed, and the web page otherwise. getTwitter and
 * getFacebook choose a URI scheme by checking whether the app's package is installed. The open
 * methods retry with a plain https address when no activity accepts the first intent. The three
 * layout fields that onClick compares against are set by returnView, so returnView must run before
 * any click is handled.
 */
package dorrinex.other;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import valmenix.carslivewallpaper.R;

public class Social implements View.OnClickListener 
{
	/**
	 * Static, so each call to returnView replaces the view shared by all instances.
	 */
	private static LinearLayout view;
	private Context context;
	
	private LinearLayout llTwitter;
	private LinearLayout llFacebook;
	private LinearLayout llGooglePlus;
	
	public Social(Context context)
	{
		this.context = context;
	}
	
	public View returnView()
	{
		view = (LinearLayout)View.inflate(context, R.layout.bottom_social, null);
		
		llTwitter = (LinearLayout)view.findViewById(R.id.bottom_social_twitter);
		llFacebook = (LinearLayout)view.findViewById(R.id.bottom_social_facebook);
		llGooglePlus = (LinearLayout)view.findViewById(R.id.bottom_social_googleplus);
		
		llTwitter.setOnClickListener(this);
		llFacebook.setOnClickListener(this);
		llGooglePlus.setOnClickListener(this);
		
		// One animation object drives all three icons, so they scale in step.
		Animation animScale = AnimationUtils.loadAnimation(context, R.anim.view_scale);
		ImageView imTwitter = (ImageView)view.findViewById(R.id.bottom_social_twitter_iv);
		ImageView imFacebook = (ImageView)view.findViewById(R.id.bottom_social_facebook_iv);
		ImageView imGooglePlus = (ImageView)view.findViewById(R.id.bottom_social_googleplus_iv);
		
		imTwitter.startAnimation(animScale);
		imFacebook.startAnimation(animScale);
		imGooglePlus.startAnimation(animScale);
		
		return view;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Compared by identity, so only views from the latest returnView of this instance are
		// recognized.
		if(v == llTwitter)
			openTwitter(context);
		else if(v == llFacebook)
			openFacebook(context);
		else if(v == llGooglePlus)
			openGooglePlus(context);
	}
	
	private void openTwitter(Context context)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String twitterUrl = getTwitter(context);
		
		try
		{
			intent.setData(Uri.parse(twitterUrl));
			// Lets startActivity work from a non-Activity context; the fallback below reuses this
			// intent, so the flag carries over.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		catch(ActivityNotFoundException e)
		{
			intent.setData(Uri.parse("https://twitter.com/" + context.getResources().getString(R.string.social_twitter)));
			context.startActivity(intent);
		}
	}
	
	private String getTwitter(Context context)
	{
		PackageManager packageManager = context.getPackageManager();
		String twitter = context.getResources().getString(R.string.social_twitter);
		String twitterUrl;
		
		try
		{
			// Used only as an installed check: a missing package throws NameNotFoundException and
			// selects the web address.
			packageManager.getPackageInfo("com.twitter.android", 0);
			twitterUrl = "twitter://user?screen_name=" + twitter;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			twitterUrl = "https://twitter.com/" + twitter;
		}
		
		return twitterUrl;
	}
	
	private void openFacebook(Context context)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String facebookUrl = getFacebook(context);
		
		try
		{
			intent.setData(Uri.parse(facebookUrl));
			context.startActivity(intent);
		}
		catch(ActivityNotFoundException e)
		{
			intent.setData(Uri.parse("https://www.facebook.com/" + context.getResources().getString(R.string.social_facebook)));
			context.startActivity(intent);
		}
	}
	
	private String getFacebook(Context context)
	{
		PackageManager packageManager = context.getPackageManager();
		String facebook = context.getResources().getString(R.string.social_facebook);
		String facebookUrl;
		
		try 
		{ 
			int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
			
			if (versionCode >= 3002850) 
				facebookUrl = "fb://facewebmodal/f?href=https://www.facebook.com/" + facebook; 
			else 
				facebookUrl = "fb://page/" + facebook; 
		}
		catch(PackageManager.NameNotFoundException e)
		{
			facebookUrl = "https://www.facebook.com/" + facebook; 
		}
		
		return facebookUrl;
	}
	
	private void openGooglePlus(Context context)
	{
		Intent intent = new Intent (Intent.ACTION_VIEW);
		PackageManager packageManager = context.getPackageManager();
		String google = context.getResources().getString(R.string.social_googleplus);
	    
	    try 
	    {
	        packageManager.getPackageInfo("com.google.android.apps.plus", 0);
	 
	        // The intent carries no data here, only the package and the account extra; both
	        // failure cases fall back to the same posts page in a browser.
	        intent.setPackage("com.google.android.apps.plus");
	        intent.putExtra("customAppUri", google);
	        context.startActivity(intent);
	    } 
	    catch (PackageManager.NameNotFoundException e) 
	    {
	        intent.setData(Uri.parse("https://plus.google.com/" + google + "/posts"));
	        context.startActivity(intent);
	    }
	    catch(ActivityNotFoundException e)
	    {
	    	intent.setData(Uri.parse("https://plus.google.com/" + google + "/posts"));
	        context.startActivity(intent);
	    }
	}
}
