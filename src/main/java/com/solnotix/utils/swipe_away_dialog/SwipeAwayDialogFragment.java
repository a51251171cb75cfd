/*
 * Shows a tip in a dialog as a rounded white card, built in code and centred in a transparent
 * window. newInstance puts the Type into the fragment's arguments, onCreate reads it back, and
 * onCreateView uses it to pick the title and body text. The card's touch listener moves it with
 * the finger and can dismiss the dialog; the button dismisses it too. Every dismissal goes through
 * onDismiss, which sends the AutoBatteryActivity broadcast only for AUTO_BATTERY and only while
 * viewDestroyed is still false.
 */
package com.solnotix.utils.swipe_away_dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip card in a dialog that can be swiped away sideways (or closed with its button, back or a
 * tap outside). Closing the AUTO_BATTERY tip tells AutoBatteryActivity to finish.
 */
public class SwipeAwayDialogFragment extends DialogFragment {

    /**
     * Chooses the texts: any value other than BIND_CARD_TIP gets the battery texts, and only
     * AUTO_BATTERY triggers the broadcast on dismiss.
     */
    public enum Type {
        BIND_CARD_TIP,
        AUTO_BATTERY
    }

    /**
     * Read from the arguments rather than passed in directly, so a fragment rebuilt from its
     * arguments gets the same type back.
     */
    private Type type;

    /**
     * Set before super.onDestroyView, which dismisses the dialog itself, so a dismissal caused by
     * tearing the view down sends no broadcast.
     */
    private boolean viewDestroyed;

    /**
     * Create the fragment through this method: onCreate reads "type" from the arguments it sets
     * and has nothing to read without them.
     */
    public static SwipeAwayDialogFragment newInstance(Type type) {
        SwipeAwayDialogFragment fragment = new SwipeAwayDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = (Type) getArguments().getSerializable("type");
        // Theme 0 keeps the default dialog theme and only drops the title bar; this must happen in
        // onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets only the card show, so its rounded corners and the side margins of the outer layout
        // are not filled in.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        float density = getResources().getDisplayMetrics().density;
        // dp to px: at density 2.0 this gives 40 px, so the card is padded 40, 40, 40 and 20 px at
        // the bottom.
        int padding = (int) (20 * density);

        LinearLayout linear_card = new LinearLayout(getActivity());
        linear_card.setOrientation(LinearLayout.VERTICAL);
        linear_card.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        linear_card.setBackgroundDrawable(background);

        TextView tv_title = new TextView(getActivity());
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_title.setTextColor(0xFF333333);
        tv_title.setGravity(Gravity.CENTER);
        linear_card.addView(tv_title);

        TextView tv_content = new TextView(getActivity());
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_content.setTextColor(0xFF666666);
        tv_content.setLineSpacing(4 * density, 1);
        tv_content.setPadding(0, padding / 2, 0, padding / 2);
        linear_card.addView(tv_content);

        if (type == Type.BIND_CARD_TIP) {
            tv_title.setText("绑卡说明");
            tv_content.setText("1. 选择会员卡类型，输入卡号；\n2. 获取短信验证码并填写；\n3. 同意协议后点击绑定；\n4. 绑定成功后可在“我的卡”中查看。");
        } else {
            tv_title.setText("电池检测未通过");
            tv_content.setText("8秒内未检测到充电，请插上充电器后重新检测。");
        }

        Button btn_ok = new Button(getActivity());
        btn_ok.setText("知道了");
        btn_ok.setTextColor(0xFF2E7CF6);
        btn_ok.setBackgroundColor(Color.TRANSPARENT);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        linear_card.addView(btn_ok);

        // Only the card listens, so drags that start on the outer side margins do not move it.
        linear_card.setOnTouchListener(new SwipeTouchListener());

        LinearLayout linear_all = new LinearLayout(getActivity());
        linear_all.setPadding(padding, 0, padding, 0);
        // The card fills the width that is left inside the outer layout's 20 dp side padding.
        linear_all.addView(linear_card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return linear_all;
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for the button, for a swipe and for back or an outside tap alike, since all of them
        // end in a dismissal.
        if (type == Type.AUTO_BATTERY && !viewDestroyed) {
            getActivity().sendBroadcast(new Intent("com.solnotix.activity.auto.AutoBatteryActivity"));
        }
    }

    /**
     * The card follows the finger sideways and fades; let go past a third of its width it slides
     * out and the dialog closes, otherwise it slides back.
     */
    private class SwipeTouchListener implements View.OnTouchListener {

        /**
         * A raw screen X, because view-relative X would shift as the card itself moves under the
         * finger.
         */
        private float downX;

        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    // Claiming DOWN is what makes MOVE and UP reach this listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    v.setTranslationX(event.getRawX() - downX);
                    // Fades with distance: at width 600 and translation 300 the alpha is 0.5; past
                    // the full width it is held at 0.
                    v.setAlpha(Math.max(0f, 1f - Math.abs(v.getTranslationX()) / v.getWidth()));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Cancel is treated like a release. At width 600 the limit is 200: at 250 the
                    // card slides to +600 (or -600 to the left) and the dialog closes; at 150 it
                    // slides back.
                    if (Math.abs(v.getTranslationX()) > v.getWidth() / 3f) {
                        v.animate().translationX(Math.signum(v.getTranslationX()) * v.getWidth()).alpha(0f)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The end action may run after the state has been saved,
                                        // when plain dismiss() would throw.
                                        dismissAllowingStateLoss();
                                    }
                                }).start();
                    } else {
                        v.animate().translationX(0f).alpha(1f).start();
                    }
                    return true;
            }
            // Other actions, such as a second finger, are left unconsumed.
            return false;
        }
    }
}
