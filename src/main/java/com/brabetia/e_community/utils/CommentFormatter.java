/*
 * Renders sub-comments into a LinearLayout. populateComments makes one clickable TextView per
 * comment. buildCommentText lays out the author, an optional reply target and the content, and
 * buildSpannable joins those pieces, tinting every other one.
 */
package com.brabetia.e_community.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetia.e_community.jsonbean.Seller_Comment;

import java.util.ArrayList;
import java.util.Iterator;

public class CommentFormatter {
	public static Spannable buildCommentText(Seller_Comment.Comment.Sub_Comment comment) {
		ArrayList<String> strings = new ArrayList<String>();
		strings.add(comment.getRegname());

		// A blank or whitespace-only other_name marks a direct comment, so the reply word and
		// target name are left out.
		if (!comment.getOther_name().trim().equals("")) {
			strings.add("回复");
			strings.add(comment.getOther_name());
		}
		strings.add(":" + comment.getContent());
		return buildSpannable(strings);
	}

	/**
	 * Each non-null piece gets a trailing space. Tinting alternates starting with the first
	 * non-null piece, and null entries are skipped without flipping the alternation. Example:
	 * [author, 回复, target, ":hi"] tints author and target with 0x40000000, while the other two
	 * keep the TextView's own color.
	 */
	public static Spannable buildSpannable(ArrayList<String> strings) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		boolean makeBackgroundGray = true;

		for (int i = 0; i < strings.size(); i++) {
			if (strings.get(i) == null)
				continue;
			SpannableString str = new SpannableString(strings.get(i) + " ");

			if (makeBackgroundGray) {
				ForegroundColorSpan span = new ForegroundColorSpan(0x40000000);
				str.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				makeBackgroundGray = false;
			} else {
				makeBackgroundGray = true;
			}
			builder.append(str);
		}
		return builder;
	}

	public static void populateComments(LinearLayout layout, ArrayList<Seller_Comment.Comment.Sub_Comment> comments, int groupPosition,
			int childPosition, StatusCallback listener) {
		Context context = layout.getContext();
		// With an empty list the layout is only hidden; its previous children are left in place,
		// since removeAllViews runs only in the non-empty branch.
		if (comments.size() > 0) {
			layout.removeAllViews();
			layout.setVisibility(View.VISIBLE);
		} else {
			layout.setVisibility(View.GONE);
		}

		for (Iterator<Seller_Comment.Comment.Sub_Comment> iterator = comments.iterator(); iterator.hasNext();) {
			Seller_Comment.Comment.Sub_Comment comment = iterator.next();
			TextView item = new TextView(context);
			// Each listener captures this comment and the row positions, so a tap reports the
			// comment rendered in that TextView.
			item.setOnClickListener(new CommentClickListener(listener, groupPosition, childPosition, comment));

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			item.setPadding(0, 5, 0, 0);
			item.setLayoutParams(params);
			item.setTextColor(0x90000000);
			item.setText(buildCommentText(comment));
			layout.addView(item);
		}
	}
}
