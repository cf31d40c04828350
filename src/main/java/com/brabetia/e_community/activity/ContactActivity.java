/*
 * Shows two lists: a paged phone book fetched through PhoneBookPresenter, and a paged list of
 * contacts that the same presenter reads on the device. Network replies come back through
 * onSuccess and onError, which use the type code to tell a page load from a delete. Device pages
 * are read directly in loadLocalContacts. The static needRefresh flag links onActivityResult to
 * onResume: a successful add sets it, and onResume reloads and resets it. Each adapter is built
 * with its first page and is only notified after that.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.PhoneBookPresenter;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录
 */
public class ContactActivity extends BaseActivity implements ResultCallback<List<HelperPoSort>>{
	 /**
     * 为1时表示需要从网络重新刷新数据
     */
    public static int needRefresh = 0;
    
	private ListView contactListView;
	ListView localContactListView;
	
	/**
	 * contacts is handed to ContactAdapter by reference, so appending or removing here and then
	 * calling notifyDataSetChanged refreshes the phone-book list; localContacts plays the same
	 * role for the device list.
	 */
	List<HelperPoSort> contacts;
	List<HelperPoSort> localContacts;
	
	private ContactAdapter contactAdapter;
	
	ContactAdapter localAdapter;
	
	PhoneBookPresenter contactLoader;
	/**
	 * page is the phone-book page put into each request; onError moves it back by one when a load
	 * fails with code 808.
	 */
	int page = 1;
	boolean loadingMore = false;
	boolean loading = false;
	/**
	 * Index of the row to drop when a delete reply arrives; -1 means no row is marked, and
	 * onSuccess sets it back to -1 after removing the row.
	 */
	int deletePosition = -1;
	/**
	 * Page passed to readContacts; an empty result above page 1 moves it back, e.g. an empty page
	 * 3 leaves localPage at 2.
	 */
	int localPage = 1;
	/**
	 * initViews must run before loadPhoneBookPage and loadLocalContacts, because it creates
	 * contactLoader and both lists that they use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_contact);
		setMenuButtonInvisible(true);
		needRefresh = 0;
		setTitleText("通讯录");
		initViews();
		loadPhoneBookPage();
		
		loadLocalContacts();
	}
	
	
	final void loadLocalContacts(){
		// The flag defaults to true, so the first visit shows the question instead of reading
		// contacts. It is stored as false before the dialog appears, so the question comes only
		// once whichever button is pressed.
		if(preferences.getBoolean("READ_SIM_CONTACE", true)){
			
			preferences.edit().putBoolean("READ_SIM_CONTACE", false).commit();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("为了您的拨号方便，是否显示sim卡联系人");
			builder.setTitle("提示");
			
			builder.setPositiveButton("确定", new LoadMoreContactsListener(this));
			builder.setNegativeButton("取消", new DismissDialogListener(this));
			builder.create().show();
		}else{
			// readContacts returns the page directly rather than through onSuccess. An empty first
			// page only leaves the list empty, with no message.
			List<HelperPoSort> temp = contactLoader.readContacts(this,this.localPage);
			if(temp.size() <= 0){
				if(this.localPage > 1){
					this.localPage --;
					Toast.makeText(this, "没有更多数据", Toast.LENGTH_LONG).show();
				}
			}
			
			localContacts.addAll(temp);
			
			// The adapter is built on the first call and reused afterwards, since it already holds
			// localContacts.
			if(localAdapter == null){
				localAdapter = new ContactAdapter(localContacts);
				localContactListView.setAdapter(localAdapter);
			}else{
				localAdapter.notifyDataSetChanged();
			}
		}
		// Reset on both branches, including when only the dialog was shown.
		loading = false;
	}
	@Override
	protected void onResume() {
		/*
		 * 判断网络中通讯录数据是否需要刷新
		 */
		if (ContactActivity.needRefresh==1) {
			// Page results are appended in onSuccess, so the list is cleared first to avoid
			// duplicate rows.
			contacts.clear();
			loadPhoneBookPage();
			needRefresh=0;
		}
		
		super.onResume();
	}
	
	
	
	
	/**
	 * Requests the current page. The user type falls back to "1" when unset. The reply arrives in
	 * onSuccess or onError.
	 */
	final void loadPhoneBookPage() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_type", preferences.getString("E_COMMUNITY_USER_TYPE","1"));
		map.put("page", page + "");
		contactLoader.loadPhoneBook(map);
		
	}
	
	private void initViews() {
		contactLoader= new PhoneBookPresenter(this);
		contactLoader.setListener(this);
		contacts = new ArrayList<HelperPoSort>();
		
		localContacts = new ArrayList<HelperPoSort>();
		
		contactListView = (ListView) findViewById(R.id.contact_ls);
		localContactListView = (ListView) findViewById(R.id.local_contact_ls);
		
		contactListView.setOnItemLongClickListener(new ContactItemLongClickListener(this));
		contactListView.setOnItemClickListener(new ContactItemClickListener(this));
		localContactListView.setOnItemClickListener(new ContactActionListener(this));
		
		
		contactListView.setOnScrollListener(new ContactScrollListener(this));
		localContactListView.setOnScrollListener(new ContactPagingScrollListener(this));
		
	}
	

	
	@Override
	public void btnClick(View v) {
		super.btnClick(v);
		switch (v.getId()) {
		
		case R.id.btn_add:{
			Intent intent = new Intent(ContactActivity.this,AddContactActivity.class);
			intent.putExtra("title", "新增联系人");
			intent.putExtra("phone", "");
			intent.putExtra("name", "");
			intent.putExtra("pid", "");
			startActivityForResult(intent, 100);
			break;}
		default:
			break;
		}
	}
	@Override
	public void onSuccess(
			List<HelperPoSort> data, int type,String message) {
		
		// The presenter's type code tells a page load from a delete reply; replies of any other
		// type are ignored.
		if(type == PhoneBookPresenter.TYPE_PHONE_BOOK){
			loadingMore = false;
			contacts.addAll(data);
			
			if(contactAdapter == null){
				contactAdapter = new ContactAdapter(contacts);
				contactListView.setAdapter(contactAdapter);
			}else{
				contactAdapter.notifyDataSetChanged();
			}
		}else if (type == PhoneBookPresenter.TYPE_PHONE_DELETE) {
			Toast.makeText(this, "delete_id12" + deletePosition, Toast.LENGTH_LONG).show();
			if(deletePosition != -1){
				// Removes by index, so deletePosition has to still match the row that was marked
				// when the delete was requested.
				contacts.remove(deletePosition);
				deletePosition = -1;
				contactAdapter.notifyDataSetChanged();
			}
			
		}
		
		
	}
	
	@Override
	public void onError(String message, int type, String code) {
		
		if(type == PhoneBookPresenter.TYPE_PHONE_BOOK){
			loadingMore = false;
			if(code.equals("808")){
				page--;
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 100 with result code 200 triggers a reload, which onResume runs after
		// clearing the list, so that the page is not appended a second time.
		if(requestCode == 100 && resultCode == 200){
			needRefresh = 1;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	class ContactViewHolder{
		TextView nameView;
	}
	
	class ContactAdapter extends BaseAdapter{
		List<HelperPoSort> contacts;
		public ContactAdapter(List<HelperPoSort> contacts) {
			this.contacts = contacts;
		}

		@Override
		public int getCount() {
			return contacts.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position rather than the contact, so callers have to index the
			// list themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContactViewHolder contactViewHolder;
			// A new row view is inflated only when no recycled one is offered; the holder kept in
			// its tag avoids repeated findViewById calls.
			if(convertView == null){
				contactViewHolder = new ContactViewHolder();
				convertView = LayoutInflater.from(ContactActivity.this).inflate(R.layout.lv_contact_item, null);
				contactViewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(contactViewHolder);
			}else{
				contactViewHolder = (ContactViewHolder) convertView.getTag();
			}
			HelperPoSort contact = contacts.get(position);
			contactViewHolder.nameView.setText(contact.getStr1());
			return convertView;
		}
		
	}
	
	
}
