/*
 * Fetches a list of title and message pairs from a server and shows them one at a time, with
 * previous and next buttons. GetData clears the list, fills it in the background, and then shows
 * the first item or keeps the content hidden. pos holds the index on screen and is shared by
 * next() and pre(). Both methods play a scale animation and, one second later, move pos and call
 * setup_data, which sets the texts and the button visibility. The interstitial ad is handled the
 * same way as elsewhere: it is replaced after it fails or closes, and shown on back if ready.
 */
package com.ixnerix.eduction;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Topics extends AppCompatActivity {
    TextView ttls,desc;
    LinearLayout llts,finish_llts;
    Button next_btn,pre_btn;
    List<TopickSampleKeys> list = new ArrayList<>();
    private InterstitialAd mInterstitialAd;
    /**
     * Index of the item on screen; it starts at 0 to match the setup_data(0) call in
     * onPostExecute, and pre() can drive it below zero.
     */
    int pos=0;
    // The server endpoint of the items; QuestionAnswers sets its own before onCreate.
    String endpoint = "Topics";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topics);
        setTitle("Topics");
        ttls = findViewById(R.id.ttls);
        desc = findViewById(R.id.desc);
        llts = findViewById(R.id.llts);
        finish_llts = findViewById(R.id.finish_llts);
        // The content stays hidden until GetData reports at least one item.
        llts.setVisibility(View.GONE);
        next_btn = findViewById(R.id.next_btn);
        pre_btn = findViewById(R.id.pre_btn);
        String URL = getString(R.string.urls);
        GetData c = new GetData();
        // The endpoint is the base URL string resource with endpoint appended.
        c.execute(URL+endpoint);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 next();
            }
        });
        pre_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pre();
            }
        });

        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }
    /**
     * The listener swaps in and loads a fresh ad after any failure or close, so mInterstitialAd
     * always refers to the latest request.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Interstitial ad is loaded and ready to be displayed
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Interstitial ad failed to load.
                mInterstitialAd = newInterstitialAd();
                loadInterstitial();
            }
            @Override
            public void onAdClosed() {
                mInterstitialAd = newInterstitialAd();
                loadInterstitial();
            }
        });
        return interstitialAd;
    }
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the ad is shown if loaded and the activity then finishes anyway; returning true
        // skips the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showInterstitial();
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private class GetData extends AsyncTask<String, String, String> {
        AlertDialog dialog;
        String jsonData = "",title="";
        Response responses = null;
        Config con = new Config();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = con.setProgressDialog(Topics.this);
            // Cleared on the UI thread before the download starts, so a repeated fetch does not
            // keep earlier items.
            list.clear();
        }

        @Override
        protected String doInBackground(String... strings) {

            String api_is = strings[0];
            Log.d("api_is",api_is);

            try {
                // Connect, write and read each get a 60-second timeout.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .build();

                Request req = new Request.Builder()
                        .url(api_is)
                        .build();

                responses = okHttpClient.newCall(req).execute();

                // If a JSONException or IOException is thrown, the stack trace is printed and the
                // items parsed so far stay in list. For example, if the third element lacks
                // "message", two items remain and are shown.
                jsonData = responses.body().string();
                JSONObject Jobject = new JSONObject(jsonData);
                JSONArray jsonarray = Jobject.getJSONArray("data");

                for (int i=0; i< jsonarray.length(); i++)
                {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String ttl = jsonobject.getString("title");
                    String msgs = jsonobject.getString("message");

                    TopickSampleKeys ks = new TopickSampleKeys(ttl,msgs);
                    list.add(ks);
                }
                Log.d("idoms jsonData",jsonData);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return title;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            dialog.dismiss();
            // With no items, the content stays hidden and the buttons are never set up.
            if(list.size()>0) {
                setup_data(0);
                llts.setVisibility(View.VISIBLE);
            }
            else {
                llts.setVisibility(View.GONE);
            }
        }
    }
    /**
     * One topic shown by setup_data. It is an inner class, so it can only be created through an
     * instance of Topics.
     */
    public class TopickSampleKeys
    {
        String title,message;
        public String getTitle()
        {
            return title;
        }
        public String getMessage()
        {
            return message;
        }
        public TopickSampleKeys(String titls,String msgs)
        {
            this.title = titls;
            this.message = msgs;
        }
    }
    /**
     * poi must lie between 0 and list.size()-1. With three items, poi 0 hides the previous button,
     * and poi 2 hides the next button and shows the finish layout. With a single item, both
     * buttons are hidden.
     */
    void setup_data(int poi)
    {
        ttls.setText(list.get(poi).getTitle());
        desc.setText(list.get(poi).getMessage());

        if(poi<1)
        {
            pre_btn.setVisibility(View.INVISIBLE);
        }
        else {
            pre_btn.setVisibility(View.VISIBLE);
        }
        if(poi==list.size()-1)
        {
            next_btn.setVisibility(View.INVISIBLE);
            finish_llts.setVisibility(View.VISIBLE);
        }
        else {
            next_btn.setVisibility(View.VISIBLE);
        }

    }
    /**
     * The animation starts at once, and the index changes only when the delayed task runs. For
     * example, pos -1 (left by pre() at the first item) is raised to 0 and then to 1, so the
     * second item is shown.
     */
    void next()
    {
        Animation myFadeOutAnimation = AnimationUtils.loadAnimation(Topics.this, R.anim.scale);
        myFadeOutAnimation.reset();
        ttls.clearAnimation();
        ttls.startAnimation(myFadeOutAnimation);
        desc.clearAnimation();
        desc.startAnimation(myFadeOutAnimation);
        // A Handler created here on the UI thread runs the task on that thread after 1000 ms, so
        // setup_data touches views from the right thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                if (pos < 0)
                    pos = 0;
                pos = pos + 1;
                // An index at or past the end leaves the screen as it is, although pos keeps the
                // raised value.
                if (pos < list.size()) {
                    setup_data(pos);
                }
            }
        }, 1000);
    }
    /**
     * Works like next() but also animates the whole content layout. Each extra tap at the first
     * item lowers pos further, and next() later clamps it back to 0 before stepping forward.
     */
    void pre()
    {
        Animation myFadeOutAnimation = AnimationUtils.loadAnimation(Topics.this, R.anim.scale);
        myFadeOutAnimation.reset();
        ttls.clearAnimation();
        ttls.startAnimation(myFadeOutAnimation);
        desc.clearAnimation();
        desc.startAnimation(myFadeOutAnimation);
        llts.clearAnimation();
        llts.startAnimation(myFadeOutAnimation);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                pos = pos - 1;
                // Below zero the current topic stays on screen.
                if (pos >= 0) {
                    setup_data(pos);
                }
            }
        }, 1000);
    }
}
