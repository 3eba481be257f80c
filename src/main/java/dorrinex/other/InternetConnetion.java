/*
 * Opens an HTTP connection with 5 s connect and read timeouts. It reads the whole body in 4 KB
 * chunks and decodes it as UTF-8. Any non-200 status or IOException becomes null, and the
 * connection is always disconnected.
 */
package dorrinex.other;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a page as text; it opens a socket, so it must run off the main thread.
 */
public class InternetConnetion
{
	/**
	 * Returns the body at url, or null when it can't be fetched or the answer is not 200 OK.
	 */
	public String getSite(String url)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try
			{
				// Any status other than 200, including other 2xx codes, returns null without
				// reading the body.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				
				InputStream input = connection.getInputStream();
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int read;
				// read returns -1 at the end of the stream; every chunk, however short, is
				// appended in order.
				while ((read = input.read(buffer)) != -1)
					output.write(buffer, 0, read);
				// Always decoded as UTF-8, whatever charset the response declares.
				return output.toString("UTF-8");
			}
			finally
			{
				// Runs on every exit from the inner block, including the early null return and
				// exceptions.
				connection.disconnect();
			}
		}
		catch (IOException e)
		{
			// Also covers a malformed URL, since MalformedURLException is an IOException.
			return null;
		}
	}
}
