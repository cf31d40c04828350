/*
 * Applies a sub-type choice under the selected main type. It sets the filter button label, resets
 * to page 1 and reloads the sellers.
 */
package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.jsonbean.Seller_TypeBean;

class SellersClassSubTypeClickListener implements AdapterView.OnItemClickListener{

	final SellersClass sellersClass;
	SellersClassSubTypeClickListener(SellersClass sellersClass){
		super();
		this.sellersClass = sellersClass;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		sellersClass.selectedSubType = position;
		sellersClass.sellerType = AppState.sellerTypes.get(sellersClass.selectedIndex).getSeller_type();
		sellersClass.page = 1;
		// Position 0 comes before the sub-types: subType becomes -1 and the label shows the main
		// type name. Later positions map to sub-type index position-1, e.g. position 2 picks the
		// second sub-type.
		if (position>0){
			Seller_TypeBean.Seller_type_item.Seller_Sub_type sellerSubType = AppState.sellerTypes.get(sellersClass.selectedIndex).getSub_type().get(position-1);
			sellersClass.subType = sellerSubType.getSub_type_id();
			sellersClass.btn1Text.setText(sellerSubType.getSub_type_name());
		}else {
			sellersClass.subType  = -1;
			sellersClass.btn1Text.setText(AppState.sellerTypes.get(sellersClass.selectedIndex).getSeller_type_name());
		}
		sellersClass.loadNextPage();
		sellersClass.showFilter(-1);
	}

}
