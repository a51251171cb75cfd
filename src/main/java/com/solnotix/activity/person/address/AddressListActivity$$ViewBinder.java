/*
 * Connects an AddressListActivity to its layout through ButterKnife. bind looks up five views by
 * id and stores them in the activity's fields, and sends clicks from three other views to the
 * activity's single onClick. unbind clears only those five fields. Each lookup carries a
 * description of the field or method, so ButterKnife can name it if the layout lacks the id.
 */
package com.solnotix.activity.person.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is found as a required view and then cast to the field's declared type, so a
        // layout without the id, or with a view of another type, fails here rather than at first
        // use.
        view = finder.findRequiredView(source, R.id.linear_address, "field 'linear_address'");
        target.linear_address = finder.castView(view, R.id.linear_address, "field 'linear_address'");
        view = finder.findRequiredView(source, R.id.linear_noData, "field 'linear_noData'");
        target.linear_noData = finder.castView(view, R.id.linear_noData, "field 'linear_noData'");
        view = finder.findRequiredView(source, R.id.rv_address, "field 'rv_address'");
        target.rv_address = finder.castView(view, R.id.rv_address, "field 'rv_address'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
        target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
        view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
        target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
        view = finder.findRequiredView(source, R.id.linear_addAddress, "method 'onClick'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // dispatched, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Both add-address views share the one onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.linear_addAddress_noData, "method 'onClick'");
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
        // The click listeners set in bind stay on their views; only the stored fields are cleared.
        target.linear_address = null;
        target.linear_noData = null;
        target.rv_address = null;
        target.pb_loading = null;
        target.linear_netError = null;
    }
}
