/*
 * Contract for an indicator tied to a ViewFlow, receiving view-switch and scroll-offset updates.
 */
package com.atm.dl.realtor.view.other.bannerview;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
    void setViewFlow(ViewFlow view);
    void onScrolled(int h, int v, int oldh, int oldv);
}
