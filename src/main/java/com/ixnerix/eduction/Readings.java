/*
 * Fetches a list of reading items as JSON from a server, shows them in a list, and opens a detail
 * screen after the user confirms a dialog. onCreate starts GetData, which downloads and parses the
 * data off the UI thread into its own rows list. Back on the UI thread, GetData appends those rows
 * to the list the CustomListview adapter reads and refreshes the adapter. Tapping a row opens
 * simple_alert, which names the item's source and starts DetailActivity on Continue. An
 * interstitial ad is requested on create and replaced whenever it fails or closes. When back is
 * pressed, the ad is shown if it has loaded, and then the screen finishes.
 */
package com.ixnerix.eduction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.modal.android.app.DashBoardModal;
import com.softlabsindia.custom.PoppinsRegular;
import com.softlabsindia.custom.PoppinsSemiBold;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Readings extends AppCompatActivity {
    ListView lv;
    /**
     * Shared by the activity, the adapter and simple_alert; it starts empty, so the list view
     * shows no rows until GetData's onPostExecute appends to it.
     */
    List<DashBoardModal> list = new ArrayList<>();
    CustomListview adpts;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readings);
        setTitle("Reading");
        lv = findViewById(R.id.list);
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        setTitle("Reading topics");
        String URL = getString(R.string.urls);

        GetData c = new GetData();

        // The endpoint is the base URL string resource with "news" appended. onPostExecute adds
        // the parsed rows, on the UI thread, to the same list object the adapter holds, then calls
        // notifyDataSetChanged.
        c.execute(URL+"news");
        // AsyncTask delivers onPostExecute through the main thread, so it cannot run before
        // onCreate returns and adpts has been assigned here.
        adpts = new CustomListview(this,list);
        lv.setAdapter(adpts);

    }
    /**
     * Each ad object carries a listener that, on failure or on close, stores a brand-new ad in
     * mInterstitialAd and requests it, so the field always points at the newest ad being loaded.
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
    /**
     * If the ad has not finished loading, nothing is shown and the caller carries on at once.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Loads into whatever mInterstitialAd currently holds, so the field must be assigned before
     * this is called, as onCreate and the listener do.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Shows a progress dialog from onPreExecute until onPostExecute, downloads the URL passed to
     * execute, and turns each element of the JSON "data" array into one DashBoardModal.
     */
    private class GetData extends AsyncTask<String, String, String> {
        AlertDialog dialog;
        /**
         * title keeps the last parsed title and is what doInBackground returns; onPostExecute does
         * not read it.
         */
        String jsonData = "",title="";
        Response responses = null;
        Config con = new Config();
        // Filled off the UI thread, so the adapter's list changes only in onPostExecute.
        List<DashBoardModal> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = con.setProgressDialog(Readings.this);
        }

        @Override
        protected String doInBackground(String... strings) {

            String api_is = strings[0];
            Log.d("api_is",api_is);

            try {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request req = new Request.Builder()
                        .url(api_is)
                        .build();

                responses = okHttpClient.newCall(req).execute();

                // If a JSONException or IOException is thrown, the stack trace is printed and rows
                // keeps whatever was parsed before the failure. For example, if the third element
                // lacks "date_time", the first two rows are still shown.
                jsonData = responses.body().string();
                JSONObject Jobject = new JSONObject(jsonData);
                JSONArray jsonarray = Jobject.getJSONArray("data");

                for (int i=0; i< jsonarray.length(); i++)
                {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    title = jsonobject.getString("title");
                    // The "link" field becomes the image URL and "source" becomes the description;
                    // the constructor takes them in the order title, description, image,
                    // date_time, cat_name.
                    String image = jsonobject.getString("link");
                    String description = jsonobject.getString("source");
                    String date_time = jsonobject.getString("date_time");
                    String cat_name = jsonobject.getString("cat_name");
                    DashBoardModal bm = new DashBoardModal(title,description,image,date_time,cat_name);
                    rows.add(bm);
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
            // Rows are appended, not replacing what was there, so each run of GetData adds its
            // rows after any existing ones.
            list.addAll(rows);
            adpts.notifyDataSetChanged();

        }
    }
    /**
     * Adapter over the activity's list. getItem and getItemId both return the position, so row
     * data is always read straight from list.get(position).
     */
    private class CustomListview extends BaseAdapter {

        Context ctx;
        List<DashBoardModal> list;
        LayoutInflater inflater;

        public CustomListview(Activity activity, List<DashBoardModal> l) {
            ctx = activity;
            list = l;
            inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount()
        {
            return list.size();
        }

        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }


        public  View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused.
            View vi = inflater.inflate(R.layout.custom_litview, null);

            PoppinsSemiBold title =  vi.findViewById(R.id.ttls);
            PoppinsRegular description =  vi.findViewById(R.id.desc);
            PoppinsRegular date_time =  vi.findViewById(R.id.date_time);
            DashBoardModal bm = list.get(position);

            ImageView img = vi.findViewById(R.id.imgs);
            title.setText(bm.getTitle());
            description.setText(bm.getDescription());

            // Shows the category, then a single space, then the date_time string, in one text
            // view.
            date_time.setText(bm.getCat_name()+" "+bm.getDate_time());
            // Glide shows the news drawable while the image URL loads, then centre-crops the
            // result into the row.
            Glide.with(ctx).load(bm.getImg()).placeholder(R.drawable.news).centerCrop().into(img);
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position rather than the model; simple_alert looks the item up
                    // again in the activity's list.
                    simple_alert(position);
                }
            });

            return vi;
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the ad is shown if it is ready and the activity finishes either way; returning
        // true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showInterstitial();
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void simple_alert(int position)
    {
        DashBoardModal bm = list.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message quotes the item's description, which holds the JSON "source" value.
        builder.setMessage("Dear user you will redirect to ("+bm.getDescription()+") website. We will refer this web page only for reading news and never use any type of login detail. ");
        builder.setCancelable(true);

        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Intent nt=new Intent(Readings.this,DetailActivity.class);
                // DetailActivity receives the extras under the keys ttl, desc and img_url, so any
                // change here must be matched where they are read.
                nt.putExtra("ttl",bm.getTitle());
                nt.putExtra("desc",bm.getDescription());
                nt.putExtra("img_url",bm.getImg());
                startActivity(nt);
            }
        });
        builder.create().show();

    }

}
