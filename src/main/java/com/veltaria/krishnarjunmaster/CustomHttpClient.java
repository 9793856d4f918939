/*
 * Sends a GET or a form-encoded POST with HttpURLConnection and returns the reply body as text.
 * Both public methods get their connection from open, which sets 30-second connect and read
 * timeouts in milliseconds. readBody then reads the stream as UTF-8 and disconnects in a finally
 * block, even when reading throws. Nothing is caught here, so a failed connection or a timeout
 * reaches the caller as the exception.
 */
package com.veltaria.krishnarjunmaster;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Plain HTTP calls to the recharge server; each returns the reply body line by line,
 * every line followed by a line break.
 */
public class CustomHttpClient {

    public static String executeHttpGet(String url) throws Exception {
        return readBody(open(url));
    }

    public static String executeHttpPost(String url, ArrayList<NameValuePair> params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Joins name=value pairs with '&', URL-encoding each side as UTF-8: a space becomes '+'
        // and '&' becomes %26. An empty list sends an empty body, and a null name or value throws.
        for (NameValuePair p : params) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        HttpURLConnection con = open(url);
        // getOutputStream needs doOutput set first. The body is written and closed before readBody
        // asks for the reply.
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = con.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        return readBody(con);
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(30000);
        con.setReadTimeout(30000);
        return con;
    }

    private static String readBody(HttpURLConnection con) throws Exception {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                // readLine strips line endings, so '\n' is added back after every line. A reply
                // with no final newline still ends with one, and CRLF comes back as LF.
                sb.append(line).append('\n');
            }
            in.close();
            return sb.toString();
        } finally {
            con.disconnect();
        }
    }
}
