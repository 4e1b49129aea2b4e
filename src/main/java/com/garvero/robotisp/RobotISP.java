package com.garvero.robotisp;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * An Application subclass with no overrides, so it behaves like the default.
 */
public class RobotISP extends Application {

    /**
     * Sends the request on a RequestQueue of its own, which stops once the request has finished, so
     * that its threads do not outlive it.
     */
    static void sendOnce(Context context, Request<?> request) {
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            public void onRequestFinished(Request<Object> finished) {
                requestQueue.stop();
            }
        });
        requestQueue.add(request);
    }
}
