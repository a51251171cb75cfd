/*
 * Connects the address form's views to an AddressCreatActivity. bind finds each required view by
 * id in the source, casts it into the matching field, and sends clicks on the area row and the
 * submit button to the activity's onClick. unbind clears the same eight fields so the activity
 * stops holding on to its views.
 */
package com.solnotix.activity.person.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class AddressCreatActivity$$ViewBinder<T extends AddressCreatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. The description string is what the
        // finder reports if the layout lacks that id.
        View view;
        view = finder.findRequiredView(source, R.id.et_contactName, "field 'et_contactName'");
        target.et_contactName = finder.castView(view, R.id.et_contactName, "field 'et_contactName'");
        view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'et_phoneNumber'");
        target.et_phoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'et_phoneNumber'");
        // This view is both a field and a click target, so it gets a listener after it is cast.
        view = finder.findRequiredView(source, R.id.linear_selectArea, "field 'linear_selectArea' and method 'onClick'");
        target.linear_selectArea = finder.castView(view, R.id.linear_selectArea, "field 'linear_selectArea'");
        // The debouncing listener ignores rapid repeat taps, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.et_houseNumber, "field 'et_houseNumber'");
        target.et_houseNumber = finder.castView(view, R.id.et_houseNumber, "field 'et_houseNumber'");
        // Submit shares the same onClick as the area row; the activity tells them apart by view
        // id.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
        target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
        view = finder.findRequiredView(source, R.id.tv_areaSelect, "field 'tv_areaSelect'");
        target.tv_areaSelect = finder.castView(view, R.id.tv_areaSelect, "field 'tv_areaSelect'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set, so unbind undoes bind.
        target.et_contactName = null;
        target.et_phoneNumber = null;
        target.linear_selectArea = null;
        target.et_address = null;
        target.et_houseNumber = null;
        target.btn_submit = null;
        target.tv_area = null;
        target.tv_areaSelect = null;
    }
}
