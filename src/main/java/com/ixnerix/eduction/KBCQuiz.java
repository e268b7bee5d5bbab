package com.ixnerix.eduction;

import android.os.Bundle;

/**
 * The EconomicQuestion quiz over the kbc_quiz endpoint.
 */
public class KBCQuiz extends EconomicQuestion {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        endpoint = "kbc_quiz";
        super.onCreate(savedInstanceState);
        setTitle("KBC Quiz");
    }
}
