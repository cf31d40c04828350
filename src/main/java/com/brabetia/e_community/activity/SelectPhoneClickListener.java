/*
 * Dialog button handler that dismisses the dialog and asks the activity's contactLoader to place a
 * call request carrying the saved mid and the chosen contact's phone.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class SelectPhoneClickListener implements DialogInterface.OnClickListener {
    final ContactActionListener owner;
    private final int position;

    SelectPhoneClickListener(ContactActionListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Map params = new HashMap();
        // A missing E_COMMUNITY_MID preference sends an empty mid.
        params.put("mid", owner.activity.preferences.getString("E_COMMUNITY_MID", ""));
        // The string concatenation turns a null phone into the text "null".
        params.put("phone", "" + owner.activity.localContacts.get(position).getStr2());
        owner.activity.contactLoader.makeCall(params);
    }
}
