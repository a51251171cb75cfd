/*
 * Callback interface with a single no-argument method, onTouchSuccess.
 */
package com.solnotix.utils;

/**
 * 监听touch事件
 */
public interface OnTouchSuccessListener {
    void onTouchSuccess();
}
