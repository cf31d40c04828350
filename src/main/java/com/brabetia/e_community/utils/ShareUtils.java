/*
 * Prepares and opens the Umeng share panel. shareAll first runs configureSso, which builds
 * handlers for QQ, QZone and two WeChat entries. It then builds one content object each for WeChat
 * friends, WeChat moments, QQ, QZone and Sina Weibo from the same title, link and image, lists the
 * five platforms and opens the panel. All of this goes through one static UMSocialService.
 */
package com.brabetia.e_community.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brabetia.e_community.R;
import com.umeng.socialize.controller.UMSocialService;

public class ShareUtils {
	public static final String SHARE_TAG = "com.umeng.share";
	/**
	 * One UMSocialService keyed by SHARE_TAG serves every call, so each share registers its
	 * objects on the same service the previous share used.
	 */
	private static final UMSocialService shareController = com.umeng.socialize.controller.a_2.a(SHARE_TAG);
	private com.umeng.socialize.bean.h platform = com.umeng.socialize.bean.h.SINA;
	
	public static void shareAll(Context ctx, String title, String content, String targetUrl, Bitmap bitmap) {
		ShareUtils.configureSso(ctx, targetUrl);
		buildShareContent(ctx, title, content, targetUrl, bitmap);
		shareController.getConfig().a(com.umeng.socialize.bean.h.WEIXIN, com.umeng.socialize.bean.h.WEIXIN_CIRCLE,
				com.umeng.socialize.bean.h.QQ, com.umeng.socialize.bean.h.QZONE, com.umeng.socialize.bean.h.SINA);
		// ctx is cast to Activity here and in the handler setup, so a Context that is not an
		// Activity throws ClassCastException.
		shareController.a((Activity)ctx, false);
	}
	
	private static void configureSso(Context ctx, String targetUrl) {
		shareController.getConfig().a(new com.umeng.socialize.sso.i());
		
		configureQq(ctx, targetUrl);
		configureWeixin(ctx);
	}

	private static void configureWeixin(Context context) {
		// Two WeChat handlers are built from the same id and secret; only the second has d(true)
		// called before i().
		com.umeng.socialize.weixin.a.a_2 weixinSso = new com.umeng.socialize.weixin.a.a_2(context, "YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		weixinSso.i();
		
		com.umeng.socialize.weixin.a.a_2 circleSso = new com.umeng.socialize.weixin.a.a_2(context, "YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		circleSso.d(true);
		circleSso.i();
	}

	private static void configureQq(Context context, String targetUrl) {
		com.umeng.socialize.sso.k qqSsoHandler = new com.umeng.socialize.sso.k(
				(Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		// The QQ handler receives targetUrl through d before i(); the QZone handler receives only
		// the id and key.
		qqSsoHandler.d(targetUrl);
		qqSsoHandler.i();

		com.umeng.socialize.sso.b_2 qZoneSsoHandler = new com.umeng.socialize.sso.b_2(
				(Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.i();
	}

	private static void buildShareContent(Context ctx, String title, String content, String targetUrl, Bitmap bitmap) {
		// 配置SSO
		shareController.getConfig().a(new com.umeng.socialize.sso.i());

		// These QQ and QZone handlers are built again with the share id and key pair, after
		// configureSso built them with the other pair.
		com.umeng.socialize.sso.b_2 qZone = new com.umeng.socialize.sso.b_2((Activity)ctx, "YOUR_QQ_SHARE_APP_ID", "YOUR_QQ_SHARE_APP_KEY");
		qZone.i();
		
		com.umeng.socialize.sso.k qq = new com.umeng.socialize.sso.k((Activity)ctx, "YOUR_QQ_SHARE_APP_ID", "YOUR_QQ_SHARE_APP_KEY");
		qq.i();

		// 设置微信好友分享内容
		com.umeng.socialize.weixin.b.c weixinContent = new com.umeng.socialize.weixin.b.c();
		weixinContent.a(title);
		// content is used only for WeChat moments and Sina Weibo. The friends, QQ and QZone
		// objects get the title and the fixed 点击查看详情 text instead.
		weixinContent.d(title + "\n\r\n\r\t点击查看详情");
		weixinContent.b(targetUrl);
		// All five content objects get the same image: the passed bitmap, or the ic_launcher
		// resource when bitmap is null, decoded anew for each platform.
		if (bitmap == null) {
			com.umeng.socialize.media.v urlImage = new com.umeng.socialize.media.v(ctx,
					BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher));
			weixinContent.a(urlImage);
		} else {
			com.umeng.socialize.media.v urlImage = new com.umeng.socialize.media.v(ctx,
					bitmap);
			weixinContent.a(urlImage);			
		}
		
		shareController.a(weixinContent);
		
		 //设置微信朋友圈分享内容
		com.umeng.socialize.weixin.b.a_2 circleMedia = new com.umeng.socialize.weixin.b.a_2();
		circleMedia.d(content);
		circleMedia.a(title);
		if (bitmap == null) {
			com.umeng.socialize.media.v urlImage = new com.umeng.socialize.media.v(ctx,
					BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher));
			circleMedia.a(urlImage);
		} else {
			com.umeng.socialize.media.v urlImage = new com.umeng.socialize.media.v(ctx,
					bitmap);
			circleMedia.a(urlImage);			
		}
		circleMedia.b(targetUrl);
		shareController.a(circleMedia);

		//设置QQ分享内容
		com.umeng.socialize.media.i qqShareContent = new com.umeng.socialize.media.i();
		qqShareContent.d("点击查看详情");
		qqShareContent.b(targetUrl);
		qqShareContent.a(title);
		if (bitmap == null) {
			com.umeng.socialize.media.v urlImage = new com.umeng.socialize.media.v(ctx,
					BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher));
			qqShareContent.a(urlImage);
		} else {
			com.umeng.socialize.media.v urlImage = new com.umeng.socialize.media.v(ctx,
					bitmap);
			qqShareContent.a(urlImage);			
		}
		shareController.a(qqShareContent);

		//设置QQ空间分享内容
		com.umeng.socialize.media.g qzone = new com.umeng.socialize.media.g();
		qzone.d("点击查看详情");
		qzone.a(title);
		if (bitmap == null) {
			com.umeng.socialize.media.v urlImage = new com.umeng.socialize.media.v(ctx,
					BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher));
			qzone.a(urlImage);
		} else {
			com.umeng.socialize.media.v urlImage = new com.umeng.socialize.media.v(ctx,
					bitmap);
			qzone.a(urlImage);			
		}
		qzone.b(targetUrl);
		shareController.a(qzone);

		// 新浪微博
		com.umeng.socialize.media.n sinaContent = new com.umeng.socialize.media.n();
		// Sina Weibo gets title, content and targetUrl joined by \n\r into one text, plus
		// targetUrl passed separately.
		sinaContent.d(title + "\n\r" + content + "\n\r" + targetUrl);
		sinaContent.b(targetUrl);
		if (bitmap == null) {
			com.umeng.socialize.media.v urlImage = new com.umeng.socialize.media.v(ctx,
					BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher));
			sinaContent.a(urlImage);
		} else {
			com.umeng.socialize.media.v urlImage = new com.umeng.socialize.media.v(ctx,
					bitmap);
			sinaContent.a(urlImage);			
		}
		shareController.a(sinaContent);
	}
}
