/*
 * Tests network reachability off the calling thread and reports the result to a Handler, with
 * message 0 for failure and 1 for success. An outer thread starts an inner thread that makes one
 * HTTP GET. The outer thread then polls a shared flag every 100 ms until the flag is set or the
 * timeout, in milliseconds, runs out.
 */
package com.obdafen.android.sdk;

import android.os.Handler;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressWarnings("all")
class NetworkAccessCheck {
    public static void isNetworkAccessable(final Handler handler,
                                           final int timeout) {

        new Thread() {
            // Volatile so the polling thread sees the inner request thread's write.
            private volatile boolean responded = false;

            @Override
            public void run() {
                // start http request
                new Thread() {
                    @Override
                    public void run() {
                        HttpGet connect = new HttpGet("http://m.google.com");
                        DefaultHttpClient client = new DefaultHttpClient();
                        try {
                            client.execute(connect);
                            // Any response counts as success, whatever its status code; an
                            // exception leaves the flag false.
                            responded = true;
                        } catch (Exception e) {
                        } finally {
                            // Releases the connections whether the request succeeded or failed.
                            client.getConnectionManager().shutdown();
                        }
                    }
                }.start();

                // while thread isn't interrupted wait for response
                try {
                    int waited = 0;
                    // Waits in 100 ms steps, so the timeout is rounded up: with 250 it sleeps at
                    // waited 0, 100 and 200 and gives up at 300 ms. A timeout of 0 or less skips
                    // the wait and reports failure unless the request has already finished.
                    while (!responded && (waited < timeout)) {
                        sleep(100);
                        if (!responded) {
                            waited += 100;
                        }
                    }
                } catch (InterruptedException e) {
                } finally {
                    // Reports exactly once, also after an interrupt, using whatever the flag holds
                    // at that moment. The request thread may still be running after a failure is
                    // reported.
                    if (!responded) {
                        handler.sendEmptyMessage(0); // RESPONSE FAILURE
                    } else {
                        handler.sendEmptyMessage(1); // RESPONSE SUCCESS
                    }
                }

            }
        }.start();

    }
}
