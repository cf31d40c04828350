/*
 * Process-wide mutable state kept in static fields: loading flags, two SimpleBean slots, lists of
 * names, ids, tags, seller types, seller infos, goods, orders and countdown tasks, and the last
 * order-details and index responses. Nothing here is synchronized or reset on its own. Each list
 * keeps its contents across callers until someone clears it, and the two response fields stay null
 * until they are assigned.
 */
package com.brabetia.e_community.config;

import com.brabetia.e_community.request.SellerCommentCache;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.jsonbean.IndexBean;
import com.brabetia.e_community.jsonbean.OrderBean;
import com.brabetia.e_community.jsonbean.OrderDetailsBean;
import com.brabetia.e_community.jsonbean.Seller_TypeBean;
import com.brabetia.e_community.jsonbean.Sellers_infoBean;
import com.brabetia.e_community.utils.RobCountdownView;

import java.util.ArrayList;

public class AppState {
    public static boolean isRefreshing = false;
    public static boolean isLoading = false;
    public static boolean isPending = false;
    public static boolean hasUnread = false;
    
    /**
     * The array is fixed at two entries, and clearLoadingState empties only index 1, so whatever
     * is in index 0 survives a reset.
     */
    public static SimpleBean[] simpleBeanSlots = new SimpleBean[2];
    
    
    /**
     * Marks a refresh as under way and clears the pending flag. isLoading and hasUnread are left
     * unchanged, both here and in clearLoadingState.
     */
    public static void setLoadingState() {
        isRefreshing = true;
        isPending = false;
    }
    
    public static void clearLoadingState() {
        isRefreshing = false;
        isPending = false;
        simpleBeanSlots[1] = null;
    }
    
    
    
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> ids = new ArrayList<>();
    public static ArrayList<String> tags = new ArrayList<>();
    public static ArrayList<Seller_TypeBean.Seller_type_item> sellerTypes = new ArrayList<Seller_TypeBean.Seller_type_item>();
    public static ArrayList<Sellers_infoBean.seller_infoItem> sellerInfos = new ArrayList<Sellers_infoBean.seller_infoItem>();
    public static ArrayList<GoodInfoBean> goodsList = new ArrayList<>();
    public static ArrayList<OrderBean> orders = new ArrayList<>();
    public static ArrayList<RobCountdownView.CountdownTask> memberEntries = new ArrayList<>();
    public static BaseBean<OrderBean.arrOrder<OrderDetailsBean>> orderDetailsResult;
    public static SellerCommentCache adManager = new SellerCommentCache();
    public static BaseBean<IndexBean> indexResult;
    
}
