/*
 * Performs blocking HTTP requests with the Apache client and packs the outcome into a Bundle that
 * holds the status code and body as strings. sendRequest handles GET and POST with form parameters
 * and 5-second timeouts, while postJson posts a JSON string. Both write into the same per-instance
 * result Bundle, so reusing one helper overwrites earlier entries. Failures are printed and never
 * thrown, leaving a null or missing body. Calls block, which is why the task classes make them
 * from doInBackground.
 */
package com.melteren.util;

import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpHelper {
	/**
	 * Because this field is static, every HttpHelper shares it; sendRequest overwrites it on each
	 * call before copying it into the result.
	 */
	static String lastResponseText = null;
	/**
	 * Keeps its last value when a request fails before the status line is read; on a fresh helper
	 * that value is 0.
	 */
	int statusCode;
	Bundle result = new Bundle();

	/**
	 * Lines are joined with no separator, so line breaks in the body are lost here, whereas
	 * sendRequest keeps them as \n.
	 */
	private static String readStream(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(in));
		String line = "";
		String read = "";
		while ((line = reader.readLine()) != null) {
			read += line;
		}
		in.close();
		return read;
	}

	/**
	 * No timeouts are set here, unlike sendRequest. If the entity content is null, this call adds
	 * nothing to the result bundle.
	 */
	public Bundle postJson(String url, String json) {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			StringEntity stringEntity = new StringEntity(json);
			httpPost.setEntity(stringEntity);
			httpPost.setHeader("content-type", "application/json");
			HttpResponse httpResponse = httpClient.execute(httpPost);

			int statusCode = httpResponse.getStatusLine().getStatusCode();
			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream is = httpEntity.getContent();

			if (is != null) {
				String response = HttpHelper.readStream(is);

				result.putString(AppConstants.STATUS_CODE_KEY,
						String.valueOf(statusCode));
				result.putString(AppConstants.RESPONSE_BODY_KEY,
						response);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Any method other than POST or GET (case is ignored) leaves responseStream null, so building
	 * the reader throws and the catch-all records a null body.
	 */
	public Bundle sendRequest(String url, String httpMethod, List params) {
		DefaultHttpClient httpClient = null;
		InputStream responseStream = null;
		BufferedReader reader = null;
		HttpResponse httpResponse = null;
		try {

			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is established.
			int timeoutConnection = 5000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 5000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			
			// Enable Stale Connection Checking
			HttpConnectionParams.setStaleCheckingEnabled(httpParameters, true);
			
			httpClient = new DefaultHttpClient(httpParameters);
				
			// POST sends params as a URL-encoded form body. GET appends them as a UTF-8 query
			// string, so url X with params a=1 and b=2 becomes X?a=1&b=2.
			if (httpMethod.equalsIgnoreCase("POST")) {
				HttpPost httpPost = new HttpPost(url);
				if (params != null) {
					httpPost.setEntity(new UrlEncodedFormEntity(params));
				}
				httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				responseStream = httpEntity.getContent();
			} else if (httpMethod.equalsIgnoreCase("GET")) {
				// Set parameters
				if (params != null) {
					String paramString = URLEncodedUtils.format(params, "utf-8");
					url = url + "?" + paramString;
				}
				HttpGet httpGet = new HttpGet(url);
				httpResponse = httpClient.execute(httpGet);
				responseStream = httpResponse.getEntity().getContent();
	
			}

			reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"), 8);	
			statusCode = httpResponse.getStatusLine().getStatusCode();
				
			if(reader!=null) {
				// The first line seeds the text so that later lines join with \n. An empty body
				// makes the first readLine return null, so the body stays null rather than
				// becoming an empty string.
				lastResponseText=reader.readLine();
				String line;
				while (lastResponseText != null && (line = reader.readLine()) != null) {
					lastResponseText += "\n" + line;
				}
			} else{
				lastResponseText="";
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			lastResponseText=null;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			lastResponseText=null;
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			lastResponseText=null;
		} catch (IOException e) {
			lastResponseText=null;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			lastResponseText=null;
		} finally {
			// Runs on success and failure alike, so the client's connections are always released.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		// This runs after the try, so even a failed request yields a bundle; a timeout on a fresh
		// helper gives status "0" and a null body.
		result.putString(AppConstants.STATUS_CODE_KEY, String.valueOf(statusCode));
		result.putString(AppConstants.RESPONSE_BODY_KEY, lastResponseText);
		
		return result;
	}
}
