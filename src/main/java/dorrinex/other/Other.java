/*
 * Static helpers with no shared state. Two online checks reach the same host, one through the
 * system ping and one through an HTTP request on a daemon thread with a 3 s limit. The store
 * openers try the market scheme first and fall back to the web page. getBitmap warms Picasso's
 * cache.
 */
package dorrinex.other;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import valmenix.carslivewallpaper.R;

/**
 * Helpers shared by the launcher, settings, rate and ads code: the online checks, the store pages
 * and image preloading.
 */
public class Other
{
	/**
	 * The host both online checks reach: Google's, unless the system property "online.host" names
	 * another one.
	 */
	private static String onlineHost()
	{
		// The property is read on every call, so setting it later changes the host for the next
		// check.
		return System.getProperty("online.host", "www.google.com");
	}
	
	/**
	 * Pings the host once with the system's ping, run as a process, so no socket is opened on the
	 * calling thread and the main thread may call it.
	 */
	public static boolean isOnlineGoogle1()
	{
		try
		{
			// "-c 1" sends a single packet and "-W 2" waits up to 2 s for the reply; waitFor
			// blocks until ping exits, and exit code 0 means a reply came back.
			Process process = Runtime.getRuntime().exec(new String[] {"ping", "-c", "1", "-W", "2", onlineHost()});
			return process.waitFor() == 0;
		}
		catch (IOException | InterruptedException e)
		{
			// A missing ping binary makes exec throw IOException, which is reported as offline,
			// the same as an interruption.
			return false;
		}
	}
	
	/**
	 * Asks the host for its page over HTTP on a worker thread and waits at most 3 s for any answer.
	 */
	public static boolean isOnlineGoogle2()
	{
		Callable<Boolean> request = new Callable<Boolean>()
		{
			@Override
			public Boolean call() throws IOException
			{
				HttpURLConnection connection = (HttpURLConnection) new URL("http://" + onlineHost()).openConnection();
				connection.setConnectTimeout(2000);
				connection.setReadTimeout(2000);
				try
				{
					// getResponseCode returns -1 when the reply is not valid HTTP, so any real
					// status, including 404 or 500, counts as online.
					return connection.getResponseCode() > 0;
				}
				finally
				{
					connection.disconnect();
				}
			}
		};
		
		try
		{
			FutureTask<Boolean> task = new FutureTask<Boolean>(request);
			Thread thread = new Thread(task);
			// Daemon, so a request still hanging after the wait below does not keep the process
			// alive.
			thread.setDaemon(true);
			thread.start();
			// Connect and read can take 2 s + 2 s = 4 s, which is more than the 3 s wait, so a
			// slow host can return false here while the request keeps running.
			return task.get(3, TimeUnit.SECONDS);
		}
		catch (Exception e)
		{
			// Catches the TimeoutException, the ExecutionException that wraps the IOException, and
			// interruption, and turns all of them into false.
			return false;
		}
	}
	
	/**
	 * Opens the store page of packageName, in the store app when there is one, else on the web.
	 */
	public static void openGPApplication(Context context, String packageName)
	{
		openStore(context, "market://details?id=" + packageName, "http://play.google.com/store/apps/details?id=" + packageName);
	}
	
	/**
	 * Opens the developer's page named by R.string.social_developer_account.
	 */
	public static void openMoreLWPs(Context context)
	{
		String developer = context.getResources().getString(R.string.social_developer_account);
		openStore(context, "market://search?q=pub:" + developer, "http://play.google.com/store/apps/developer?id=" + developer);
	}
	
	private static void openStore(Context context, String marketLink, String webLink)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		try
		{
			// The market scheme is tried first; ActivityNotFoundException means no app handles it.
			intent.setData(Uri.parse(marketLink));
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException anfe)
		{
			// The same intent object is reused, with only its data replaced by the web link.
			intent.setData(Uri.parse(webLink));
			context.startActivity(intent);
		}
	}
	
	/**
	 * Loads the image at url through Picasso, which keeps it in its cache for the views that show it
	 * later. Blocks, so it must run off the main thread; false when the image can't be loaded.
	 */
	public static boolean getBitmap(Context context, String url)
	{
		try
		{
			// get loads synchronously and returns the bitmap; a non-null result means it is now in
			// Picasso's cache.
			return Picasso.with(context).load(url).get() != null;
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
