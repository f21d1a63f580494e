/*
 * Posts form parameters and parses the reply as a JSON object in three guarded stages: send the
 * request, read the body into text, then parse it. A failure in any stage is logged, and the next
 * stage runs on whatever is left. For example, a failed send leaves answer at its initial value,
 * and parsing that yields null. The call blocks, so JsonRequestTask and CouponRequestTask make it
 * from doInBackground.
 */
package com.melteren.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class HttpJsonClient {
	private InputStream responseStream;
	private JSONObject json;
	private String answer;
	final AsyncTask task;

	public HttpJsonClient(AsyncTask task) {
		this.task = task;
		responseStream = null;
		json = null;
		answer = "";
	}


	/**
	 * Always sends a POST, and no timeouts are set, so it waits as long as the client defaults
	 * allow. It returns null whenever the body is missing or is not a JSON object.
	 */
	public JSONObject sendRequest(String url, List params) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			
		
			HttpPost httpPost = new HttpPost(url);
			if (params != null) {
				httpPost.setEntity(new UrlEncodedFormEntity(params));
			}
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			responseStream = httpEntity.getContent();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();	
		} catch (ClientProtocolException e) {
			e.printStackTrace();	
		} catch (IOException e) {
			e.printStackTrace();	
		}  catch(Exception e) {
			e.printStackTrace();
		}
		
		// If the send failed, responseStream is still null, so constructing the reader throws and
		// answer keeps its initial value.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					responseStream, "UTF-8"), 8);
			StringBuilder stringBuilder = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line + "\n");
			}
			responseStream.close();
			answer = stringBuilder.toString();
		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
		} finally {
			// The connection manager is shut down only after the body has been read, because
			// closing the connections earlier would cut off the stream being read.
			httpClient.getConnectionManager().shutdown();
		}

		try {
			// Only a JSON object is accepted, so a reply that is an array or plain text also ends
			// in a JSONException and a null result.
			json = new JSONObject(answer);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		}
		
		
		return json;
	}
}
