/*
 * Caches friend-circle posts in SQLite: each post goes into the circle table with up to three
 * image names, and its replies go into circle_content, linked by title_id to the post id. Every
 * method synchronizes on the shared DbLock object and uses the helper held in
 * CommonUtils.serverConfig. Only initDatabase sets that helper, so initDatabase must run before
 * any other call. Reads rebuild each HelperPoList from its circle row and then query its replies.
 * Deletes remove one post together with its replies, or empty both tables.
 */
package com.brabetia.e_community.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.brabetia.e_community.bean.HelperPoList;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.config.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleDao {

	/**
	 * 插入好友信息
	 */
	public boolean insertCircle(HelperPoList helperPoList) {
		boolean isSuccess = false;
		// The post row and its reply rows are written in one transaction. An exception part way
		// through rolls back everything and leaves isSuccess false. isSuccess becomes true only
		// once every insert call has returned without throwing.
		synchronized (DbLock.getInstance()) {
			SQLiteDatabase dbWriter = CommonUtils.serverConfig.getWritableDatabase();
			dbWriter.beginTransaction();
			try {
				ContentValues values = new ContentValues();
				// id，图片，名字，标题，发送时间，图片列表
				values.put("id", helperPoList.getId());
				values.put("friend_head", helperPoList.getStr4());
				values.put("friend_name", helperPoList.getStr6());
				values.put("title", helperPoList.getStr1());
				values.put("sendTime", helperPoList.getStr2());

				// 图片列表
				List<HelperPoSort> images = helperPoList.getSortList();
				// Image i goes into column img(i+1). For example, two images fill img1 and img2
				// and leave img3 null, which getAllCircles reads as the end of the image list.
				for (int i = 0; i < images.size(); i++) {
					values.put("img" + (i + 1), images.get(i).getStr1());
				}
				dbWriter.insert("circle", null, values);

				// 可能有回复列表
				// 好友提问列表
				List<OrderItem> helperPos = helperPoList.getHps();
				if (helperPos != null && helperPos.size() > 0) {
					// One ContentValues is reused for every reply. Each pass overwrites the same
					// four keys, so no value from the previous reply carries over.
					ContentValues valuesss = new ContentValues();
					for (int i = 0; i < helperPos.size(); i++) {
						valuesss.put("id", helperPos.get(i).getId());
						valuesss.put("friend_name", helperPos.get(i).getFriendName());
						valuesss.put("title", helperPos.get(i).getTitle());
						valuesss.put("title_id", helperPos.get(i).getTitleId());
						dbWriter.insert("circle_content", null, valuesss);
					}
				}
				isSuccess = true;
				dbWriter.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbWriter.endTransaction();
				dbWriter.close();
			}
		}

		return isSuccess;
	}

	/**
	 * 插入好友内容数据(对应好友圈)
	 */
	public boolean insertCircleContent(OrderItem hp) {
		boolean isSuccess = false;
		synchronized (DbLock.getInstance()) {
			SQLiteDatabase dbWriter = CommonUtils.serverConfig.getWritableDatabase();
			dbWriter.beginTransaction();
			try {
				ContentValues values = new ContentValues();
				values.put("id", hp.getId());
				values.put("friend_name", hp.getFriendName());
				values.put("title", hp.getTitle());
				values.put("title_id", hp.getTitleId());
				dbWriter.insert("circle_content", null, values);
				isSuccess = true;
				dbWriter.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbWriter.endTransaction();
				dbWriter.close();
			}
		}

		return isSuccess;
	}

	/**
	 * 删除单个朋友圈数据
	 */
	public boolean deleteCircle(String title_id) {
		// Both deletes run in one transaction that is committed only if a circle row matched. For
		// an id that has replies but no post, the reply deletion is rolled back and false is
		// returned.
		boolean isSuccess;
		synchronized (DbLock.getInstance()) {
			SQLiteDatabase dbWriter = CommonUtils.serverConfig.getWritableDatabase();
			dbWriter.beginTransaction();
			int result = dbWriter.delete("circle", "id=?", new String[] { title_id });
			dbWriter.delete("circle_content", "title_id=?", new String[] { title_id });
			if (result != 0) {
				isSuccess = true;
				dbWriter.setTransactionSuccessful();
			} else {
				isSuccess = false;
			}
			dbWriter.endTransaction();
			dbWriter.close();
		}
		return isSuccess;
	}

	/**
	 * 删除所有离线的缓存
	 */
	public void deleteAllCircles() {
		synchronized (DbLock.getInstance()) {
			SQLiteDatabase writeDb = CommonUtils.serverConfig.getWritableDatabase();
			// These are two separate statements with no transaction around them, so each table is
			// emptied on its own.
			writeDb.execSQL("delete from circle");
			writeDb.execSQL("delete from circle_content");
		}
	}

	/**
	 * 获取所有离线缓存
	 */
	public List<HelperPoList> getAllCircles() {
		synchronized (DbLock.getInstance()) {
			SQLiteDatabase dbReader = CommonUtils.serverConfig.getReadableDatabase();

			Cursor cursor = dbReader.query("circle", null, null, null, null, null, null);
			List<HelperPoList> helperPoLists = new ArrayList<HelperPoList>();
			// An empty circle table skips the loop, and the method returns an empty list.
			if (cursor.moveToFirst()) {
				do {
					HelperPoList list = new HelperPoList();
					// id，图片，名字，标题，发送时间，图片列表
					list.setId(cursor.getString(cursor.getColumnIndex("id")));
					list.setStr4(cursor.getString(cursor.getColumnIndex("friend_head")));
					list.setStr6(cursor.getString(cursor.getColumnIndex("friend_name")));
					list.setStr1(cursor.getString(cursor.getColumnIndex("title")));
					list.setStr2(cursor.getString(cursor.getColumnIndex("sendTime")));

					// 图片列表
					String imgName = null;
					List<HelperPoSort> images = new ArrayList<>();
					// Images are read in column order, and reading stops at the first null or
					// empty column. For example, img1 "a", img2 empty and img3 "c" yield only "a".
					imgName = cursor.getString(cursor.getColumnIndex("img1"));
					if (!TextUtils.isEmpty(imgName)) {
						HelperPoSort img = new HelperPoSort();
						img.setStr1(imgName);
						images.add(img);
						imgName = cursor.getString(cursor.getColumnIndex("img2"));
						if (!TextUtils.isEmpty(imgName)) {
							HelperPoSort img2 = new HelperPoSort();
							img2.setStr1(imgName);
							images.add(img2);
							imgName = cursor.getString(cursor.getColumnIndex("img3"));
							if (!TextUtils.isEmpty(imgName)) {
								HelperPoSort img3 = new HelperPoSort();
								img3.setStr1(imgName);
								images.add(img3);
							}
						}
					}
					list.setSortList(images);

					List<OrderItem> orderItems = new ArrayList<>();
					// Replies are found by matching the post's id against title_id. title_id
					// itself is not copied back onto each OrderItem.
					Cursor cursor1 = dbReader.query("circle_content", null, "title_id=?",
							new String[] { cursor.getString(cursor.getColumnIndex("id")) }, null, null, null);
					if (cursor1.moveToFirst()) {
						do {
							OrderItem hpContent = new OrderItem();
							hpContent.setId(cursor1.getString(cursor1.getColumnIndex("id")));
							hpContent.setFriendName(cursor1.getString(cursor1.getColumnIndex("friend_name")));
							hpContent.setTitle(cursor1.getString(cursor1.getColumnIndex("title")));
							orderItems.add(hpContent);
						} while (cursor1.moveToNext());
					}
					cursor1.close();
					list.setHps(orderItems);
					helperPoLists.add(list);
				} while (cursor.moveToNext());
			}
			cursor.close();
			dbReader.close();
			return helperPoLists;
		}
	}

	public void initDatabase(Context context) {
		// Only the first call stores a helper; later calls keep the existing one, whatever context
		// they pass.
		if (CommonUtils.serverConfig == null) {
			CommonUtils.serverConfig = DatabaseHelper.getInstance(context);
		}

	}

}
