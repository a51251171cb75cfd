/*
 * Shows cart lines in a RecyclerView and turns each user action on a line into an app-local
 * broadcast, rather than changing the list itself. onCreateViewHolder inflates a row bound through
 * ButterKnife. onBindViewHolder fills in name, property, price, count and checked state, sets the
 * count buttons for the 1 to 99 limits and wires the listeners. Every broadcast carries the line's
 * getCgcd() value and an int type: 1 for the checkbox, 2 for add, 3 for remove, 4 for a typed
 * count and 5 for a long press. The adapter never writes to the list.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.commonbean.CartBean;
import com.solnotix.utils.BaseUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class RecyclerAdapter_Cart extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, held by reference; this adapter only reads it.
     */
    private List<CartBean> dataList;

    public RecyclerAdapter_Cart(Context context, List<CartBean> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View childview;
        childview = this.inflater.inflate(R.layout.item_cart, parent, false);
        ChildViewHolder childViewHolder = new ChildViewHolder(childview);
        return childViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only ChildViewHolder.
        final ChildViewHolder holder1 = (ChildViewHolder) holder;
        holder1.tv_serviceName.setText(dataList.get(position).getCgname());
        holder1.tv_propName.setText(dataList.get(position).getCgcn());
        // getCgcp() is in hundredths, shown with two decimals. For example, 1200 becomes "12.00"
        // and 1250 becomes "12.50".
        DecimalFormat df = new DecimalFormat("##################0.00", new DecimalFormatSymbols(Locale.US));
        String price = df.format((double) dataList.get(position).getCgcp() / 100);
        if (price.contains(".")) {
            holder1.tv_price.setText(price);
        } else {
            holder1.tv_price.setText(price + ".00");
        }
        holder1.et_goodCount.setText("" + dataList.get(position).getCount());
        holder1.cb_cart.setChecked(dataList.get(position).isChecked());
        // At a count of 1 the remove button is greyed and disabled, and at 99 the add button is,
        // so the buttons cannot step outside 1 to 99. Any other count, including one outside that
        // range, leaves both buttons enabled.
        if (dataList.get(position).getCount() == 1) {
            holder1.btn_countDel.setBackgroundResource(R.drawable.icon_clean_del_unchecked);
            holder1.btn_countAdd.setBackgroundResource(R.drawable.icon_clean_add_checked);
            holder1.btn_countDel.setEnabled(false);
            holder1.btn_countAdd.setEnabled(true);
        } else if (dataList.get(position).getCount() == 99) {
            holder1.btn_countDel.setBackgroundResource(R.drawable.icon_clean_del_checked);
            holder1.btn_countAdd.setBackgroundResource(R.drawable.icon_clean_add_unchecked);
            holder1.btn_countDel.setEnabled(true);
            holder1.btn_countAdd.setEnabled(false);
        } else {
            holder1.btn_countDel.setBackgroundResource(R.drawable.icon_clean_del_checked);
            holder1.btn_countAdd.setBackgroundResource(R.drawable.icon_clean_add_checked);
            holder1.btn_countDel.setEnabled(true);
            holder1.btn_countAdd.setEnabled(true);
        }
        // The CheckBox has already toggled when this runs, so checked is the state the user just
        // chose.
        holder1.cb_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.clean.CartActivity");
                intent.setPackage(context.getPackageName());
                intent.putExtra("cleanPropId", dataList.get(position).getCgcd());
                intent.putExtra("checked", holder1.cb_cart.isChecked());
                intent.putExtra("type", 1);
                context.sendBroadcast(intent);
            }
        });
        // Add and remove send only the id and type; working out the new count is left to the
        // receiver.
        holder1.btn_countAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.clean.CartActivity");
                intent.setPackage(context.getPackageName());
                intent.putExtra("cleanPropId", dataList.get(position).getCgcd());
                intent.putExtra("type", 2);
                context.sendBroadcast(intent);
            }
        });
        holder1.btn_countDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.clean.CartActivity");
                intent.setPackage(context.getPackageName());
                intent.putExtra("cleanPropId", dataList.get(position).getCgcd());
                intent.putExtra("type", 3);
                context.sendBroadcast(intent);
            }
        });
        // The typed count is sent when the field loses focus. Empty, "0" or "00" after trimming is
        // sent as 1. Anything else goes through Integer.parseInt, so "07" is sent as 7.
        holder1.et_goodCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    BaseUtil.hideSoftKeyboard(v);
                    if (((EditText) v).getText().toString().trim().equals("") || ((EditText) v).getText().toString().trim().equals("0") || ((EditText) v).getText().toString().trim().equals("00")) {
                        Intent intent = new Intent();
                        intent.setAction("com.solnotix.activity.home.clean.CartActivity");
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("cleanPropId", dataList.get(position).getCgcd());
                        intent.putExtra("Count", 1);
                        intent.putExtra("type", 4);
                        context.sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("com.solnotix.activity.home.clean.CartActivity");
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("cleanPropId", dataList.get(position).getCgcd());
                        intent.putExtra("Count", Integer.parseInt(((EditText) v).getText().toString().trim()));
                        intent.putExtra("type", 4);
                        context.sendBroadcast(intent);
                    }
                }
            }
        });
        holder1.et_goodCount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key down hides the keyboard and moves focus to the row. The field then
                // loses focus, which sends the count through the focus listener. Returning false
                // leaves the key event to normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    BaseUtil.hideSoftKeyboard(v);
                    holder1.linear_all.requestFocus();
                }
                return false;
            }
        });
        holder1.linear_all.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Making the row focusable in touch mode and giving it focus lets a tap anywhere
                // on the row pull focus off the count field, which sends its value. Returning
                // false lets the touch go on to the long-click handling.
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                return false;
            }
        });
        holder1.linear_all.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.clean.CartActivity");
                intent.setPackage(context.getPackageName());
                intent.putExtra("cleanPropId", dataList.get(position).getCgcd());
                intent.putExtra("type", 5);
                context.sendBroadcast(intent);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per cart line.
        return this.dataList.size();
    }

    /**
     * Holds the eight row views, which ButterKnife.bind fills through the matching ViewBinder.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cb_cart)
        public CheckBox cb_cart;
        @Bind(R.id.tv_serviceName)
        public TextView tv_serviceName;
        @Bind(R.id.tv_propName)
        public TextView tv_propName;
        @Bind(R.id.tv_price)
        public TextView tv_price;
        @Bind(R.id.btn_countDel)
        public ImageButton btn_countDel;
        @Bind(R.id.et_goodCount)
        public EditText et_goodCount;
        @Bind(R.id.btn_countAdd)
        public ImageButton btn_countAdd;
        @Bind(R.id.linear_all)
        public LinearLayout linear_all;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
