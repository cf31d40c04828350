/*
 * Caps the nickname field at 11 characters while ChangeInfoeActivity is editing a nickname. Other
 * edit types are left unlimited.
 */
package com.brabetia.e_community.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class NicknameLengthWatcher implements TextWatcher {
    final ChangeInfoeActivity activity;

    NicknameLengthWatcher(ChangeInfoeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // For example, pasting 15 characters keeps the first 11. setText re-enters this method,
        // which then sees length 11 and stops, so the toast shows once.
        if (this.activity.type.equals("nickname") && this.activity.infoEdit.getText().length() > 11) {
            this.activity.infoEdit.setText(this.activity.infoEdit.getText().subSequence(0, 11));
            Toast.makeText(this.activity, "昵称的最大长度为11个字符", Toast.LENGTH_LONG).show();
        }
    }
}
