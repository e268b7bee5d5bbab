/*
 * A full-screen start screen whose single button opens one of five activities, chosen by the
 * "type" string extra, and then finishes itself.
 */
package com.ixnerix.eduction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class StartActivityActivitys extends AppCompatActivity {
/**
 * Set in onCreate from the "type" string extra, which the starting Intent has to supply.
 */
String type ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_activitys);
        getSupportActionBar().hide();
        type = getIntent().getExtras().getString("type");
        Button nxt_btn = findViewById(R.id.submit_next);
        nxt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching ignores case, so "readings" also opens Readings. The checks are
                // separate ifs, but at most one can match. A type that matches none starts
                // nothing, but finish() still runs.
                if(type.equalsIgnoreCase("KBC Quiz"))
                {
                    Intent nt = new Intent(StartActivityActivitys.this,KBCQuiz.class);
                    startActivity(nt);
                }
                if(type.equalsIgnoreCase("Topics"))
                {
                    Intent nt = new Intent(StartActivityActivitys.this,Topics.class);
                    startActivity(nt);
                }
                if(type.equalsIgnoreCase("Economic Question"))
                {
                    Intent nt = new Intent(StartActivityActivitys.this,EconomicQuestion.class);
                    startActivity(nt);
                }
                if(type.equalsIgnoreCase("Question Answers"))
                {
                    Intent nt = new Intent(StartActivityActivitys.this,QuestionAnswers.class);
                    startActivity(nt);
                }
                if(type.equalsIgnoreCase("Readings"))
                {
                    Intent nt = new Intent(StartActivityActivitys.this,Readings.class);
                    startActivity(nt);
                }
                // Runs on every click, so this screen is removed from the back stack whether or
                // not an activity was started.
                finish();
            }
        });

    }
}
