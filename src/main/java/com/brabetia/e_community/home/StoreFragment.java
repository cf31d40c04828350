/*
 * Shows the top-level goods categories in a list, each row with an icon and its subcategory names.
 * Categories are read from the local database by LoadCategoriesTask; on resume, unless
 * AppState.isPending is set, a GoodsTypeLoader request runs first and StoreDataCallback reloads
 * the lists when it succeeds. allItems and subItems are shared with that background task and
 * guarded by the DbLock instance. onActivityCreated creates the loader and list view that onResume
 * and setupList depend on.
 */
package com.brabetia.e_community.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.MainFragmentActivity;
import com.brabetia.e_community.api.GoodsTypeLoader;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.Category;
import com.brabetia.e_community.bean.PriceComparator;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.database.DbLock;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.ImageUtils;
import com.brabetia.e_community.view.MyListView;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 菜场分类
 */
public class StoreFragment extends Fragment  implements MainFragmentActivity.PageLifecycle{
	
	/**
	 * Inflated once and reused on recreation; onDestroyView detaches it so it can be added to a
	 * new container.
	 */
	private View rootView = null;
    private MyListView listView;
    StoreAdapter adapter;
    GoodsTypeLoader dataManager;
    
    FragmentActivity activity;
    private FinalBitmap imageLoader;
    /**
     * Top-level categories, one row each; refilled by LoadCategoriesTask and emptied when the view
     * is destroyed.
     */
    List<Category> allItems = new ArrayList<Category>();
    /**
     * Subcategories, grouped by parent id on demand in selectCategory.
     */
    List<Category> subItems = new ArrayList<Category>();
    
    /**
     * Subcategories of the category last passed to selectCategory; rebuilt for every row drawn and
     * every click.
     */
    public ArrayList<Category> categoryItems;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.main_tab_fg_e_store_page2, null);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		//继续请求数据
		if (!AppState.isPending) {
			reloadData();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	private void reloadData() {
		// A loading dialog is shown before the request; the loader reports back through
		// StoreDataCallback.
		LoadingDialog.showLoading(activity, false, false);
		dataManager.requestGoodsTypes();
	}

	/**
	 * Lists are emptied so a recreated view starts blank until the next load, and the reused root
	 * view is detached from its old parent.
	 */
	@Override
	public void onDestroyView() {
		listView = null;
		allItems.clear();
		subItems.clear();
		((ViewGroup)rootView.getParent()).removeView(rootView);
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		activity = getActivity();
		//加载图片
		imageLoader = ImageUtils.getBitmapCache(activity);
		//加载布局
		listView = (MyListView)getView().findViewById(R.id.main_home_listview);
		dataManager = new GoodsTypeLoader(activity);
		ResultCallback<List<Category>> callback = new StoreDataCallback(StoreFragment.this);
		dataManager.setCallback(callback);
		//装载菜单项
		if (AppState.isPending) {
			loadData();
		}
		setupList();
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 初始化菜单列表
	 */
	public void setupList() {
		adapter = new StoreAdapter();
		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(false);
		//设置listview的点击监听
		listView.setOnItemClickListener(new StoreItemClickListener(StoreFragment.this));
	}
	
	public void loadData() {
    	LoadCategoriesTask task = new LoadCategoriesTask(this);
		task.execute(new String[0]);
	}
	
	/**
	 * Collects the subcategories whose parent id equals the id of allItems at position, then sorts
	 * them with PriceComparator; an empty allItems leaves categoryItems as it was.
	 */
	public void selectCategory(int position) {
		if(allItems.size() == 0 || position > allItems.size()){
			return;
		}
		//获取二级分类  判断是否是主目录
        categoryItems = new ArrayList<Category>();
		String id = allItems.get(position).getId();
		for (int i = 0; i < subItems.size(); i++) {
			if (subItems.get(i).getParentId().equals(id)) {
				categoryItems.add(subItems.get(i));
			}
		}
		
		Collections.sort(categoryItems, new PriceComparator());
	}
	
	@Override
	public void onPageShow() {
	}

	@Override
	public void onPageHide() {
		loadData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	class StoreAdapter extends BaseAdapter {

		/**
		 * 获取item的数量
		 */
		@Override
		public int getCount() {
			return allItems.size();
		}

		@Override
		public Object getItem(int i) {
			// Items are identified by position alone.
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Held while reading allItems and subItems so the background task cannot clear them
			// mid-draw.
			synchronized(DbLock.getInstance()){
			Category allItem = allItems.get(position);
			StoreViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.lv_vegetable_mune_item, null);
				holder = new StoreViewHolder();
				holder.titleView = (TextView)convertView.findViewById(R.id.main_mune);
				holder.subtitleView = (TextView)convertView.findViewById(R.id.second_mune);
				holder.iconView = (ImageView)convertView.findViewById(R.id.image_left);
				convertView.setTag(holder);
			}else{
				holder = (StoreViewHolder) convertView.getTag();
			}
			holder.titleView.setText(allItem.getName());
			//一级分类名称设置颜色
			if(!TextUtils.isEmpty(allItem.getColor())){
				holder.titleView.setTextColor(Color.parseColor(allItem.getColor()));
			}
			imageLoader.display(holder.iconView, ApiUrls.withSiteRoot(allItem.getImage()));
			// Recomputes categoryItems for this row before its subtitle is built from them.
			selectCategory(position);
			//拼接二级分类名称，每行两个，按前一个名称的长度补空格
			String string = "";
			int threadNo = 0;
			String threadName = "";
			for(Category c : categoryItems){
				String after ;
				String sub = c.getName();
				// For the second name of a pair, the first name's length times 4 is subtracted
				// from 24 to get the padding; a 2-character first name gives spacing 8 and 16
				// spaces, and names of 6 or more characters get none.
				if(threadNo%2 == 1){
					int spacing = threadName.length() * 4;
					after = threadName;
					for(int i=24;i>spacing;i--){
						string  += " ";
					}
					string += sub;
					string += "\n";
				}else{
					string += sub;
					after = sub;
				}
				threadNo += 1;
				threadName = after;
			}
			if(string.length() > 0){
				holder.subtitleView.setText(string);
			}else{
				// Rows without subcategories show a placeholder text instead of an empty subtitle.
				holder.subtitleView.setText("暂时没有子目录");
			}
			convertView.setBackgroundColor(getResources().getColor(R.color.white));
			return convertView;
			}
		}
	}
	
	class StoreViewHolder {
		TextView titleView;
		TextView subtitleView;
		ImageView iconView;
	}
}
