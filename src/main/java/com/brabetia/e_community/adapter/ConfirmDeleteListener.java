/*
 * Opens a confirmation dialog for removing the listing at one row of a SecondInfoAdapter. The
 * positive button hands the row position to DeleteConfirmListener, which sends the request; the
 * negative button's CancelDialogListener only dismisses.
 */
package com.brabetia.e_community.adapter;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final SecondInfoAdapter owner;
    private final int position;

    ConfirmDeleteListener(SecondInfoAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context);
        builder.setMessage("确定下架该信息？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DeleteConfirmListener(this, this.position));
        builder.setNegativeButton("取消", new CancelDialogListener(this));
        builder.create().show();
    }
}
