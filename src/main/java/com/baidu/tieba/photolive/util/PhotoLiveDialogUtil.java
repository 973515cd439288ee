/*
 * Static helpers for the photo live pages that share state across calls. They keep a global-layout
 * listener that tracks whether the soft keyboard is up, the one confirm dialog currently shown,
 * and a weak reference to the page that showed it. attachKeyboardListener installs the listener,
 * which updates keyboardVisible on each layout pass. release removes it, clears the fields and
 * dismisses a showing dialog, so it pairs with attach when a page goes away. showConfirmDialog
 * replaces any dialog still showing, so at most one is tracked.
 */
package com.baidu.tieba.photolive.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.dialog.TbAlertDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

public class PhotoLiveDialogUtil {
    /**
     * Starts as true and is reset to true on every attach. release sets it to null.
     */
    public static Boolean keyboardVisible = true;
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
    private static View layoutView = null;
    private static TbAlertDialog currentDialog = null;
    private static WeakReference<TbPageContext<?>> pageContextRef = null;

    public static void release() {
        try {
            if (layoutView != null) {
                // Removal uses the same listener instance that attach registered. It sits in a try
                // block so that an exception here does not stop the rest of the cleanup.
                layoutView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutView = null;
        keyboardVisible = null;
        layoutListener = null;
        // currentDialog is cleared only while it is showing. A dialog that is already dismissed
        // stays referenced until the next showConfirmDialog.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * Only one view is tracked at a time. A later attach overwrites layoutView and layoutListener,
     * and release then removes only the newest listener.
     */
    public static void attachKeyboardListener(Activity context, final View monitorView) {
        keyboardVisible = true;
        if (context != null && monitorView != null) {
            int actionBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? getActionBarHeight(context) : 0;
            int statusHeight = getStatusBarHeight(context);
            final int topInset = actionBarHeight + statusHeight;
            layoutView = monitorView;
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The keyboard counts as visible when root height minus the monitored view's
                    // height exceeds the top inset. For example, root 1920, view 1100 and inset 75
                    // give 820 > 75, so true; a gap of 75 or less gives false.
                    PhotoLiveDialogUtil.keyboardVisible = monitorView.getRootView().getHeight() - monitorView.getHeight() > topInset;
                }
            };
            monitorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Delegates using the BaseActivity's activity. With a null context it only resets
     * keyboardVisible.
     */
    public static void attachKeyboardListener(BaseActivity context, View monitorView) {
        keyboardVisible = true;
        if (context != null) {
            attachKeyboardListener(context.getActivity(), monitorView);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getActionBarHeight(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        }
        return 0;
    }

    /**
     * Returns 0 for a null context or when any step of the lookup throws.
     */
    public static int getStatusBarHeight(Activity context) {
        int statusBarHeight = 0;
        if (context != null) {
            try {
                // Reads the status bar height from the internal dimen resource.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object dimens = c.newInstance();
                Field field = c.getField("status_bar_height");
                // The field value is read as a resource id through its string form, then resolved
                // to pixels for this activity.
                int resId = Integer.parseInt(field.get(dimens).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * Needs at least three strings: title, message and positive label, with an optional fourth as
     * the negative label. Fewer strings, a null page or a page without an activity returns null
     * and shows nothing.
     */
    public static TbAlertDialog showConfirmDialog(TbPageContext<?> pageContext, TbAlertDialog.OnButtonClickListener posLsn, TbAlertDialog.OnButtonClickListener negLsn, DialogInterface.OnCancelListener cancelLsn, List<String> text) {
        if (text == null || text.size() <= 2 || pageContext == null || pageContext.getPageActivity() == null) {
            return null;
        }
        // The weak reference is rebuilt on each call so it points at the page of the newest
        // dialog. pageContext is still held by this call, so get() below is non-null.
        if (pageContextRef != null) {
            pageContextRef.clear();
            pageContextRef = null;
            pageContextRef = new WeakReference<>(pageContext);
        } else {
            pageContextRef = new WeakReference<>(pageContext);
        }
        // Stands in for a missing button listener. It dismisses the dialog and clears the weak
        // page reference.
        TbAlertDialog.OnButtonClickListener deadLsn = new TbAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(TbAlertDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    PhotoLiveDialogUtil.pageContextRef.clear();
                }
            }
        };
        // Dismisses a previous dialog that is still on screen, so only the new one is tracked in
        // currentDialog.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        String dialogTitle = text.get(0);
        String dialogContent = text.get(1);
        String posTitle = text.get(2);
        String negTitle = "";
        if (text.size() > 3) {
            negTitle = text.get(3);
        }
        currentDialog = new TbAlertDialog(pageContextRef.get().getPageActivity());
        currentDialog.setTitle(dialogTitle);
        currentDialog.setMessage(dialogContent);
        currentDialog.setPositiveButton(posTitle, posLsn == null ? deadLsn : posLsn);
        // An empty or missing fourth string leaves the dialog with only the positive button.
        if (!TextUtils.isEmpty(negTitle)) {
            currentDialog.setNegativeButton(negTitle, negLsn == null ? deadLsn : negLsn);
        }
        if (cancelLsn != null) {
            currentDialog.setOnCancelListener(cancelLsn);
        }
        currentDialog.create(pageContextRef.get());
        currentDialog.show();
        return currentDialog;
    }

    public static void copyText(TbPageContext<?> pageContext, CharSequence text) {
        if (pageContext != null && pageContext.getPageActivity() != null && !TextUtils.isEmpty(text)) {
            // Uses the legacy android.text.ClipboardManager. "clipboard" is the value of
            // Context.CLIPBOARD_SERVICE. Null or empty text is never copied.
            ClipboardManager cmb = (ClipboardManager) pageContext.getPageActivity().getSystemService("clipboard");
            cmb.setText(text);
        }
    }

    public static void copyText(Context ctx, CharSequence text) {
        if (ctx != null && !TextUtils.isEmpty(text)) {
            ClipboardManager cmb = (ClipboardManager) ctx.getSystemService("clipboard");
            cmb.setText(text);
        }
    }
}
