/*
 * Validates the confirm-password field on each edit. It is valid only when its trimmed text has at
 * least 6 characters and equals the trimmed new password; that sets confirmValid and shows the
 * third tick, and otherwise both are cleared. The submit button is refreshed every time.
 */
package com.brabetia.e_community.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordMatchWatcher implements TextWatcher {
    final ChangePwdActivity activity;

    PasswordMatchWatcher(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // For example, "abc123 " against "abc123" passes, since both trim to the same 6
        // characters, while "abc12" fails on length before any comparison.
        if (this.activity.confirmPwdEdit.getText().toString().trim().length() >= 6) {
            if (this.activity.confirmPwdEdit.getText().toString().trim().equals(this.activity.newPwdEdit.getText().toString().trim())) {
                this.activity.clasp3Image.setVisibility(View.VISIBLE);
                this.activity.confirmValid = true;
            } else {
                this.activity.clasp3Image.setVisibility(View.INVISIBLE);
                this.activity.confirmValid = false;
            }
        } else {
            this.activity.clasp3Image.setVisibility(View.INVISIBLE);
            this.activity.confirmValid = false;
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
