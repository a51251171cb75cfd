package com.solnotix.activity;

/**
 * 活动详情页：与 WebViewActivity 相同（extras "title"、"url"），视图绑定沿用父类的 $$ViewBinder。
 */
public class WebViewActivity_Act extends WebViewActivity {
}
