package com.solnotix.recover;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solnotix.AppTestBase;
import com.solnotix.MainActivity;
import com.solnotix.utils.SharedPreferencesUtil;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** Steps shared by the booking tests (recycling, the Quick tab): a user with an address, taps, the date dialog. */
public abstract class BookingTestBase extends AppTestBase {
    protected static final long DAY = 24L * 60 * 60 * 1000;

    /** A logged-in user with one address "张三" in the given district, on the home page (region 朝阳区). */
    protected JSONObject userWithAddress(long area, String region) {
        JSONObject user = signIn("13800000001");
        server.state.list(user, "addresses").add(JSONObject.parseObject("{\"tsup\":" + server.state.nextId()
                + ",\"cname\":\"张三\",\"cphone\":\"13800000001\",\"area\":" + area + ",\"region\":\"" + region + "\",\"addr\":\"幸福路1号\"}"));
        SharedPreferencesUtil.setPrefString("location", "朝阳区");
        SharedPreferencesUtil.setPrefLong("locationId", 110105);
        host.launch(MainActivity.class);
        host.tap("取消"); // the server offers a newer version
        return user;
    }

    /** A view of the first fragment of this class in the activity on top. */
    protected View view(Class<? extends Fragment> fragment, int id) {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + fragment.getSimpleName() + " on screen");
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Today's start (ms), as the date window counts. */
    protected static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The date dialog now open: checks its window (tomorrow to the last bookable day), picks tomorrow. */
    protected void pickTomorrow(int days) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        assertEquals(today() + DAY, picker.getMinDate());
        assertEquals(today() + (days + 1) * DAY - 1000, picker.getMaxDate());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today() + DAY);
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }
}
