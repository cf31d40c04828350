/*
 * Re-checks the new-password field on each edit of the change-password form. It sets newValid and
 * the second tick by the 6-character trimmed minimum. When confirmValid holds, it compares the two
 * fields and clears both flags and ticks on a mismatch. The submit button is refreshed afterwards.
 */
package com.brabetia.e_community.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordConfirmWatcher implements TextWatcher {
    final ChangePwdActivity activity;

    PasswordConfirmWatcher(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        if (this.activity.newPwdEdit.getText().toString().trim().length() >= 6) {
            this.activity.clasp2Image.setVisibility(View.VISIBLE);
            this.activity.newValid = true;
            // A confirm field already at 6 or more characters counts as valid here, so the
            // comparison below runs even if the confirm field was filled first.
            if (this.activity.confirmPwdEdit.getText().toString().trim().length() >= 6) {
                this.activity.confirmValid = true;
            }
        } else {
            this.activity.clasp2Image.setVisibility(View.INVISIBLE);
            this.activity.newValid = false;
        }
        if (this.activity.confirmValid) {
            if (this.activity.confirmPwdEdit.getText().toString().trim().equals(this.activity.newPwdEdit.getText().toString().trim())) {
                this.activity.newValid = true;
                this.activity.clasp3Image.setVisibility(View.VISIBLE);
                this.activity.updateSubmitButton();
            } else {
                this.activity.confirmValid = false;
                this.activity.newValid = false;
                this.activity.clasp2Image.setVisibility(View.INVISIBLE);
                this.activity.clasp3Image.setVisibility(View.INVISIBLE);
            }
        }
        // This runs on every path, so after a match updateSubmitButton is called twice.
        this.activity.updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }
}
