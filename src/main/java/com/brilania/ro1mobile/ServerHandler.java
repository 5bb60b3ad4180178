/*
 * Builds GET URLs for an environment check and for registering a device's push registration id,
 * and sends each on an AsyncTask. The static IsDevelopmentEnvironment flag picks the registration
 * base URL. The only write to it in sendHttpRequest sets it to false, when a response's JSON has
 * environment production. registerAppInstance reads the flag when called, so a check still in
 * flight does not affect it.
 */
package com.brilania.ro1mobile;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerHandler {

	private final String DevelopmentEnvironmentEnBaseURL = "https://dev-config.example/profile/?action=register"; //DEVELOPMENT
	private final String ProductionEnvironmentEnBaseURL = "https://config.example/profile/?action=register"; //PRODUCTION
	private final String EnvironmentSwitcherBaseURL = "https://config.example/?"; //PRODUCTION

	/**
	 * Static, so shared by every ServerHandler; sendHttpRequest may write it from a background
	 * thread while registerAppInstance reads it on the caller's.
	 */
	static boolean IsDevelopmentEnvironment = false; //PRODUCTION

	final int ProductID = 51;

	//Query Parameters of environment switcher
	final String Portal = "amazon";
	final String Version = "1.0.0";

	/** Connect and read timeout of each request, in milliseconds. */
	private static final int TIMEOUT = 20000;

	/**
	 * Returns at once; the request runs later in the background, and its result reaches callers
	 * only through the flag and the log.
	 */
	private void sendHttpRequest(final String httpRequest)
	{
		Log.i("ADM", "Sending http request " + httpRequest);

		(new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... voids) {

				HttpURLConnection urlConnection = null;
				try {
					URL url = new URL( httpRequest );

					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("GET");
					// A server that does not answer ends the request instead of holding the
					// serial executor.
					urlConnection.setConnectTimeout(TIMEOUT);
					urlConnection.setReadTimeout(TIMEOUT);

					urlConnection.connect();

                    // A second connection of its own, separate from urlConnection, with the same
                    // timeouts; "\\Z" reads the body up to its end as one token, none when empty.
                    URLConnection bodyConnection = url.openConnection();
                    bodyConnection.setConnectTimeout(TIMEOUT);
                    bodyConnection.setReadTimeout(TIMEOUT);
                    Scanner s = new Scanner(bodyConnection.getInputStream());
                    String jsonString = s.useDelimiter("\\Z").hasNext() ? s.next() : "";
                    s.close();
                    // new JSONObject throws JSONException on an empty or non-JSON body, which
                    // skips the flag update and the logging of the response below.
                    JSONObject jsonResult = new JSONObject(jsonString);

                    //Read env json and find the key; a response without one switches nothing
                    String EnvironmentKeyValue = jsonResult.optString("environment");
					Log.i("ADM", "Environment: " + EnvironmentKeyValue);

                    //Switch to production if the server reports it
                    if("production".equals(EnvironmentKeyValue))
						IsDevelopmentEnvironment = false;

					// Read only after the JSON step succeeds; each line gets a newline appended,
					// so the logged text ends with one.
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

					StringBuilder stringBuilder = new StringBuilder();

					String tempResponse = null;
					while(true){
						tempResponse = bufferedReader.readLine();
						if(tempResponse == null)
							break;
						stringBuilder.append(tempResponse+'\n');
					}
					bufferedReader.close();

					Log.i("ADM", "Server Response: " + stringBuilder.toString());

					return null;


				} catch (MalformedURLException e) {
					// These two catches must stay ahead of the IOException one, since both are its
					// subclasses and Java rejects an unreachable catch.
					Log.e("ADM", e.getMessage(), e);
					return null;
				} catch (ProtocolException e) {
					Log.e("ADM", e.getMessage(), e);
					return null;
				} catch (IOException e) {
					Log.e("ADM", e.getMessage(), e);
				} catch (JSONException e) {
                    e.printStackTrace();
                } finally {
					// Releases the first connection on every path, including the early returns
					// above.
					if(urlConnection != null) {
						urlConnection.disconnect();
					}
				}

				return null;
			}
		}).execute();
	}

	public void CheckEnvironment()
	{
		String URL = EnvironmentSwitcherBaseURL;

		// With the fixed fields the query becomes product=51&portal=amazon&version=1.0.0 after the
		// base URL's question mark.
		URL = URL + "product=" + ProductID;
		URL = URL + "&" + "portal=" + Portal;
		URL = URL + "&" + "version=" + Version;

		Log.i("ADM", URL);

		sendHttpRequest(URL);
	}

	public void registerAppInstance(Context context, String registrationId) {
		Log.i("ADM", "Sending registration id to 3rd party server " + registrationId);

		// ANDROID_ID is appended as is; registrationId is URL-encoded.
		String DeviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Both base URLs already carry one query parameter, hence each addition starts with &.
		String URL = IsDevelopmentEnvironment ? DevelopmentEnvironmentEnBaseURL : ProductionEnvironmentEnBaseURL;
		URL = URL + "&" + "productid=" + ProductID;
		URL = URL + "&" + "deviceuid=" +  DeviceID;
		// Uri.encode escapes reserved characters such as + or / in the id so they stay inside one
		// query value.
		URL = URL + "&" + "amz_regid=" +  Uri.encode(registrationId);

		Log.i("ADM", URL);

		sendHttpRequest(URL);
	}

	public void unregisterAppInstance(Context context, String registrationId) {
		Log.i("ADM", "Sending unregistration id to 3rd party server " + registrationId);
	}

}
