package com.ixnerix.eduction;

import android.os.Bundle;

/**
 * The EconomicQuestion quiz over the country_quiz endpoint.
 */
public class Country extends EconomicQuestion {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        endpoint = "country_quiz";
        super.onCreate(savedInstanceState);
        setTitle("Country");
    }
}
