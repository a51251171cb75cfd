/*
 * Connects an AssetsDetailActivity to its layout through ButterKnife. bind stores five views in
 * the activity's fields and sends clicks from five views to the activity's single onClick, and
 * unbind clears those fields. One view, linear_pro_desc, is both a field and a click target.
 */
package com.solnotix.activity.person.assets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;
import com.youth.banner.Banner;

public class AssetsDetailActivity$$ViewBinder<T extends AssetsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        // A single lookup serves both the field and its click handler, so the description names
        // both the field and the method in case the id is missing.
        view = finder.findRequiredView(source, R.id.linear_pro_desc, "field 'linear_pro_desc' and method 'onClick'");
        target.linear_pro_desc = finder.castView(view, R.id.linear_pro_desc, "field 'linear_pro_desc'");
        // Like every listener here, DebouncingOnClickListener drops a click that lands before the
        // previous one has been dispatched, so one quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.sv_all, "field 'sv_all'");
        target.sv_all = finder.castView(view, R.id.sv_all, "field 'sv_all'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
        target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
        view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
        target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
        // linear_repair, linear_recover, linear_clean and btn_reload are only click targets, and
        // no field keeps them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.linear_repair, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_recover, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_clean, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views. The listener on
        // linear_pro_desc stays attached and still refers to the target.
        target.banner = null;
        target.linear_pro_desc = null;
        target.sv_all = null;
        target.pb_loading = null;
        target.linear_netError = null;
    }
}
