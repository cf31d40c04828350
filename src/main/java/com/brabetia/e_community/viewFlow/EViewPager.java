/*
 * A ViewPager that forwards each scroll change to an attached CirclePagerIndicator, so that the
 * indicator's selected circle follows the pages.
 */
package com.brabetia.e_community.viewFlow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class EViewPager extends ViewPager{

    public EViewPager(Context context) {
        super(context);
    }

    public EViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private CirclePagerIndicator flowIndicator;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (flowIndicator != null) {
            flowIndicator.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setFlowIndicator(CirclePagerIndicator flowIndicator) {
        this.flowIndicator = flowIndicator;
        // The binding goes both ways: the indicator reads this pager's width and adapter count, so
        // an adapter must be set before it draws or scrolls.
        this.flowIndicator.setViewFlow(this);
    }

}
