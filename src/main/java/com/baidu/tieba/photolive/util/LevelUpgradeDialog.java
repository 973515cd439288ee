/*
 * Shows a centered, dimmed dialog that announces a user's new level. showUpgradeDialog creates and
 * shows an AlertDialog, sets its window attributes, then replaces the window content with a view
 * from buildDialogView. buildDialogView fills in the name and text, picks the grade artwork from
 * two static tables keyed by gradeId, and wires an optional button to the caller's listener. Both
 * tables use the same keys (2, 4, 8, 12, 16, 20, 24). The caller learns what the user did only
 * through the click and cancel listeners it passes in.
 */
package com.baidu.tieba.photolive.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.lib.dialog.DialogHelper;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.pluginPhotoLive.R;

public class LevelUpgradeDialog {
    /**
     * Maps gradeId to the level icon drawable. SparseIntArray.get returns 0 for any gradeId not
     * listed, and that 0 is passed on as the resource.
     */
    private static SparseIntArray gradeIconMap = new SparseIntArray(3);
    /**
     * Uses the same keys as gradeIconMap and gives the banner background for each level.
     */
    private static SparseIntArray gradeBackgroundMap = new SparseIntArray(3);

    static {
        gradeIconMap.put(2, R.drawable.pic_live_grade1);
        gradeIconMap.put(4, R.drawable.pic_live_grade2);
        gradeIconMap.put(8, R.drawable.pic_live_grade3);
        gradeIconMap.put(12, R.drawable.pic_live_grade4);
        gradeIconMap.put(16, R.drawable.pic_live_grade5);
        gradeIconMap.put(20, R.drawable.pic_live_grade6);
        gradeIconMap.put(24, R.drawable.pic_live_grade7);
        gradeBackgroundMap.put(2, R.drawable.bg_live_grade1);
        gradeBackgroundMap.put(4, R.drawable.bg_live_grade2);
        gradeBackgroundMap.put(8, R.drawable.bg_live_grade3);
        gradeBackgroundMap.put(12, R.drawable.bg_live_grade4);
        gradeBackgroundMap.put(16, R.drawable.bg_live_grade5);
        gradeBackgroundMap.put(20, R.drawable.bg_live_grade6);
        gradeBackgroundMap.put(24, R.drawable.bg_live_grade7);
    }

    /**
     * Cancelling by back or by a touch outside reports to cancelListener, and the button reports
     * to listener. Nothing here dismisses the dialog after a button click.
     */
    public static void showUpgradeDialog(TbPageContext<?> context, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener, String name, String content, String yesBtnText, int gradeId) {
        Activity activity = context.getPageActivity();
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(cancelListener);
        // The dialog is shown before its window is configured and its content view set, so the
        // custom view replaces the alert's built-in layout in the live window.
        DialogHelper.showDialog(dialog, activity);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(2130843211);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sets how strongly the screen behind the dialog is dimmed, on a scale from 0 (none) to 1
        // (fully black).
        layoutParams.dimAmount = 0.7f;
        // The window sizes to the inflated view.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        View contentView = buildDialogView(context, dialog, listener, name, content, yesBtnText, gradeId);
        window.setContentView(contentView);
    }

    /**
     * Views are looked up inside two groups, the user banner and the privilege area, so the layout
     * must keep those IDs under those parents.
     */
    private static View buildDialogView(TbPageContext<?> context, AlertDialog dialog, DialogInterface.OnClickListener listener, String name, String content, String yesBtnText, int gradeId) {
        View dialogView = LayoutInflater.from(context.getPageActivity()).inflate(R.layout.photo_live_upgrade_dialog, null);
        View upgradeLayout = dialogView.findViewById(R.id.upgraded_user_layout);
        ImageView levelIcon = (ImageView) upgradeLayout.findViewById(R.id.level_icon);
        TextView levelTitle = (TextView) upgradeLayout.findViewById(R.id.level_title);
        View detailLayout = dialogView.findViewById(R.id.privilege_layout);
        TextView detailText = (TextView) detailLayout.findViewById(R.id.privilege_content);
        TextView yesButton = (TextView) detailLayout.findViewById(R.id.yes_btn);
        levelTitle.setText(name);
        detailText.setText(content);
        String uselessText = context.getResources().getString(R.string.upgrade_success_useless_text);
        // The button is hidden (View.GONE) when its text is empty or equals the resource
        // string. In that case the listener can never be called.
        if (StringUtils.isNull(yesBtnText) || yesBtnText.equals(uselessText)) {
            yesButton.setVisibility(View.GONE);
        } else {
            yesButton.setText(yesBtnText);
            yesButton.setVisibility(View.VISIBLE);
            yesButton.setOnClickListener(new DialogClickListener(dialog, listener));
        }
        SkinUtils.applySkin(context, dialogView);
        DrawableHelper.setBackgroundResource(upgradeLayout, gradeBackgroundMap.get(gradeId));
        DrawableHelper.setImageResource(levelIcon, gradeIconMap.get(gradeId));
        return dialogView;
    }

    /**
     * Forwards a button click to the DialogInterface listener with the dialog and a which value of
     * 0. With a null listener the click does nothing.
     */
    private static class DialogClickListener implements View.OnClickListener {
        private final AlertDialog dialog;
        private final DialogInterface.OnClickListener listener;

        public DialogClickListener(AlertDialog dialog, DialogInterface.OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (this.listener != null) {
                this.listener.onClick(this.dialog, 0);
            }
        }
    }
}
