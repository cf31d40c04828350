/*
 * Builds the absolute URLs of the mall's server endpoints by joining strings: most methods append
 * a fixed controller/action path to baseUrl(). The goods detail and share URLs also add a goods_id
 * segment through goodsIdPath. withSiteRoot and withScopeRoot put a root in front of an address
 * only when that root is not already in it. Nothing is stored, so each call rebuilds its string
 * and the methods can be called in any order.
 */
package com.brabetia.e_community.config;

public class ApiUrls {

    public static String withSiteRoot(String url) {
        String root = "";
        if (!url.contains(siteRoot())) {
            root = siteRoot();
        }
        return root + url;
    }

    /**
     * Same rule as withSiteRoot, but the prefix is scopeRoot().
     */
    private static String withScopeRoot(String url) {
        String root = "";
        if (!url.contains(scopeRoot())) {
            root = scopeRoot();
        }
        return root + url;
    }

    public static String sellerInfoUrl() {
        return baseUrl() + "/Public/seller_info";
    }

    public static String baseUrl() {
        return "http://www.mall.example/wap.php/";
    }

    /**
     * @return 商品详细信息URL
     */
    public static String sellerGoodsDetailUrl(String goodsId) {
        // The goods id is appended exactly as given, with no encoding, so goodsIdPath turns "42"
        // into "goods_id/42" at the end of the detail path.
        return baseUrl() + "/Seller/seller_goods_detail/" + goodsIdPath(goodsId);
    }

    /**
     * @return 商品分享页面URL
     */
    public static String sellerGoodsShareUrl(String goodsId) {
        // Unlike most endpoints here, this path is joined to baseUrl() without a leading slash.
        return baseUrl() + "Seller/seller_goods_share/" + goodsIdPath(goodsId);
    }

    /**
     * The detail and share URLs both use this segment, so changing it changes both.
     */
    public static String goodsIdPath(String goodsId) {
        return "goods_id/" + goodsId;
    }

    /**
     * @return 网站根目录
     */
    public static String siteRoot() {
        return "http://www.mall.example/";
    }

    /**
     * @return 子站根目录
     */
    public static String scopeRoot() {
        return "http://scope.community.example/";
    }

    /**
     * @return 手机端下载目录
     */
    public static String mobileRoot() {
        return "http://m.community.example/dl/";
    }

    public static String loginUrl() {
        return baseUrl() + "/Login/member_login";
    }

    public static String sellerGoodsUrl() {
        return baseUrl() + "/Seller/seller_goods";
    }

    public static String prizeLuckiesUrl() {
        return baseUrl() + "/Prize/prize_luckies";
    }

    public static String prizeLuckiesReplyUrl() {
        return baseUrl() + "/Prize/prize_luckies_reply";
    }

    public static String sellerGoodsDetailListUrl() {
        return baseUrl() + "/Seller/seller_goods_detail";
    }

    public static String sellerOrderUrl() {
        return baseUrl() + "/Seller/seller_order";
    }

    public static String sellerOrderReturnUrl() {
        return baseUrl() + "/Seller/seller_order_return";
    }

    public static String sellerOrderReceiveUrl() {
        return baseUrl() + "/Seller/seller_order_receive";
    }

    public static String mySellerOrderUrl() {
        return baseUrl() + "/Seller/my_seller_order";
    }

    public static String advertInfoUrl() {
        return baseUrl() + "/Advert/advert_info";
    }

    public static String indexUrl() {
        return baseUrl() + "/Login/index";
    }

    public static String registerUrl() {
        return baseUrl() + "/Login/member_regist";
    }

    public static String validCodeUrl() {
        return baseUrl() + "/Base/valid_code";
    }

    public static String robIndexUrl() {
        return baseUrl() + "/Rob/index/";
    }

    public static String robMemberUrl() {
        return baseUrl() + "/Rob/robuy_member/";
    }

    public static String robuyMemberUrl() {
        return baseUrl() + "/Robuy/robuy_member";
    }

    public static String goodsHistoryUrl() {
        return baseUrl() + "/Rob/goods_history/";
    }

    public static String buyingUrl() {
        return baseUrl() + "/Goods/buying/";
    }

    /** 商家评论信息 */
    public static String sellerCommentInfoUrl() {
        return baseUrl() + "/Seller/seller_comment_info";
    }

    /** 发布商家评论 */
    public static String sellerCommentReleaseUrl() {
        return baseUrl() + "/Seller/seller_comment_release";
    }

    public static String createOrderUrl() {
        return baseUrl() + "/Pay/create_order/";
    }
}
