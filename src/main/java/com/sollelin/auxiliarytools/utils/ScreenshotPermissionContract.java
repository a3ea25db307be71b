/*
 * Wraps the system screen-capture consent prompt as an Activity Result contract. createIntent
 * builds the prompt intent, and parseResult returns the raw result code and data without
 * interpreting them.
 */
package com.sollelin.auxiliarytools.utils;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import privacy.AppContext;

import helper.CaptureHelper;

/**
 * 屏幕截图权限契约
 * 用于请求屏幕截图权限并解析结果为 ActivityResult
 */
public class ScreenshotPermissionContract extends ActivityResultContract<Void, ActivityResult> {
    public final MediaProjectionManager projectionManager;

    /**
     * 构造函数：使用系统 MediaProjectionManager
     *
     * @param manager 如果传入 null，将在 createIntent 时通过 AppContext 获取系统的 MediaProjectionManager
     */
    public ScreenshotPermissionContract(MediaProjectionManager manager) {
        CaptureHelper.assertNotNull(manager);

        projectionManager = manager;
    }

    @Override
    public Intent createIntent(Context ctx, Void i) {
        if (projectionManager != null) {
            return projectionManager.createScreenCaptureIntent();
        }

        // If no manager was stored, the media projection service is taken from AppContext rather
        // than from ctx, so the ctx argument is not used on either path.
        return ((MediaProjectionManager)AppContext
                .getContext()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .createScreenCaptureIntent();
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The result is not filtered by resultCode, so a refused prompt still yields an
        // ActivityResult and the caller must check the code.
        return new ActivityResult(resultCode, intent);
    }
}
