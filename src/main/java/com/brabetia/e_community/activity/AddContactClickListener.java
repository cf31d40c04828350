/*
 * Dialog button handler that closes the dialog and opens AddContactActivity. The new screen is
 * prefilled with the name and phone of the local contact at the stored position in the owner's
 * activity list.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AddContactClickListener implements DialogInterface.OnClickListener {
    final ContactActionListener owner;
    private final int position;

    AddContactClickListener(ContactActionListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(owner.activity, AddContactActivity.class);
        intent.putExtra("title", "新增联系人");
        // The phone comes from str2 and the name from str1. The stored position must still index
        // localContacts when the button is pressed, or get throws.
        intent.putExtra("phone", owner.activity.localContacts.get(position).getStr2());
        intent.putExtra("name", owner.activity.localContacts.get(position).getStr1());
        intent.putExtra("pid", "");
        owner.activity.startActivity(intent);
    }
}
