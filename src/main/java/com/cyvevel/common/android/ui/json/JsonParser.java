/*
 * Sends an HTTP GET built from a URL and name/value pairs, reads the whole response body as UTF-8
 * text and parses it into a JSONObject. The three instance fields carry the stream, body text and
 * parsed object between the request, read and parse steps of one call, and they are cleared at its
 * start. Each failing step is logged and reported silently through ACRA with the request URL, and
 * the call then returns null instead of throwing.
 */
package com.cyvevel.common.android.ui.json;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    private InputStream is = null;
    private JSONObject jObj = null;
    private String json = null;
    static private String tag = "JSONParser";
    /**
     * While false, the URL, query string and response body are kept out of the log.
     */
    static private boolean debug = false;

    // constructor
    public JsonParser() {

    }

    /**
     * params[0] is the base URL and the rest are read as name, value, name, value; an unpaired
     * last name makes params[i + 1] throw out of the method, because that exception is not caught
     * here. For example ("base", "q", "a b") requests base?q=a+b, and a URL alone requests base?
     * with an empty query.
     */
    public JSONObject makeHttpRequest(String... params) {
        StringBuffer url = new StringBuffer(params[0]).append("?");
        // Nothing is kept from an earlier request on this instance.
        is = null;
        json = null;
        jObj = null;

        // Making HTTP request
        try {
            // defaultHttpClient
            DefaultHttpClient httpClient = new DefaultHttpClient();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            for (int i = 1; i < params.length; i = i + 2) {
                nameValuePairs.add(new BasicNameValuePair(params[i],
                        params[i + 1]));
            }
            // URLEncodedUtils form-encodes each name and value and joins the pairs with &.
            String queryString = URLEncodedUtils.format(nameValuePairs, "UTF-8");
            if (debug) {
                Log.d(tag, params[0]);
                Log.d(tag, queryString);
            }
            url.append(queryString);
            HttpGet httpGet = new HttpGet(url.toString());
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();

        } catch (UnsupportedEncodingException e) {
            Log.e("JSON Parser", "UnsupportedEncodingException " + e.toString());
            ACRA.getErrorReporter().putCustomData("RequestURL", url.toString());
            ACRA.getErrorReporter().handleSilentException(e);
        } catch (ClientProtocolException e) {
            Log.e("JSON Parser", "ClientProtocolException " + e.toString());
            ACRA.getErrorReporter().putCustomData("RequestURL", url.toString());
            ACRA.getErrorReporter().handleSilentException(e);
        } catch (IOException e) {
            Log.e("JSON Parser", "IOException " + e.toString());
            ACRA.getErrorReporter().putCustomData("RequestURL", url.toString());
            ACRA.getErrorReporter().handleSilentException(e);
        }

        // When the request failed, is is still null, so building the reader throws; that is caught
        // below and json stays null.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine strips line ends, so the body is joined into one line before parsing.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            json = sb.toString();
            if (debug) {
                Log.d(tag, "RESULT:" + json);
            }
        } catch (Exception e) {
            Log.e("JSON Parser", "Error converting result " + e.toString());
            ACRA.getErrorReporter().putCustomData("RequestURL", url.toString());
            ACRA.getErrorReporter().putCustomData("RequestResult", json);
            ACRA.getErrorReporter().handleSilentException(e);
        } finally {
            try {
                // The stream is closed whether or not reading succeeded, and a close failure is
                // only logged.
                if (is != null) is.close();
            } catch (IOException e) {
                Log.e("JSON Parser", "IOException " + e.toString());
            }
        }

        // try parse the string to a JSON object
        try {
            // A null or empty body leaves jObj null.
            if (json != null && json.length() > 0) {
                // JSONObject rejects text that is not a JSON object, such as a top-level array,
                // and the catch below then leaves jObj null.
                jObj = new JSONObject(json);
            }
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
            ACRA.getErrorReporter().putCustomData("RequestURL", url.toString());
            ACRA.getErrorReporter().putCustomData("RequestResult", json);
            ACRA.getErrorReporter().handleSilentException(e);
        }

        // return the parsed JSON object
        return jObj;

    }
}
