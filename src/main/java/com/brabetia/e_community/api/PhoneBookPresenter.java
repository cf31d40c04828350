/*
 * Issues phone book and calling requests to Call paths under ApiUrls.baseUrl(), and reads device
 * contacts page by page. Each request method posts with one of the TYPE_ constants. onSuccess uses
 * that type to pick a JsonResponseCallback, which reaches back into this presenter's context and
 * listener fields. onStart shows a loading dialog and onFinish dismisses it. readContacts queries
 * the local contacts provider and does not use the network path.
 */
package com.brabetia.e_community.api;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

public class PhoneBookPresenter
        implements RequestCallback {
    /**
     * These request tags are passed to HttpRequestUtil and switched on in onSuccess. The values
     * must stay distinct, or a reply would reach the wrong callback.
     */
    public static final int TYPE_PHONE_ADD = 1;
    public static final int TYPE_PHONE_UPDATE = 2;
    public static final int TYPE_PHONE_BOOK = 3;
    public static final int TYPE_PHONE_DELETE = 4;
    public static final int TYPE_MAKE_CALL = 5;
    public static final int TYPE_PHONE_LIST = 6;
    public static final int TYPE_PHONE_SIGN = 7;
    public static final int TYPE_PHONE_TOP_UP = 8;
    /**
     * The number of contacts per page in readContacts. It is static, so changing it affects every
     * presenter.
     */
    public static int pageSize = 20;
    /**
     * The row count from the last contacts query that succeeded, shared by all instances. While it
     * is -1, the page check in readContacts fails for every page from 1 up.
     */
    public static int contactCount = -1;
    /**
     * Used for toasts, the loading dialog and the exit broadcast, both here and in the callbacks.
     */
    Context context;
    /**
     * Must be set before any reply that a callback passes on arrives, because it is never
     * null-checked.
     */
    ResultCallback<List<HelperPoSort>> listener;

    public PhoneBookPresenter(Context context) {
        this.context = context;
    }

    public ResultCallback<List<HelperPoSort>> getListener() {
        return listener;
    }

    public void setListener(
            ResultCallback<List<HelperPoSort>> listener) {
        this.listener = listener;
    }

    /**
     * The reply is handled by PhoneBookAddCallback.
     */
    public void addPhone(String user_type, String name, String phone) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_type", user_type);
        param.put("name", name);
        param.put("phone", phone);
        String url = ApiUrls.baseUrl() + "Call/phoneadd";
        HttpRequestUtil.postWithLocation(url, param,
                this, TYPE_PHONE_ADD, 8000);
    }

    /**
     * The caller builds the whole parameter map, and PhoneBookCallback parses the reply. Delete,
     * call, list, sign and top-up below follow the same pattern, each with its own callback.
     */
    public void loadPhoneBook(Map<String, String> param) {
        String url = ApiUrls.baseUrl() + "Call/phone_book";
        HttpRequestUtil.postWithLocation(url, param, this,
                TYPE_PHONE_BOOK, 12000);
    }

    public void placeholderAdd(String first, String second, String third) {

    }

    public void deletePhone(Map<String, String> param) {
        String url = ApiUrls.baseUrl() + "Call/phonedelete";

        HttpRequestUtil.postWithLocation(url, param, this, TYPE_PHONE_DELETE,
                12000);
    }

    public void makeCall(Map<String, String> param) {
        String url = ApiUrls.baseUrl() + "Call/makecall";
        HttpRequestUtil.postWithLocation(url, param, this, TYPE_MAKE_CALL,
                12000);
    }

    public void listPhones(Map<String, String> param) {
        String url = ApiUrls.baseUrl() + "Call/phonelist";
        HttpRequestUtil.postWithLocation(url, param, this,
                TYPE_PHONE_LIST, 12000);
    }

    public void signPhone(Map<String, String> param) {
        String url = ApiUrls.baseUrl() + "Call/phonesign";

        HttpRequestUtil.postWithLocation(url, param,
                this, TYPE_PHONE_SIGN, 12000);
    }

    public void topUpPhone(Map<String, String> param) {
        String url = ApiUrls.baseUrl() + "Call/phone_topup";
        HttpRequestUtil.postWithLocation(url, param, this,
                TYPE_PHONE_TOP_UP, 12000);
    }

    /**
     * The reply is handled by PhoneBookUpdateCallback.
     */
    public void updatePhone(String user_type, String name, String phone,
                            String pid) {
        Map<String, String> param = new HashMap<String, String>();

        param.put("user_type", user_type);
        param.put("name", name);
        param.put("phone", phone);
        param.put("pid", pid);
        String url = ApiUrls.baseUrl() + "Call/phoneupdate";
        HttpRequestUtil.postWithLocation(url, param,
                this, TYPE_PHONE_UPDATE, 8000);
    }


    /**
     * Returns the phone numbers of the contacts on a 1-based page, one entry per number. A page of
     * pageSize contacts can therefore give more or fewer entries than pageSize. For example, page
     * 3 with pageSize 20 covers rows 40 to 59, and a contact there with two numbers adds two
     * entries with the same name.
     */
    public ArrayList<HelperPoSort> readContacts(Context context, int page) {
        ArrayList<HelperPoSort> list = new ArrayList<HelperPoSort>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor_phone = null;
        try {
            cursor_phone = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                    null,
                    null,
                    null,
                    null);
            // If the query throws or returns null, the exception is swallowed and the cursor stays
            // null, so an empty list is returned and contactCount keeps its earlier value.
            contactCount = cursor_phone.getCount();
        } catch (Exception e) {
        }
        if (cursor_phone != null) {

            // Pages past the end return an empty list. With 45 contacts, pages 1 to 3 are read,
            // but page 4 stops here because 60 is not below 45.
            if ((page - 1) * pageSize < contactCount) {

                // one row before the page start, so that moveToNext() lands on its first contact
                cursor_phone.moveToPosition((page - 1) * pageSize - 1);
                int c = 0;
                while (cursor_phone.moveToNext()) {
                    // The counter caps the page at pageSize contacts, not at pageSize numbers.
                    if (c >= pageSize) {
                        break;
                    }
                    c++;

                    String name;
                    Cursor cursor_tmp;
                    try {
                        name = cursor_phone.getString(
                                cursor_phone.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String contractId = cursor_phone.getString(cursor_phone.getColumnIndex(""));
                        cursor_tmp = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contractId,
                                null,
                                null);
                    } catch (Exception e) {
                        // An error while reading a contact ends the page early but keeps the
                        // entries gathered so far.
                        break;
                    }
                    //之后便可以根据此contact_id访问电话表获取联系人电话
                    if (cursor_tmp != null) {
                        while (cursor_tmp.moveToNext()) {
                            //获取电话号码
                            String number = cursor_tmp.getString(
                                    cursor_tmp.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            HelperPoSort hps = new HelperPoSort();
                            hps.setStr1(name);
                            hps.setStr2(number);
                            list.add(hps);
                        }
                    }
                }
            }
            cursor_phone.close();
        }

        return list;
    }


    /**
     * Clears any loading dialog already showing before it shows one for this request.
     */
    @Override
    public void onStart(int type) {
        LoadingDialog.dismiss();
        LoadingDialog.showLoading(context, true, true);

    }


    /**
     * A transport failure only shows a toast, and the listener is not told, whatever the type.
     */
    @Override
    public void onFailure(int type, int statusCode, Header[] headers,
                               Throwable throwable) {
        Toast.makeText(context,
                "", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(int type, String value) {
        // Each reply gets a new callback instance. Unknown types are ignored.
        switch (type) {
            case TYPE_PHONE_ADD:
                ResponseDispatcher.dispatch(value, new PhoneBookAddCallback(this));
                break;
            case TYPE_PHONE_UPDATE:
                ResponseDispatcher.dispatch(value, new PhoneBookUpdateCallback(this));
                break;
            case TYPE_PHONE_BOOK:
                ResponseDispatcher.dispatch(value, new PhoneBookCallback(this));
                break;
            case TYPE_PHONE_DELETE:
                ResponseDispatcher.dispatch(value, new PhoneDeleteCallback(this));
                break;
            case TYPE_MAKE_CALL:
                ResponseDispatcher.dispatch(value, new MakeCallCallback(this));
                break;
            case TYPE_PHONE_LIST:
                ResponseDispatcher.dispatch(value, new PhoneListCallback(this));
                break;
            case TYPE_PHONE_SIGN:
                ResponseDispatcher.dispatch(value, new PhoneSignCallback(this));
                break;
            case TYPE_PHONE_TOP_UP:
                ResponseDispatcher.dispatch(value, new PhoneTopUpCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(int type) {
        LoadingDialog.dismiss();

    }

}
