/*
 * Stores shop menu categories in the shop_mune table and reads them back as Category objects.
 * Every method synchronizes on the shared DbLock object. If the shared helper in
 * CommonUtils.serverConfig is still null, the method creates it from the stored context. It then
 * opens the database, runs its statement and closes the database again. saveMenu combines getMenu
 * with insertMenu or updateMenu to give insert-or-update by id. The read methods differ only in
 * their filter, their sort order and which columns they copy.
 */
package com.brabetia.e_community.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brabetia.e_community.bean.Category;
import com.brabetia.e_community.config.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopMenuDao {
    /**
     * Used only to build the shared helper when none exists yet.
     */
    private Context context;

    public ShopMenuDao(Context c) {
        context = c;
    }

    /**
     * 插入菜单栏目
     */
    public boolean insertMenus(List<Category> categories){
        boolean isSuccess = false;
        synchronized(DbLock.getInstance()){
            if(CommonUtils.serverConfig == null){
                CommonUtils.serverConfig = DatabaseHelper.getInstance(this.context);
            }
            SQLiteDatabase db = CommonUtils.serverConfig.getWritableDatabase();
            // All rows go in one transaction. An exception rolls back every row added so far and
            // leaves isSuccess false.
            db.beginTransaction();
            try{
                // One ContentValues serves every category; it is cleared and refilled with the
                // same eight columns for each one.
                ContentValues values = new ContentValues();
                Category category;
                for(int i = 0 ; i < categories.size() ; i++){
                    category = categories.get(i);
                    values.clear();
                    values.put("id", category.getId());
                    values.put("title", category.getTitle());
                    values.put("picture", category.getPicture());
                    values.put("color", category.getColor());
                    values.put("parentId", category.getParentId());
                    values.put("orderById", category.getOrderById());
                    values.put("flag", category.getFlag());
                    values.put("remark", category.getRemark());
                    // insert reports a failed row, such as a repeated primary key id, by returning
                    // -1 rather than throwing. Such a row is skipped, and isSuccess can still
                    // become true.
                    db.insert("shop_mune", null, values);
                }
                values.clear();
                db.setTransactionSuccessful();
                isSuccess = true;
            }catch(Exception e){
            }finally{
                db.endTransaction();
            }
            // The database is closed after the transaction has ended, whether it committed or
            // rolled back.
            db.close();
        }
        return isSuccess;
    }
    /**
     * 插入菜单栏目
     */
    public boolean insertMenu(Category category){
        boolean isSuccess = false;
        synchronized(DbLock.getInstance()){
            if(CommonUtils.serverConfig == null){
                CommonUtils.serverConfig = DatabaseHelper.getInstance(this.context);
            }
            SQLiteDatabase db = CommonUtils.serverConfig.getWritableDatabase();
            // Same single-row path as one pass of the insertMenus loop, wrapped in its own
            // transaction.
            db.beginTransaction();
            try{
                ContentValues values = new ContentValues();
                values.put("id", category.getId());
                values.put("title", category.getTitle());
                values.put("picture", category.getPicture());
                values.put("color", category.getColor());
                values.put("parentId", category.getParentId());
                values.put("orderById", category.getOrderById());
                values.put("flag", category.getFlag());
                values.put("remark", category.getRemark());

                // For an id already stored, the primary key makes this insert return -1 while
                // isSuccess is still set true. saveMenu avoids that case by checking getMenu
                // first.
                db.insert("shop_mune", null, values);
                values.clear();
                db.setTransactionSuccessful();
                isSuccess = true;
            }catch(Exception e){
            }finally{
                db.endTransaction();
            }
            db.close();
        }
        return isSuccess;
    }

    /**
     * 删除单个菜单栏目
     */
    public void deleteMenu(String id){
        synchronized(DbLock.getInstance()){
            if(CommonUtils.serverConfig == null){
                CommonUtils.serverConfig = DatabaseHelper.getInstance(this.context);
            }
            SQLiteDatabase db = CommonUtils.serverConfig.getWritableDatabase();
            // An id with no matching row deletes nothing and raises no error.
            db.delete("shop_mune", "id = ?", new String[]{id});
            db.close();
        }
    }

    /**
     * 删除所有的菜单栏目
     */
    public void deleteAllMenus(){
        synchronized(DbLock.getInstance()){
            if(CommonUtils.serverConfig == null){
                CommonUtils.serverConfig = DatabaseHelper.getInstance(this.context);
            }
            SQLiteDatabase db = CommonUtils.serverConfig.getWritableDatabase();
            // A null where clause deletes every row in the table.
            db.delete("shop_mune", null, null);
            db.close();
        }
    }
    /**
     * 更新菜单栏目
     */
    public void updateMenu(Category category , String id){
        synchronized(DbLock.getInstance()){
            if(CommonUtils.serverConfig == null){
                CommonUtils.serverConfig = DatabaseHelper.getInstance(this.context);
            }
            SQLiteDatabase db = CommonUtils.serverConfig.getWritableDatabase();
            // id is not written, so the row keeps its key. A Category whose getId differs from the
            // id argument still updates the row named by the argument.
            ContentValues values = new ContentValues();
            values.put("title", category.getTitle());
            values.put("picture", category.getPicture());
            values.put("color", category.getColor());
            values.put("parentId", category.getParentId());
            values.put("orderById", category.getOrderById());
            values.put("flag", category.getFlag());
            values.put("remark", category.getRemark());
            // When the id is unknown, this matches no row and inserts nothing; saveMenu covers
            // that case by calling insertMenu instead.
            db.update("shop_mune",values,"id=?",new String[]{id});
            values.clear();
            db.close();
        }
    }
    /**
     * 更新栏目菜单，如果存在与数据库中就更新之，否则添加
     */
    public void saveMenu(Category category){
        String id = category.getId();
        // The lookup and the write that follows each take the lock separately, so another caller
        // can act between them.
        Category cg = this.getMenu(id);
        // A missing row leads to insertMenu and an existing one to updateMenu with the same id.
        // For example, saving category 5 twice inserts it once and then updates it.
        if(cg == null){
            this.insertMenu(category);
        }else{
            this.updateMenu(category, id);
        }
    }
    /**
     * 通过id来获取菜单
     */
    public Category getMenu(String id){
        synchronized(DbLock.getInstance()){
            if(CommonUtils.serverConfig == null){
                CommonUtils.serverConfig = DatabaseHelper.getInstance(this.context);
            }
            // Reads also use getWritableDatabase, and each read closes the database just as the
            // writes do.
            SQLiteDatabase db = CommonUtils.serverConfig.getWritableDatabase();
            Cursor cursor = db.query("shop_mune", null, "id=?", new String[]{id}, null, null, null);
            // Stays null when no row has this id; only the first match is read, and the primary
            // key allows at most one.
            Category category = null;
            if(cursor.moveToFirst()){
                category = new Category();
                category.setId(cursor.getString(cursor.getColumnIndex("id")));
                category.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                category.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
                category.setPicture(cursor.getString(cursor.getColumnIndex("picture")));
                category.setColor(cursor.getString(cursor.getColumnIndex("color")));
                category.setOrderById(cursor.getString(cursor.getColumnIndex("orderById")));
                category.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
                category.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            }
            cursor.close();
            db.close();
            return category;
        }
    }

    /**
     * 获取一级菜单栏目（parentId为0），按orderById排序
     */
    public List<Category> getTopMenus(){
        synchronized(DbLock.getInstance()){
            List<Category> categories = new ArrayList<Category>();
            if(CommonUtils.serverConfig == null){
                CommonUtils.serverConfig = DatabaseHelper.getInstance(this.context);
            }
            SQLiteDatabase db = CommonUtils.serverConfig.getWritableDatabase();
            // parentId is text, and the argument is bound as the string "0", so only rows whose
            // parentId is exactly "0" match. orderById is also text, so it sorts as text: "10"
            // comes before "9".
            Cursor cursor = db.query("shop_mune", null, "parentId=?", new String[]{"0"}, null, null, "orderById");
            if(cursor.moveToFirst()){
                do{
                    Category category = new Category();
                    category.setId(cursor.getString(cursor.getColumnIndex("id")));
                    category.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    category.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
                    category.setPicture(cursor.getString(cursor.getColumnIndex("picture")));
                    category.setColor(cursor.getString(cursor.getColumnIndex("color")));
                    category.setOrderById(cursor.getString(cursor.getColumnIndex("orderById")));
                    category.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
                    category.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                    categories.add(category);
                }while(cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return categories;
        }
    }

    /**
     * Returns every stored category in the table's own order, with no filter or sort.
     */
    public List<Category> getAllMenus(){
        synchronized (DbLock.getInstance()){
            List<Category> categories = new ArrayList<Category>();
            if(CommonUtils.serverConfig == null){
                CommonUtils.serverConfig = DatabaseHelper.getInstance(this.context);
            }
            SQLiteDatabase db = CommonUtils.serverConfig.getWritableDatabase();
            Cursor cursor = db.query("shop_mune", null, null, null, null, null, null);
            if(cursor.moveToFirst()){
                do{
                    Category category = new Category();
                    category.setId(cursor.getString(cursor.getColumnIndex("id")));
                    category.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    category.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
                    category.setPicture(cursor.getString(cursor.getColumnIndex("picture")));
                    category.setColor(cursor.getString(cursor.getColumnIndex("color")));
                    category.setOrderById(cursor.getString(cursor.getColumnIndex("orderById")));
                    category.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
                    category.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                    categories.add(category);
                }while(cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return categories;
        }
    }

    /**
     * 获取二级菜单栏目（parentId大于0）
     */
    public List<Category> getSubMenus(){
        synchronized(DbLock.getInstance()){
            List<Category> categories = new ArrayList<Category>();
            if(CommonUtils.serverConfig == null){
                CommonUtils.serverConfig = DatabaseHelper.getInstance(this.context);
            }
            SQLiteDatabase db = CommonUtils.serverConfig.getWritableDatabase();
            // The bound "0" is a string and parentId is text, so the comparison is by text. For
            // example, "12" and "3" both qualify, while an empty or null parentId does not.
            Cursor cursor = db.query("shop_mune", null, "parentId>?", new String[]{"0"}, null, null, null);
            if(cursor.moveToFirst()){
                do{
                    // Only id, title, parentId and orderById are copied; picture, color, flag and
                    // remark stay unset on these objects.
                    Category category = new Category();
                    category.setId(cursor.getString(cursor.getColumnIndex("id")));
                    category.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    category.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
                    category.setOrderById(cursor.getString(cursor.getColumnIndex("orderById")));
                    categories.add(category);
                }while(cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return categories;
        }
    }
}
