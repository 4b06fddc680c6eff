/*
 * Sends name-value pairs to a URL as a GET or POST request and parses the reply as one JSON
 * object. makeHttpRequest is the only entry point, and any failure, whether a network error or a
 * body that is not a JSON object, is logged and gives null, so callers must check the result for
 * null.
 */
package com.eldato;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JSONParser {

    public JSONParser() {
    }

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder query = new StringBuilder();
            for (NameValuePair pair : params) {
                // Pairs are joined as name=value with "&" between them, and a null value is sent
                // as an empty one, e.g. [(a,1),(b,null)] gives "a=1&b=".
                if (query.length() > 0) query.append("&");
                query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append("=").append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            HttpURLConnection connection;
            // Only the exact string "GET" takes this path; any other method string is sent as a
            // POST with the pairs as the body.
            if (method.equals("GET")) {
                connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();
            } else {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream output = connection.getOutputStream();
                output.write(query.toString().getBytes("UTF-8"));
                output.close();
            }
            StringBuilder sb = new StringBuilder();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Line endings come back as "\n", which the JSON parser treats as
                        // whitespace between tokens.
                        sb.append(line).append("\n");
                    }
                } finally {
                    reader.close();
                }
            } finally {
                connection.disconnect();
            }
            // The reader and the connection are already closed here, so only the parse can still
            // fail and fall into the catch below.
            return new JSONObject(sb.toString());
        } catch (Exception e) {
            Log.e("JSON Parser", "Error " + e.toString());
            return null;
        }
    }
}
