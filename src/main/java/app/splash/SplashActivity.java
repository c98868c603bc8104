/*
 * Holds the state shared by the splash listeners: the static needInternet flag, the handler and
 * poller that the retry paths replace, and the internetReady flag they set. It also offers a
 * network check and a request that fetches a new package name and opens it.
 */
package app.splash;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import dalnotro.recoverdeletedata.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static, so the listeners and pollers all read the value that the last settings response set.
     */
    public static boolean needInternet = false;
    public Handler handler;
    public Runnable retryRunnable;
    public boolean internetReady;
    public String requestUrl = "";


    /**
     * Shows a progress dialog the user cannot cancel and posts to requestUrl without a body. On a
     * good answer it stores APP_SETTINGS.app_newPackageName and opens it as a browsable VIEW
     * intent. It returns right after queuing, so the return value is what result holds before any
     * answer arrives.
     */
    public String fetchPackageName(Activity ms) {
        final ProgressDialog progress = new ProgressDialog(ms, R.style.FbAdDialogStyle);
        progress.setMessage("Please wait data retriving..");
        progress.setCancelable(false);
        progress.show();
        final String[] result = {""};
        RequestQueue requestQueue = Volley.newRequestQueue(ms);
        Request request = new JsonObjectRequest(Request.Method.POST, requestUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Whatever the answer holds, the wait is over.
                progress.dismiss();
                try {
                    if (!response.getBoolean("STATUS"))
                        return;
                    if (response.toString().isEmpty())
                        return;
                } catch (Exception ex) {
                    progress.dismiss();
                    return;
                }
                try {
                    JSONObject jsonObject = response.getJSONObject("APP_SETTINGS");
                    try {
                        result[0] = jsonObject.getString("app_newPackageName");
                    } catch (Exception exception) {
                        result[0] = "";
                    }
                    AdManager.prefs.edit().putString("app_newPackageName", result[0]).commit();
                    Uri uri = Uri.parse(result[0]);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves the target to be resolved from
                    // the action, data and category alone.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    progress.dismiss();
                    return;
                } catch (Exception exception) {
                    return;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
            }
        });
        // Turns off Volley's cache so each call goes to the server. A new RequestQueue is also
        // made on every call.
        request.setShouldCache(false);

        requestQueue.add(request);
        return result[0];
    }




    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means there is no connection at all.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the current poller so it no longer reposts itself on the handler once the activity
        // is gone.
        this.handler.removeCallbacks(this.retryRunnable);
    }

}
