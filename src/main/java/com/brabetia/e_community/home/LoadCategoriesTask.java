/*
 * Rebuilds StoreFragment's category lists from the local database on a background thread, then
 * refreshes the list on the UI thread. Entries with parent id "0" go to allItems and the rest to
 * subItems, skipping any already present, and allItems is then sorted with PriceComparator. The
 * work holds the DbLock instance, the same lock StoreAdapter.getView takes while reading these
 * lists.
 */
package com.brabetia.e_community.home;

import android.os.AsyncTask;

import com.brabetia.e_community.bean.Category;
import com.brabetia.e_community.bean.PriceComparator;
import com.brabetia.e_community.database.DbLock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LoadCategoriesTask extends AsyncTask {

	final StoreFragment fragment;
	
	LoadCategoriesTask(StoreFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fillLists((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		updateUi((String)result);
	}

	protected String fillLists(String... arg0) {
		// Existing lists are cleared in place rather than replaced, so the adapter keeps reading
		// the same instances.
		synchronized (DbLock.getInstance()) {
		if (fragment.allItems == null) {
			fragment.allItems = new ArrayList<Category>();
		}else{
			fragment.allItems.clear();
		}
		if (fragment.subItems == null) {
			fragment.subItems = new ArrayList<Category>();
		}else{
			fragment.subItems.clear();
		}
		List<Category> types = fragment.dataManager.getUniqueTypes();
		//当前从服务的本地数据库中查询数据
		if(types != null && types.size() > 0){
			for(Category c : types){
				// 一级分类
				if (c.getParentId().equals("0")) {
					if (!fragment.allItems.contains(c)) {
						fragment.allItems.add(c);
					}
				}else{
					// 对应分类的所有子分类
					if (!fragment.subItems.contains(c)) {
						fragment.subItems.add(c);
					}
				}
			}
			
			//根据分类按照升序(sort='从小到大')进行排序
			Collections.sort(fragment.allItems, new PriceComparator());
		}else{
			// Both branches return an empty string; updateUi does not use the value.
			return "";
		}
		return "";
		}
	}
	
	protected void updateUi(String result) {
		// The adapter exists once setupList has run; otherwise the list is set up here.
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.setupList();
		}
		if (fragment.allItems != null) {
			fragment.allItems.size();
		}
	}
	
}
