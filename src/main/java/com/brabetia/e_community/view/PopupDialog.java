package com.brabetia.e_community.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brabetia.e_community.R;

import java.util.List;

/**
 * 选择列表弹窗: a full-screen PopupWindow with a list in pop_layout. A tap on an item sends
 * what=200 with the position in arg1 to the handler; a tap above pop_layout closes it.
 */
public class PopupDialog extends PopupWindow {
	public View contentView;

	public PopupDialog(Activity activity, Handler handler, List<String> items) {
		super(activity);
		contentView = activity.getLayoutInflater().inflate(R.layout.change_life_hall_mune, null);
		ListView listView = (ListView) contentView.findViewById(R.id.life_hall_list);
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(new PopupItemClickListener(this, handler));
		contentView.setOnTouchListener(new PopupTouchListener(this));
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x80000000));
	}
}
