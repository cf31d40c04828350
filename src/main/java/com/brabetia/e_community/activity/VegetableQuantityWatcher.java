package com.brabetia.e_community.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that caps the quantity field of VegetableDetailActivity at 1000; only
 * onTextChanged does any work.
 */
class VegetableQuantityWatcher implements TextWatcher
{

	final VegetableDetailActivity activity;

	VegetableQuantityWatcher(VegetableDetailActivity vegetableDetailActivity)
	{
		activity = vegetableDetailActivity;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		String text = activity.quantityEdit.getText().toString();
		// Empty text is skipped, so parseInt never sees "". Writing "1000" back fires
		// onTextChanged again, but 1000 is not above 1000, so the loop ends there.
		if(text.length() > 0 && Integer.parseInt(text) > 1000)
		{
			activity.showToast("一次最多选择1000份");
			activity.quantityEdit.setText("1000");
		}
	}
}
