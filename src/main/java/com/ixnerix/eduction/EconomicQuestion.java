/*
 * Runs a four-option quiz screen backed by a server question list. onCreate starts a background
 * GetData task that fetches and parses the questions, then shows the first one. Each option click
 * records the choice and colours the button green or red. It then locks all four buttons and shows
 * the correct option's text, and two seconds later it loads the next question and resets the
 * buttons. sel_position is the cursor shared by the click handler and that delayed step. An
 * interstitial ad is loaded at start and replaced after every close or load failure, and the back
 * key shows it if ready before finishing.
 */
package com.ixnerix.eduction;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.softlabsindia.custom.PoppinsMedium;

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

public class EconomicQuestion extends AppCompatActivity {

    /**
     * Container of the question and options; it stays hidden until at least one question has been
     * parsed.
     */
    LinearLayout llts;
    PoppinsMedium title_of_question;
    Button opt1, opt2, opt3, opt4;
    TextView correct_ans;
    /**
     * Index of the question on screen; doClick moves it forward as soon as an answer is given,
     * before the next question is drawn.
     */
    int sel_position = 0;
    /**
     * Questions in the order of the server's data array; GetData clears it before a fetch and
     * fills it during the fetch.
     */
    List<EconomicQuestionSample> list = new ArrayList<>();
    private InterstitialAd mInterstitialAd;
    // The server endpoint of the questions; KBCQuiz and Country set their own before onCreate.
    String endpoint = "economic_quiz";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_economic_question);
        // The endpoint is appended to the urls resource as is, with no separator added between
        // them.
        String api_is=getString(R.string.urls)+endpoint;
        // execute() runs onPreExecute at once on this thread, but onPostExecute is posted to the
        // main thread, so it runs only after onCreate has found the views it uses.
        new GetData().execute(api_is);
        setTitle("Economic Question");


        llts = findViewById(R.id.llts);
        correct_ans = findViewById(R.id.correct_ans);
        title_of_question = findViewById(R.id.title_of_question);

        opt1 = findViewById(R.id.opt1);
        opt2 = findViewById(R.id.opt2);
        opt3 = findViewById(R.id.opt3);
        opt4 = findViewById(R.id.opt4);

        llts.setVisibility(View.GONE);

        // Each button passes its own letter, which doClick compares with the question's ans field,
        // ignoring case.
        opt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClick(sel_position,view,"A");

            }
        });
        opt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClick(sel_position, view,"B");
            }
        });
        opt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClick(sel_position,view,"C");

            }
        });
        opt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClick(sel_position, view,"D");
            }
        });
        // The first ad is requested at startup so it has a chance to be loaded by the time back is
        // pressed.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    /**
     * Builds a fresh ad whose listener swaps mInterstitialAd for another new ad and loads it, both
     * after a close and after a failed load; a failure triggers the next request straight away,
     * with no delay.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Reload ad.
                mInterstitialAd = newInterstitialAd();
                loadInterstitial();
            }

            @Override
            public void onAdClosed() {
                // Prepare the next ad.
                mInterstitialAd = newInterstitialAd();
                loadInterstitial();

            }
        });
        return interstitialAd;
    }

    /**
     * When no ad has finished loading, nothing is shown and the back press only finishes the
     * activity.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    private void loadInterstitial() {
        // Load the ad.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling, since finish() has already been called
        // here.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            showInterstitial();
            finish();
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * An index past the last question, as after the last answer, sets up nothing.
     */
    void setup_data(int po){
        if (po >= list.size()) return;
        title_of_question.setText(list.get(po).getQuestion());
        opt1.setText(list.get(po).getOpt1());
        opt2.setText(list.get(po).getOpt2());
        opt3.setText(list.get(po).getOpt3());
        opt4.setText(list.get(po).getOpt4());

    }

    /**
     * pos is sel_position at click time. Example: with three questions, pos 0 and ans "b",
     * clicking B matches, the button turns green, sel_position becomes 1 and question 1 appears
     * two seconds later.
     */
    void doClick(int pos, View v, String opt){
        correct_ans.setVisibility(View.VISIBLE);
        // Any exception inside is swallowed; an out-of-range pos, as from a click when the list is
        // empty or already used up, ends here with only correct_ans made visible.
        try{
            sel_position = pos;
            list.get(sel_position).setSelected_ans(opt);
            // The cursor moves forward now, so the delayed runnable reads the next index; pos
            // still names the question just answered.
            sel_position = sel_position + 1;

            // The selected letter was stored on the line above, so this compares ans with opt,
            // ignoring case.
            if(list.get(pos).getAns().equalsIgnoreCase(list.get(pos).getSelected_ans())){
                final Handler handler = new Handler();
                v.setBackgroundResource(R.drawable.green_bgs);

                //Handle the colour settings and locks
                disable_view();

                // The runnable reads sel_position when it fires, not when it is posted.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setup_data(sel_position);
                        reset_view_background();
                    }
                }, 2000);

            }else{
                disable_view();
                v.setBackgroundResource(R.drawable.red_bgs_squre);
                Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setup_data(sel_position);
                        reset_view_background();
                    }
                }, 2000);
            }

            // sel_position - 1 equals pos here; an ans that is not A to D leaves correct_ans with
            // whatever text it already had.
            if(list.get(sel_position-1).getAns().equalsIgnoreCase("A")){
                correct_ans.setText("Correct Answer : "+list.get(sel_position-1).getOpt1());
            }else if(list.get(sel_position-1).getAns().equalsIgnoreCase("B")){
                correct_ans.setText("Correct Answer : "+list.get(sel_position-1).getOpt2());
            }else if(list.get(sel_position-1).getAns().equalsIgnoreCase("C")){
                correct_ans.setText("Correct Answer : "+list.get(sel_position-1).getOpt3());
            }else if(list.get(sel_position-1).getAns().equalsIgnoreCase("D")){
                correct_ans.setText("Correct Answer : "+list.get(sel_position-1).getOpt4());
            }
        }catch (Exception e){

        }


    }
    /**
     * Puts every button back to the default background, enables it again and clears the answer
     * text, while the answer view itself stays visible.
     */
    void reset_view_background(){
        opt1.setBackgroundResource(R.drawable.btn_bgs);
        opt2.setBackgroundResource(R.drawable.btn_bgs);
        opt3.setBackgroundResource(R.drawable.btn_bgs);
        opt4.setBackgroundResource(R.drawable.btn_bgs);
        opt1.setEnabled(true);
        opt2.setEnabled(true);
        opt3.setEnabled(true);
        opt4.setEnabled(true);
        correct_ans.setVisibility(View.VISIBLE);
        correct_ans.setText("");
    }
    void disable_view(){
        opt1.setEnabled(false);
        opt2.setEnabled(false);
        opt3.setEnabled(false);
        opt4.setEnabled(false);

    }


    /**
     * Fetches the question list once. It shows a progress dialog and empties the list first, then
     * does a blocking HTTP GET and the JSON parsing in the background. Last, on the main thread,
     * it dismisses the dialog and shows question 0 or keeps the quiz hidden.
     */
    private class GetData extends AsyncTask<String, String, String> {

        String title = "",jsonData="";
        Response responses = null;
        Config config = new Config();
        AlertDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = config.setProgressDialog(EconomicQuestion.this);
            list.clear();

        }

        @Override
        protected String doInBackground(String... strings) {

            Log.d("api_is",strings[0]);

            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .build();
                Request request = new Request.Builder()
                        .url(strings[0])
                        .build();
                // execute() blocks until the response arrives or one of the 60 second timeouts is
                // reached; that is acceptable here because doInBackground runs off the main
                // thread.
                responses = client.newCall(request).execute();
                jsonData = responses.body().string();

                // Expects an object whose "data" array holds objects with question, ans and opta
                // to optd; a missing key throws JSONException and ends the loop, and the questions
                // added so far are kept.
                JSONObject jSONObject = new JSONObject(jsonData);
                JSONArray jsonarray = jSONObject.getJSONArray("data");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String question = jsonobject.getString("question");
                    String ans = jsonobject.getString("ans");
                    String opt1 = jsonobject.getString("opta");
                    String opt2 = jsonobject.getString("optb");
                    String opt3 = jsonobject.getString("optc");
                    String opt4 = jsonobject.getString("optd");

                    // Each question starts with a status of 0 and no selected answer.
                    EconomicQuestionSample l = new EconomicQuestionSample(question,ans,opt1,opt2,opt3,opt4,0,"");
                    list.add(l);
                }
                Log.d("idoms jsonData", jsonData);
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
            // An empty list, as after a failed fetch, keeps the quiz hidden with no message shown.
            if(list.size()>0){
                setup_data(0);
                llts.setVisibility(View.VISIBLE);
            }else{
                llts.setVisibility(View.GONE);
            }


        }
    }


    /**
     * One question: its text, the letter of the right answer, the four option texts and the letter
     * the user picked.
     */
    public class EconomicQuestionSample {
        String question,ans,opt1,opt2,opt3,opt4,selected_ans;
        int sts;

        public String getQuestion() {
            return question;
        }

        public String getAns() {
            return ans;
        }

        public String getOpt1() {
            return opt1;
        }

        public String getOpt2() {
            return opt2;
        }

        public String getOpt3() {
            return opt3;
        }

        public String getOpt4() {
            return opt4;
        }

        public String getSelected_ans() {
            return selected_ans;
        }

        /**
         * Called by doClick with the letter of the button that was pressed.
         */
        public void setSelected_ans(String selected_ans) {
            this.selected_ans = selected_ans;
        }

        public EconomicQuestionSample(String question, String ans, String opt1, String opt2, String opt3, String opt4, int sts, String selected_ans) {
            this.question = question;
            this.ans = ans;
            this.opt1 = opt1;
            this.opt2 = opt2;
            this.opt3 = opt3;
            this.opt4 = opt4;
            this.sts = sts;
            this.selected_ans = selected_ans;
        }
    }


}
