/*
 * Maps a response code to a one-button alert dialog shown on the given Context. Code 412 tells the
 * user the account was logged in elsewhere and suggests changing the password. Code 401 asks the
 * user to log in again. Any other code does nothing.
 */
package com.solnotix.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class EventUtil {

    public static void eventByErrorCode(Integer rpco, Context context) {
        // Switching on an Integer unboxes it, so a null rpco throws NullPointerException.
        switch (rpco) {
        case 412:
            AlertDialog.Builder builder412 = new AlertDialog.Builder(context);
            builder412.setMessage("您的账号已在别处登录，如非本人操作，请及时修改密码");
            // The click handler is empty; the dialog closes on the button press with no further
            // action.
            builder412.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder412.show();
            break;
        case 401:
            AlertDialog.Builder builder401 = new AlertDialog.Builder(context);
            builder401.setMessage("请重新登录");
            builder401.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder401.show();
            break;

        }
    }

}
