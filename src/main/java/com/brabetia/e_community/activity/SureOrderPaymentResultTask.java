/*
 * A Runnable that reports the outcome held in the shared static FlashSale.orderQueue on
 * SureOrderActivityNew. Status 2 leads to showPayPasswordDialog with code 1, with one of two
 * messages chosen by deliveryType (1 or anything else).
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.request.FlashSale;

class SureOrderPaymentResultTask implements Runnable{
    final SureOrderActivityNew activity;

    SureOrderPaymentResultTask(SureOrderActivityNew sureOrderActivityNew) {
        activity = sureOrderActivityNew;
    }

    @Override
    public void run() {
        // Any status other than 2 shows a toast built from the queue's error text followed by a
        // fixed suffix, so a null error still produces the text "null" followed by that suffix.
        if(FlashSale.orderQueue.getStatus() == 2)
            if(activity.deliveryType == 1)
                activity.showPayPasswordDialog((new StringBuilder()).append("\u652F\u4ED8\u6210\u529F\uFF01\u8BF7\u60A8\u53CA\u65F6\u5230\u5C0F\u533A\u5C0F\u533A\u95E8\u5E97\u63D0\u53D6\u5546\u54C1\u3002").toString(), 1);
            else
                activity.showPayPasswordDialog((new StringBuilder()).append("\u652F\u4ED8\u6210\u529F\uFF01\u6211\u4EEC\u5C06\u4E8E\u7B2C\u4E8C\u5929\u5728\u60A8\u6307\u5B9A\u65F6\u95F4\u5185\u9001\u8D27\u4E0A\u95E8\u3002").toString(), 1);
        else
            activity.showToast((new StringBuilder()).append(FlashSale.orderQueue.getError()).append("!\u8BF7\u91CD\u8BD5!").toString());
    }
}
