/*
 * Builds a confirmation dialog for downloading the ad's app and routes its positive and negative
 * buttons to the onDownload and onCancel callbacks of a caller-supplied listener. The dialog is
 * created but not shown, so the caller decides when to call show.
 */
package com.lannevel.union.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.banner.AdInfo;

/**
 * The library's dialogs.
 */
public final class UnionSDKDialog {

    public interface OnDownloadDialogBtnClickListener {
        void onDownload();

        void onCancel();
    }

    /** Asks to confirm the download of the ad's app; the caller shows it. */
    public static AlertDialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener, AdInfo adInfo) {
        // The name falls back to the ad title when appName is empty, and to an empty string when
        // adInfo is null. A null title is turned into an empty string in the message below, so the
        // format argument is never null.
        String appName = adInfo == null ? "" : TextUtils.isEmpty(adInfo.appName) ? adInfo.title : adInfo.appName;
        return new AlertDialog.Builder(context)
                .setTitle(R.string.download_dialog_title)
                .setMessage(context.getString(R.string.download_dialog_message, appName == null ? "" : appName))
                .setPositiveButton(R.string.download_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDownload();
                    }
                })
                .setNegativeButton(R.string.download_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .create();
    }
}
