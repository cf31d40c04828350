package com.brabetia.e_community.viewFlow;

/**
 * An indicator that follows a ViewFlow: it is attached once, then told the flow's scroll position
 * on every scroll.
 */
public interface FlowIndicator {

    void setViewFlow(ViewFlow view);

    /**
     * h is the horizontal offset counted from the first page, so h / width is the page shown.
     */
    void onScrolled(int h, int v, int oldh, int oldv);
}
