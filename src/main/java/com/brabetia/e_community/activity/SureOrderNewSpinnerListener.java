/*
 * Records the chosen spinner position on SureOrderActivityNew as sendTimeIndex, so the activity
 * reads the choice later as an index.
 */
package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AdapterView;

class SureOrderNewSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SureOrderActivityNew activity;

    SureOrderNewSpinnerListener(SureOrderActivityNew sureOrderActivityNew){
        activity = sureOrderActivityNew;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
        // A cleared selection leaves the last index in place.
        activity.sendTimeIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
    }
}
