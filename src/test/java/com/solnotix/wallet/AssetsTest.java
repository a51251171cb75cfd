/*
 * Covers the asset list: renaming and deleting through the more menu's modes, and opening an
 * asset's detail. modeOn chooses edit or delete mode and taps the icon on the named row. Results
 * are checked in the server's stored assets as well as on screen, and the last test removes an
 * asset on the server after the list has loaded.
 */
package com.solnotix.wallet;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.solnotix.R;
import com.solnotix.activity.WebViewActivity;
import com.solnotix.activity.person.assets.AssetsDetailActivity;
import com.solnotix.activity.person.assets.RealAssetsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AssetsTest extends WalletTestBase {

    /** Picks a mode from the title bar's more menu and taps that mode's icon on the asset's row. */
    void modeOn(String mode, String asset) {
        host.tap("rel_right");
        host.tap(mode);
        host.tap(row(asset).findViewById(R.id.iv_mode));
    }

    @Test
    public void renamesAssetAndOpensItsDetail() {
        JSONObject user = signInWithProfile("13800001111");
        openMine();
        host.tap("linear_assets");
        refreshed();
        modeOn("linear_edit", "客厅电视");
        host.type("et_assetsName", "书房电视");
        host.tap("btn_save");
        refreshed();
        // The new name is checked in the server's stored asset, not only on screen.
        assertEquals("书房电视", server.state.list(user, "assets").getJSONObject(0).getString("asname"));
        host.tap(row("书房电视"));
        assertTrue(host.top() instanceof AssetsDetailActivity);
        assertEquals("书房电视", text("tv_title"));
        host.tap("linear_pro_desc");
        assertTrue(host.top() instanceof WebViewActivity);
        // The product description opens a web page whose url ends with the asset's query
        // parameters.
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("?gid=1355&did=1&pid=0&tmid=1"));
    }

    @Test
    public void refusesEmptyNameAndDeletesAsset() {
        JSONObject user = signIn("13800001111");
        host.launch(RealAssetsActivity.class);
        refreshed();
        modeOn("linear_edit", "卧室空调");
        // A name of a single space is refused like an empty one.
        host.type("et_assetsName", " ");
        host.tap("btn_save");
        assertEquals("资产名不能为空", ShadowToast.getTextOfLatestToast());
        modeOn("linear_del", "卧室空调");
        host.tap("确定");
        refreshed();
        // The server keeps two assets once 卧室空调 is deleted.
        assertEquals(2, server.state.list(user, "assets").size());
        assertNull(Host.find("卧室空调"));
    }

    /** An asset removed elsewhere: its detail shows the error panel, and the spinner stops. */
    @Test
    public void missingAssetDetailStopsSpinner() {
        JSONObject user = signIn("13800001111");
        host.launch(RealAssetsActivity.class);
        refreshed();
        // The list already shows the row, so tapping it asks for an asset the server no longer
        // has.
        server.state.list(user, "assets").remove(0);
        host.tap(row("客厅电视"));
        assertTrue(host.top() instanceof AssetsDetailActivity);
        assertTrue(Host.find("linear_netError").isShown());
        assertEquals(View.GONE, host.top().findViewById(R.id.pb_loading).getVisibility());
    }
}
