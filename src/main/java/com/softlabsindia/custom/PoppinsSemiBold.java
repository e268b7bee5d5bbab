/*
 * A TextView that draws its text in the Poppins SemiBold font, for use in layout XML.
 */
package com.softlabsindia.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in the font at assets/fonts/Poppins-SemiBold.ttf.
 */
public class PoppinsSemiBold extends AppCompatTextView {

    /**
     * The only constructor takes an AttributeSet, the one that layout inflation calls.
     */
    public PoppinsSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is loaded from assets on each construction, and createFromAsset throws if the
        // file is missing.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-SemiBold.ttf"));
    }
}
