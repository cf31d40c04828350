/*
 * Routes one goods reply to a presenter parser or listener, chosen by the request type this
 * callback was built with.
 */
package com.brabetia.e_community.api;

import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class GoodsCallback implements JsonResponseCallback {
    final GoodsPresenter presenter;
    private final int type;

    GoodsCallback(GoodsPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess(String code, String value) {
        // Types 1, 2 and 3 go to the countdown, list and detail parsers, type 4 goes to the
        // presenter's onFailure(int, String), and any other type is dropped.
        switch (type) {
            case 1:
                presenter.parseCountdownGoods(type, value);
                break;
            case 2:
                presenter.parseGoodsList(type, value);
                break;
            case 3:
                presenter.parseGoodsDetail(type, value);
                break;
            case 4:
                presenter.onFailure(type, value);
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(String value, String code) {
        // Types 1 and 2 report to the list listener, and types 3 and 4 to the detail listener.
        switch (type) {
            case 1:
            case 2:
                presenter.goodsListListener.onError(value, type, code);
                break;
            case 3:
            case 4:
                presenter.goodsDetailListener.onError(value, type, code);
                break;
            default:
                break;
        }

    }
}
