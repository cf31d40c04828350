/*
 * Item click handler that opens MyContentDetailActivity for the tapped post, sliding in from the
 * right.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoList;

class MyContentItemClickListener implements AdapterView.OnItemClickListener {
    final MyContentActivity activity;

    MyContentItemClickListener(MyContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions are one ahead of posts, matching the +1 in MyContentScrollListener.
        // Position 1 opens posts.get(0), while position 0 would index -1 and throw.
        HelperPoList poList = activity.posts.get(position - 1);
        Intent intent = MyContentDetailActivity.createIntent(activity, poList.getId());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }
}
