/*
 * Builds a centred row in code, with a hidden spinner and a grey state line. PtrFrameLayout drives
 * it through the PtrUIHandler callbacks. Reset, prepare, begin and complete set the spinner's
 * visibility and the text outright. onUIPositionChange switches only between the pull and release
 * texts, and only while the finger is down in the prepare status.
 */
package com.solnotix.view.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header for PtrFrameLayout: a small ProgressBar and a line of text that shows
 * "pull to refresh", "release to refresh" once pulled past the refresh offset, "refreshing" while
 * loading and "refresh done" at the end.
 */
public class GomeHeader_GuanJia extends FrameLayout implements PtrUIHandler {

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_COMPLETE = "刷新完成";

    private ProgressBar pb_loading;
    private TextView tv_state;

    public GomeHeader_GuanJia(Context context) {
        super(context);
        // 15 dp in pixels, used as the vertical padding of the row and, halved, as the gap between
        // the spinner and the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

        LinearLayout linear_all = new LinearLayout(context);
        linear_all.setOrientation(LinearLayout.HORIZONTAL);
        linear_all.setGravity(Gravity.CENTER);
        linear_all.setPadding(0, padding, 0, padding);

        // The small progress style comes in as the default style attribute; the spinner stays
        // hidden until a refresh begins.
        pb_loading = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        pb_loading.setVisibility(GONE);
        linear_all.addView(pb_loading);

        tv_state = new TextView(context);
        tv_state.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_state.setTextColor(0xFF999999);
        tv_state.setPadding(padding / 2, 0, 0, 0);
        tv_state.setText(TEXT_PULL);
        linear_all.addView(tv_state);

        // Full width, so the centred row sits in the middle of the header.
        addView(linear_all, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Reset and prepare both return to the pull state, so a header left showing the completed
        // text starts over.
        pb_loading.setVisibility(GONE);
        tv_state.setText(TEXT_PULL);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        pb_loading.setVisibility(GONE);
        tv_state.setText(TEXT_PULL);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        pb_loading.setVisibility(VISIBLE);
        tv_state.setText(TEXT_REFRESHING);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        pb_loading.setVisibility(GONE);
        tv_state.setText(TEXT_COMPLETE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // After release, the loading and complete callbacks own the text, so position changes must
        // not overwrite it.
        if (!isUnderTouch || status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        int offsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // Reacts only when a move crosses the offset. With an offset of 100, a move from 105 to 95
        // shows pull and a move from 95 to 105 shows release. A move from 101 to 100 matches
        // neither test and leaves the text unchanged.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            tv_state.setText(TEXT_PULL);
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            tv_state.setText(TEXT_RELEASE);
        }
    }
}
