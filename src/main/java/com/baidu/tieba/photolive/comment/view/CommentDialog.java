/*
 * Shows comments in a top-right, non-focusable window as a vertical stack of rows that fade in,
 * slide up when a fourth row arrives and fade out together at the end. Items come in through
 * addComment or addItems; while anything animates they wait in pending, and the end of a fade-in
 * or slide pulls the next one. An inner factory builds rows from CommentItems and reuses recently
 * removed rows of the same kind from a weak-reference pool that the hierarchy listener fills.
 * scheduleDismiss starts the close through Handler messages 0 (trim) and 1 (fade), and the end of
 * the fade dismisses the window.
 */
package com.baidu.tieba.photolive.comment.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.compatible.CompatibleUtile;
import com.baidu.tieba.photolive.comment.model.CommentItem;
import com.baidu.tieba.pluginPhotoLive.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class CommentDialog extends Dialog {
    private CommentContainer container;
    private LinearLayout.LayoutParams itemParams;
    private View.OnClickListener clickListener;
    /**
     * Items waiting for a row; filled while animations run and drained one at a time by the
     * animation end listeners.
     */
    private LinkedList pending = new LinkedList();
    /**
     * Length in ms of the container's slide-up.
     */
    private long slideDuration = 800;
    private ViewFactory viewFactory = new ItemViewFactory();
    /**
     * Rows removed from the container, held weakly as a reuse pool of at most three.
     */
    private LinkedList<WeakReference<View>> recycledViews = new LinkedList<>();
    private final Handler.Callback callback = new Handler.Callback() {
        @Override // android.os.Handler.Callback
        public boolean handleMessage(Message msg) {
            // Message 0 waits for the container's slide to end, checking again every 100 ms, then
            // trims; message 1 starts the 1000 ms fade of the whole container.
            switch (msg.what) {
                case 0:
                    if (!CommentDialog.this.isViewAnimating(CommentDialog.this.container)) {
                        CommentDialog.this.trimViews();
                        return true;
                    } else if (!CommentDialog.this.mHandler.hasMessages(0)) {
                        CommentDialog.this.mHandler.sendEmptyMessageDelayed(0, 100L);
                        return true;
                    } else {
                        return true;
                    }
                case 1:
                    CommentDialog.this.container.clearAnimation();
                    CommentDialog.this.container.startAnimation(CommentDialog.this.removeAnim);
                    return true;
                default:
                    return false;
            }
        }
    };
    private final Handler mHandler = new Handler(this.callback);
    private Animation hideAnim = null;
    private Animation showAnim = null;
    private Animation slideAnim = null;
    private Animation.AnimationListener slideEndListener = new Animation.AnimationListener() {
        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationStart(Animation animation) {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationEnd(Animation animation) {
            // Child animations are cleared and the next queued item, if any, is appended;
            // inserting it removes the slid-out top row and starts another slide.
            CommentDialog.this.clearAnimations();
            Object next = CommentDialog.this.pending.poll();
            if (next != null) {
                View v = CommentDialog.this.viewFactory.createView(next);
                CommentDialog.this.appendView(v);
            }
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private Animation.AnimationListener showEndListener = new Animation.AnimationListener() {
        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationStart(Animation animation) {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationEnd(Animation animation) {
            // A row has faded in: with no slide to drain the queue, the next queued item goes in.
            if (!CommentDialog.this.isViewAnimating(CommentDialog.this.container)) {
                Object next = CommentDialog.this.pending.poll();
                if (next != null) {
                    CommentDialog.this.appendView(CommentDialog.this.viewFactory.createView(next));
                }
            }
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private Animation.AnimationListener fadeEndListener = new Animation.AnimationListener() {
        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationStart(Animation animation) {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationEnd(Animation animation) {
            // The fade of the whole container ends the close, and dismiss also empties rows and
            // queue.
            CommentDialog.this.dismiss();
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private ViewGroup.OnHierarchyChangeListener hierarchyListener = new ViewGroup.OnHierarchyChangeListener() {
        @Override // android.view.ViewGroup.OnHierarchyChangeListener
        public void onChildViewAdded(View parent, View child) {
            // The add that makes a fourth row starts a slide that fades the top row and lifts the
            // stack by one row; with three rows or fewer there is no slide.
            if (CommentDialog.this.container.getChildCount() > 3) {
                CommentDialog.this.slideUp(CommentDialog.this.slideEndListener);
            }
        }

        @Override // android.view.ViewGroup.OnHierarchyChangeListener
        public void onChildViewRemoved(View parent, View child) {
            // Rows removed by insertView, trimViews or the removeAllViews in clear all come
            // through here.
            if (CommentDialog.this.container == parent) {
                CommentDialog.this.recycledViews.add(new WeakReference(child));
                // Only the three newest removed rows are kept, so reuse goes on.
                if (CommentDialog.this.recycledViews.size() > 3) {
                    CommentDialog.this.recycledViews.removeFirst();
                }
            }
        }
    };
    /**
     * Set up in init as a 1000 ms fade of the whole container that ends in dismiss.
     */
    private Animation removeAnim = null;

    /**
     * Turns one queued item into a row, or returns null to drop it.
     */
    public interface ViewFactory<T> {
        View createView(T data);
    }

    /**
     * Window, container and animations are set up here, so they exist before any add or show.
     */
    protected CommentDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public CommentDialog(Context context) {
        this(context, R.style.LiveComment);
    }

    /**
     * When anything animates or items already wait, the whole list is queued in order behind them;
     * otherwise each item gets its row at once.
     */
    public void addItems(List<Object> items) {
        if (items != null) {
            if (hasRunningAnimation() || this.pending.size() > 0) {
                this.pending.addAll(items);
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                appendView(this.viewFactory.createView(items.get(i)));
            }
        }
    }

    private void appendView(View view) {
        // Null views, which come from unknown types or content without a data list, are dropped.
        if (view != null) {
            configureView(view);
            insertView(view);
        }
    }

    private void insertView(View view) {
        boolean needRemove;
        // With four rows present the top one is removed first, so the stack never holds more than
        // four rows.
        if (this.container.getChildCount() > 3) {
            needRemove = true;
        } else {
            needRemove = false;
        }
        if (needRemove) {
            this.container.removeView(this.container.getChildAt(0));
        }
        this.container.addView(view, this.itemParams);
        // Each new row fades in over 500 ms, and the end of that fade may pull the next queued
        // item.
        view.startAnimation(this.showAnim);
    }

    /**
     * True while the container's slide or any row's fade has started and not yet ended.
     */
    public boolean hasRunningAnimation() {
        if (isViewAnimating(this.container)) {
            return true;
        }
        for (int i = 0; i < this.container.getChildCount(); i++) {
            if (isViewAnimating(this.container.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private boolean isViewAnimating(View child) {
        Animation animation = child.getAnimation();
        return isRunning(animation);
    }

    /**
     * An animation that is unset, not yet started or already ended counts as idle.
     */
    private boolean isRunning(Animation animation) {
        return (animation == null || !animation.hasStarted() || animation.hasEnded()) ? false : true;
    }

    private void configureView(View item) {
        item.setVerticalScrollBarEnabled(false);
        item.setHorizontalFadingEdgeEnabled(false);
    }

    private class ItemViewFactory implements ViewFactory {
        @Override // com.baidu.tieba.photolive.comment.view.CommentDialog.ViewFactory
        public View createView(Object data) {
            // Every item given to the dialog must be a CommentItem, or this cast throws
            // ClassCastException.
            CommentItem item = (CommentItem) data;
            return buildView(item);
        }

        public View buildView(CommentItem item) {
            switch (item.getType()) {
                case 0:
                    return buildCommonView(item);
                case 1:
                    return buildGiftView(item);
                default:
                    return null;
            }
        }

        private View buildGiftView(CommentItem comment) {
            TbRichText content = comment.getContent();
            ArrayList<TbRichTextData> data = content.getDataList();
            // Rich text without a data list yields no row, and appendView skips it.
            if (data == null) {
                return null;
            }
            // Reuses a detached gift row from the pool, or inflates a fresh one when none matches.
            View view = CommentDialog.this.findRecycledView(1);
            if (view == null) {
                view = LayoutInflater.from(CommentDialog.this.getContext()).inflate(R.layout.live_comment_gift_view, (ViewGroup) null);
                CompatibleUtile.getInstance().closeViewGpu(view);
            }
            CommentDialog.this.setHighlight(view, comment.isHighlighted());
            Bundle viewTag = new Bundle();
            view.setOnClickListener(CommentDialog.this.clickListener);
            // The type in this tag lets the pool match rows by kind; the post id travels with the
            // row for whoever handles its clicks.
            viewTag.putInt("type", 1);
            viewTag.putString("id", comment.getPostId());
            view.setTag(viewTag);
            TbImageView image = (TbImageView) view.findViewById(R.id.gift_image_view);
            TextView textView = (TextView) view.findViewById(R.id.gift_intro);
            HeadImageView headView = (HeadImageView) view.findViewById(R.id.photo_live_comment_portrait);
            if (headView != null) {
                setupAvatar(headView);
                headView.startLoad(comment.getPortrait(), 12, false);
            }
            // If the layout lacks either view, the row is returned with only background, listener,
            // tag and avatar set.
            if (textView == null || image == null) {
                return view;
            }
            textView.setTextColor(DrawableHelper.getColor(R.color.cp_cont_f));
            image.setDefaultBgResource(-1);
            // Each text part overwrites the intro and each image part restarts the image load, so
            // the last part of each kind wins.
            for (int j = 0; j < data.size(); j++) {
                TbRichTextData item = data.get(j);
                switch (item.getType()) {
                    case TbRichTextData.TYPE_TEXT:
                        textView.setText(String.valueOf(item.getSpannableString()));
                        break;
                    case TbRichTextData.TYPE_IMAGE:
                        image.startLoad(item.getImageInfo().getImageUrl(), 10, false);
                        break;
                }
            }
            return view;
        }

        public void setupAvatar(HeadImageView avatar) {
            if (avatar != null) {
                avatar.setAutoChangeStyle(true);
                avatar.setIsRound(true);
                avatar.setGifIconSupport(false);
            }
        }

        public View buildCommonView(CommentItem comment) {
            TbRichText content = comment.getContent();
            ArrayList<TbRichTextData> data = content.getDataList();
            if (data == null) {
                return null;
            }
            // Text parts are edited in place, so the item's own content loses its leading
            // whitespace and line breaks before it is rendered.
            for (int i = 0; i < data.size(); i++) {
                TbRichTextData item = data.get(i);
                if (item.getType() == TbRichTextData.TYPE_TEXT) {
                    SpannableStringBuilder sb = CommentDialog.this.trimLeadingWhitespace(item.getSpannableString());
                    // remove every line break so the comment stays on a single line
                    for (int j = sb.length() - 1; j >= 0; j--) {
                        char c = sb.charAt(j);
                        if (c == '\n' || c == '\r') {
                            sb.delete(j, j + 1);
                        }
                    }
                }
            }
            // Same reuse-or-inflate step as for gift rows, for type 0.
            View view = CommentDialog.this.findRecycledView(0);
            if (view == null) {
                view = LayoutInflater.from(CommentDialog.this.getContext()).inflate(R.layout.live_comment_common_view, (ViewGroup) null);
                CompatibleUtile.getInstance().closeViewGpu(view);
            }
            CommentDialog.this.setHighlight(view, comment.isHighlighted());
            view.setOnClickListener(CommentDialog.this.clickListener);
            Bundle viewTag = new Bundle();
            viewTag.putInt("type", 0);
            viewTag.putString("id", comment.getPostId());
            view.setTag(viewTag);
            HeadImageView headView = (HeadImageView) view.findViewById(R.id.photo_live_comment_portrait);
            if (headView != null) {
                setupAvatar(headView);
                headView.startLoad(comment.getPortrait(), 12, false);
            }
            TbRichTextView contentView = (TbRichTextView) view.findViewById(R.id.photo_live_comment_content);
            if (contentView != null) {
                // Width is capped and text held to one line, so a long comment cannot make the row
                // taller or wider than the cap.
                contentView.setMaxWidth(ScreenUtils.getDimens(CommentDialog.this.getContext(), R.dimen.ds550));
                contentView.setMaxLines(1);
                if (comment.getType() == 18) {
                    contentView.setLinkTextColor(DrawableHelper.getColor(R.color.cp_link_tip_c));
                } else {
                    contentView.setLinkTextColor(DrawableHelper.getColor(R.color.cp_cont_f));
                }
                contentView.setTextColor(DrawableHelper.getColor(R.color.cp_cont_f));
                contentView.setText(content);
            }
            return view;
        }
    }

    /**
     * Walks the pool and drops cleared references; entries of the requested type are removed
     * whether attached or not, and the last detached one is returned, or null. Example: for type 0
     * and pool [A type 0 detached, B type 1, C type 0 still in the container], A is returned, A
     * and C leave the pool and B stays.
     */
    private View findRecycledView(int type) {
        if (this.recycledViews.size() <= 3) {
            ListIterator<WeakReference<View>> itr = this.recycledViews.listIterator();
            View view = null;
            while (itr.hasNext()) {
                WeakReference<View> ref = itr.next();
                if (ref != null && ref.get() != null) {
                    View item = ref.get();
                    if (!(item.getTag() instanceof Bundle)) {
                        item = view;
                    } else {
                        int viewType = ((Bundle) item.getTag()).getInt("type", -1);
                        if (viewType == -1) {
                            item = view;
                        } else if (type != viewType) {
                            item = view;
                        } else if (isChildOf(this.container, item)) {
                            itr.remove();
                            item = view;
                        } else {
                            itr.remove();
                        }
                    }
                    view = item;
                } else {
                    itr.remove();
                }
            }
            return view;
        }
        return null;
    }

    private boolean isChildOf(ViewGroup parent, View child) {
        return (child == null || parent == null || parent.indexOfChild(child) < 0) ? false : true;
    }

    /**
     * Deletes everything before the first non-whitespace character, so "  hi" becomes "hi"; text
     * that is all whitespace comes back unchanged.
     */
    private SpannableStringBuilder trimLeadingWhitespace(SpannableStringBuilder text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                text.delete(0, i);
                return text;
            }
        }
        return text;
    }

    /**
     * Fades the top row and moves the whole container up by that row's measured height plus the
     * ds12 gap, filling after so the shift holds until another animation replaces it; does nothing
     * while the window is hidden.
     */
    private void slideUp(Animation.AnimationListener listener) {
        if (isShowing() && this.container.getChildCount() != 0) {
            View head = this.container.getChildAt(0);
            head.startAnimation(this.hideAnim);
            this.slideAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, -(ScreenUtils.getDimens(getContext(), R.dimen.ds12) + head.getMeasuredHeight()));
            this.slideAnim.setDuration(this.slideDuration);
            this.slideAnim.setFillAfter(true);
            this.slideAnim.setAnimationListener(listener);
            this.container.startAnimation(this.slideAnim);
        }
    }

    /**
     * Only the rows are cleared; the container's own slide is left to the caller.
     */
    private void clearAnimations() {
        for (int i = 0; i < this.container.getChildCount(); i++) {
            View child = this.container.getChildAt(i);
            child.clearAnimation();
        }
    }

    public class CommentContainer extends LinearLayout {
        public CommentContainer(Context context) {
            this(context, null);
        }

        public CommentContainer(Context context, AttributeSet attrs) {
            super(context, attrs);
            setBackgroundColor(getResources().getColor(17170445));
            setOrientation(LinearLayout.VERTICAL);
        }
    }

    private void init() {
        this.container = new CommentContainer(getContext());
        this.container.setOnHierarchyChangeListener(this.hierarchyListener);
        configureWindow();
        initLayoutParams();
        this.showAnim = new AlphaAnimation(0.0f, 1.0f);
        this.showAnim.setDuration(500L);
        this.showAnim.setAnimationListener(this.showEndListener);
        this.hideAnim = new AlphaAnimation(1.0f, 0.0f);
        this.hideAnim.setFillAfter(true);
        this.hideAnim.setDuration(500L);
        this.removeAnim = new AlphaAnimation(1.0f, 0.0f);
        this.removeAnim.setDuration(1000L);
        this.removeAnim.setAnimationListener(this.fadeEndListener);
    }

    private void configureWindow() {
        // Top-right placement, panel window type, no input focus and a screen kept on while the
        // window shows.
        getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setOffsetY(0);
    }

    public void setOffsetY(int y) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A zero or negative y selects a default offset, a smaller one when the immersive sticky
        // style can be used.
        if (y <= 0) {
            int defaultOffset = R.dimen.tbds288;
            if (UtilHelper.canUseStyleImmersiveSticky()) {
                defaultOffset = R.dimen.tbds139;
            }
            y = ScreenUtils.getDimens(getContext(), defaultOffset);
        }
        lp.y = y;
        getWindow().setAttributes(lp);
    }

    private void initLayoutParams() {
        this.itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This top margin is the same ds12 gap that slideUp adds to the row height.
        this.itemParams.rightMargin = ScreenUtils.getDimens(getContext(), R.dimen.ds32);
        this.itemParams.topMargin = ScreenUtils.getDimens(getContext(), R.dimen.ds12);
        this.itemParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dialogWidth = ScreenUtils.getDimens(getContext(), R.dimen.ds860);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Width is the ds860 dimension, narrowed to the screen width when the screen is smaller.
        layoutParams.width = dialogWidth <= screenWidth ? dialogWidth : screenWidth;
        setContentView(this.container, layoutParams);
    }

    @Override // android.app.Dialog
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.app.Dialog
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window drops the queued items, messages, animations and rows.
        clear();
    }

    @Override // android.app.Dialog
    public void show() {
        // Opens only when at least one row exists and the window is hidden; close messages and
        // animations left over from the last showing are cancelled first.
        if (this.container.getChildCount() > 0 && !isShowing()) {
            this.mHandler.removeMessages(1);
            this.mHandler.removeMessages(0);
            clearAnimations();
            this.container.clearAnimation();
            super.show();
        }
    }

    public void scheduleDismiss() {
        // Items not yet shown are thrown away; rows on screen go through the close sequence, or
        // the window closes at once when there are none.
        this.pending.clear();
        if (this.container.getChildCount() == 0) {
            dismiss();
        } else if (!this.mHandler.hasMessages(0)) {
            this.mHandler.sendEmptyMessageDelayed(0, 100L);
        }
    }

    private void trimViews() {
        if (this.container.getChildCount() == 0) {
            dismiss();
            return;
        }
        // Keeps the newest three rows: with four, the top one is removed, and the container's
        // filled-after slide is cleared in the same step.
        int extra = this.container.getChildCount() - 3;
        if (extra > 0) {
            this.container.removeViews(0, extra);
        }
        View top = this.container.getChildAt(0);
        top.invalidate();
        this.container.clearAnimation();
        if (!this.mHandler.hasMessages(1)) {
            // The fade starts 200 ms later, and only one is queued.
            this.mHandler.sendEmptyMessageDelayed(1, 200L);
        }
    }

    @Override // android.app.Dialog
    public void dismiss() {
        // clear runs even when the window is hidden, so rows and queue are emptied in every case.
        clear();
        if (isShowing()) {
            super.dismiss();
        }
    }

    public void clear() {
        // Removing every row sends the rows into the reuse pool through the hierarchy listener.
        this.mHandler.removeCallbacksAndMessages(null);
        this.pending.clear();
        clearAnimations();
        this.container.clearAnimation();
        this.container.removeAllViews();
    }

    public void addComment(Object comment) {
        // Queued while anything animates or other items already wait, so their order holds;
        // otherwise the row goes in now.
        if (hasRunningAnimation() || this.pending.size() > 0) {
            this.pending.add(comment);
        } else {
            appendView(this.viewFactory.createView(comment));
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    private void setHighlight(View view, boolean highLighted) {
        int resid;
        if (highLighted) {
            // Highlighted rows get a different background drawable from plain ones.
            resid = R.drawable.danmuhuang;
        } else {
            resid = R.drawable.danmu;
        }
        DrawableHelper.setBackgroundResource(view, resid);
    }
}
