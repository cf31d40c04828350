/*
 * Records the chosen delivery-time spinner position in sendTimeIndex, which SureOrderHandler uses
 * to pick the sendtime entry. When nothing is selected, the previous index stays.
 */
package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AdapterView;

class SureOrderSpinnerListener implements AdapterView.OnItemSelectedListener{
	
	final SureOrderActivity sureOrder;
	
	SureOrderSpinnerListener (SureOrderActivity sureOrder){
		super();
		this.sureOrder = sureOrder;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		sureOrder.sendTimeIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
