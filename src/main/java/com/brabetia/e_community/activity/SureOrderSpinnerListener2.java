package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AdapterView;

class SureOrderSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    final SureOrderActivityNew activity;

    SureOrderSpinnerListener2(SureOrderActivityNew sureOrderActivityNew){
        activity = sureOrderActivityNew;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
        activity.sendTimeIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
    }
}
