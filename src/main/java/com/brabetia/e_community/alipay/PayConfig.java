package com.brabetia.e_community.alipay;

/**
 * Alipay merchant settings for the top-up order. They ship empty; the create-order reply fills
 * them (default_partner, default_seller, private, notify_url) before each payment.
 */
public class PayConfig {
	// 合作者身份ID
	public static String partner = "";
	// 收款支付宝账号
	public static String seller = "";
	// 商户私钥，PKCS8格式，Base64编码
	public static String privateKey = "";
	// 支付结果通知地址
	public static String notifyUrl = "";
}
