/*
 * Runs one blocking POST to the given URL and keeps the result. ExecutePostRequest must be called
 * first; after that the getters give the status code and either the body or the error text.
 * response is set only on HTTP 200, and errorMessage only otherwise.
 */
package com.garvero.robotisp.HTTPParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one POST without a body and keeps the status code with the answer: the body on 200, the
 * reason otherwise.
 */
public class HttpParseClass {

    private final String url;
    private int responseCode;
    private String response;
    private String errorMessage;

    public HttpParseClass(String url) {
        this.url = url;
    }

    public void ExecutePostRequest() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Reading the status code sends the request. A connect or read that takes more than 15
            // seconds throws instead.
            responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                response = read(connection.getInputStream());
            } else {
                String body = read(connection.getErrorStream());
                // The error body is preferred. When the server sends none, or an empty one, the
                // status line's reason is used.
                errorMessage = body == null || body.isEmpty() ? connection.getResponseMessage() : body;
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Returns null for a missing stream and closes the stream otherwise. All bytes are gathered
     * before decoding, so a UTF-8 character split across two reads stays whole.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponse() {
        return response;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
