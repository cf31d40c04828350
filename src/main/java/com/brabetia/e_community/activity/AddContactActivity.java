/*
 * Screen for adding or editing a phone-book contact. It reads the title, name, phone and pid
 * extras from the launching intent and pre-fills the two inputs. When the top-right menu button is
 * tapped, it checks that both fields are non-empty and calls the presenter's add or update method.
 * The presenter answers through onSuccess. A message of "2" flags ContactActivity for a refresh,
 * sets result code 200 and closes the screen.
 */
package com.brabetia.e_community.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.PhoneBookPresenter;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;

import java.util.List;

public class AddContactActivity  extends BaseActivity implements ResultCallback<List<HelperPoSort>>{
	private EditText nameInput;
	private EditText phoneInput;
	
	private PhoneBookPresenter contactManager;
	private String pageTitle;
	private String contactName;
	private String contactPhone;
	private String contactId;
    
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_add_contact);
		getMenuButton().setImageResource(R.drawable.select_confirm);
		initTitle();	
	}
	
	private void initTitle(){
		contactManager = new PhoneBookPresenter(this);
		contactManager.setListener(this);
		// The extras must carry "title", because btnClick compares pageTitle to pick the add or
		// update path.
		Bundle bd = this.getIntent().getExtras();
		pageTitle = bd.getString("title");
		setTitleText(pageTitle);
		contactName=bd.getString("name");
		contactPhone=bd.getString("phone");
		contactId=bd.getString("pid");
		nameInput=(EditText)findViewById(R.id.name_et);
		nameInput.setText(contactName);
		phoneInput=(EditText)findViewById(R.id.phone_et);
		phoneInput.setText(contactPhone);
	}
	
	@Override
	public void btnClick(View v){
		super.btnClick(v);
		switch (v.getId()) {
		case R.id.base_mune:
			// Only empty input is rejected; a name or phone made only of spaces passes this check.
			if(nameInput.getText().toString().length()<1)
				Toast.makeText(this, "姓名不能为空", Toast.LENGTH_LONG).show();
			else if(phoneInput.getText().toString().length()<1)
				Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_LONG).show();
			else{
				// The stored E_COMMUNITY_USER_TYPE value is sent as user_type, and "1" is used
				// when it is unset.
				String userType=preferences.getString("E_COMMUNITY_USER_TYPE", "1");
				// The title doubles as the mode switch: the add-contact title calls addPhone, and
				// any other title updates the record named by the pid extra.
				if(pageTitle.equals("新增联系人")){
					contactManager.addPhone(userType, nameInput.getText().toString(), phoneInput.getText().toString());
				}else{
					contactManager.updatePhone(userType, nameInput.getText().toString(),
							phoneInput.getText().toString(), contactId);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onSuccess(List<HelperPoSort> object, int status, String message) {
		// Only message "2" counts as success; any other message leaves the screen open and shows
		// nothing.
		if(message.equals("2")){
			// Sets the static needRefresh flag on ContactActivity before this screen finishes.
			ContactActivity.needRefresh=1;
			setResult(200);
			finish();
		}
	}
	
	@Override
	public void onError(String msg, int status, String message) {
	}	
	
}
