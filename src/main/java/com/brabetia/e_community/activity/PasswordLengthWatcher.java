package com.brabetia.e_community.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordLengthWatcher implements TextWatcher {
    final ChangePwdActivity activity;

    PasswordLengthWatcher(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // The old password is valid at 6 or more characters after trimming, e.g. " 12345 " trims
        // to 5 and fails. INVISIBLE hides the image but keeps its space.
        if (this.activity.oldPwdEdit.getText().toString().trim().length() >= 6) {
            this.activity.clasp1Image.setVisibility(View.VISIBLE);
            this.activity.oldValid = true;
        } else {
            this.activity.oldValid = false;
            this.activity.clasp1Image.setVisibility(View.INVISIBLE);
        }
        this.activity.updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }
}
