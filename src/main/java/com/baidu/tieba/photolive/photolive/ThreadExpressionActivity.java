/*
 * Shows the labels ("expressions") attached to a live-post thread and lets the user add one, pick
 * one to support, or, when the model reports host, delete several at once. User actions in the
 * view go through listeners that call ThreadExpressionModel, which issues socket requests. The
 * matching SocketMessageListeners update the model from the responses and then rebuild the label
 * container through refreshLabelView. The floating "+1" icon is placed in a separate panel window
 * and removed a second later through mHandler. When the page is left by the back button or back
 * key, setResultData hands the label names, hot counts, attention state and first-add flag back to
 * the caller, but only after a label query has succeeded.
 */
package com.baidu.tieba.photolive.photolive;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.dialog.TbAlertDialog;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.coreExtra.message.UpdateAttentionMessage;
import com.baidu.tbadk.coreExtra.view.ExpressionData;
import com.baidu.tbadk.util.TextLengthUtil;
import com.baidu.tieba.photolive.message.AddLabelForLivePostResponseMessage;
import com.baidu.tieba.photolive.message.DelLabelForLivePostResponseMessage;
import com.baidu.tieba.photolive.message.QueryLabelForLivePostResponseMessage;
import com.baidu.tieba.photolive.message.UpdateLabelForLivePostResponseMessage;
import com.baidu.tieba.photolive.model.ThreadExpressionModel;
import com.baidu.tieba.photolive.view.ExpressionInputView;
import com.baidu.tieba.photolive.view.LabelViewContainer;
import com.baidu.tieba.photolive.view.ThreadExpressionView;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;

/**
 * Acts as the page's click handler for the edit, back and delete buttons, and as the container's
 * callback for placing the "+1" popup over a clicked label.
 */
public class ThreadExpressionActivity extends BaseActivity<ThreadExpressionActivity> implements View.OnClickListener, LabelViewContainer.ShowAddHotIconCallback {
    /**
     * Created in initUI before initData runs, because initData and every listener below use it.
     */
    private ThreadExpressionView expressionView;
    private ThreadExpressionModel expressionModel;
    /**
     * Set by showAddHotIconPopup and read by handlerCallback to remove the same popup it added.
     */
    private WindowManager windowManager;
    /**
     * Label view the last popup was anchored to; its ExpressionData tag holds the layout listener
     * that is removed together with the popup.
     */
    private RelativeLayout anchorView;
    private com.baidu.tbadk.core.view.WaitingDialog mWaitingDialog;
    /**
     * Becomes true once a query returns without error, whether or not it has labels; while false,
     * setResultData returns no result.
     */
    private boolean resultReady = false;
    /**
     * Starts from the model's liked flag in initData and turns true after a follow succeeds; it is
     * handed back to the caller as "attention_state".
     */
    private boolean attentionState = false;
    /**
     * Handles only messages whose obj is an ImageView; any other message returns false and is left
     * unhandled.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null || !(msg.obj instanceof ImageView)) {
                return false;
            }
            boolean bRet = false;
            ImageView clickView = (ImageView) msg.obj;
            switch (msg.what) {
                // Case 1 is posted by showAddHotIconPopup one second after the popup is added.
                case 1:
                    bRet = true;
                    // Remove the floating "+1" icon added in showAddHotIconPopup
                    if (ThreadExpressionActivity.this.windowManager != null) {
                        ThreadExpressionActivity.this.windowManager.removeView(clickView);
                        // Clearing the selected id drops the highlight the label got when it was
                        // tapped.
                        if (ThreadExpressionActivity.this.expressionView.getLabelContainer() != null) {
                            ThreadExpressionActivity.this.expressionView.getLabelContainer().setSelectedLabelId("");
                        }
                        // The anchor's ExpressionData carries the global layout listener attached
                        // to its view tree, so the listener is detached at the same moment as the
                        // popup.
                        if (!(ThreadExpressionActivity.this.anchorView == null || !(ThreadExpressionActivity.this.anchorView.getTag() instanceof ExpressionData))) {
                            ExpressionData data = (ExpressionData) ThreadExpressionActivity.this.anchorView.getTag();
                            ThreadExpressionActivity.this.anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(data.getGlobalLayoutListener());
                            break;
                        }
                    }
                    break;
            }
            return bRet;
        }
    };
    /**
     * Dispatches through handlerCallback; both onStop and onDestroy drop its pending messages.
     */
    private final Handler mHandler = new Handler(this.handlerCallback);
    /**
     * Created lazily by requestAttention on the first follow request and reused for later ones.
     */
    private com.baidu.tbadk.coreExtra.model.AttentionModel attentionModel = null;
    /**
     * Set by markFirstAddIfNeeded after an add response and reported to the caller in
     * setResultData.
     */
    private boolean isFirstAddExpression = false;
    /**
     * Registered in onResume and unregistered in onPause, so follow results are handled only while
     * the page is in the foreground.
     */
    private final CustomMessageListener mAttentionListener = new CustomMessageListener(2001115) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage instanceof UpdateAttentionMessage) {
                UpdateAttentionMessage msg = (UpdateAttentionMessage) customResponsedMessage;
                // A failed or empty result shows the server's error text when there is one and
                // otherwise does nothing.
                if (msg.getData() == null || !msg.getData().isSuccess) {
                    if (msg.getData() != null && msg.getData().errorString != null) {
                        ThreadExpressionActivity.this.showToast(msg.getData().errorString);
                        return;
                    }
                    return;
                }
                // On a successful follow the model is marked liked, so the next tap on add opens
                // the add dialog directly instead of asking to follow.
                if (msg.isAttention()) {
                    ThreadExpressionActivity.this.attentionState = true;
                    ThreadExpressionActivity.this.expressionModel.setIsLiked(true);
                    ThreadExpressionActivity.this.showAddExpressionDialog();
                } else {
                    ThreadExpressionActivity.this.showToast(R.string.attention_failed);
                }
            }
        }
    };
    private final View.OnClickListener labelItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ExpressionData data = new ExpressionData();
            // Acts only on label views that are RelativeLayouts tagged with ExpressionData; other
            // taps are ignored.
            if (view != null && (view.getTag() instanceof ExpressionData) && (view instanceof RelativeLayout)) {
                ExpressionData labelData = (ExpressionData) view.getTag();
                // In edit state a tap flips the label's selection for deletion instead of
                // supporting it.
                if (ThreadExpressionActivity.this.expressionModel.isEditState()) {
                    ThreadExpressionActivity.this.expressionModel.updateSelectedLabel(!labelData.isChecked(), labelData.getLabelId());
                    ThreadExpressionActivity.this.expressionModel.setLabelChecked(labelData.isChecked() ? false : true, labelData.getLabelId());
                    ThreadExpressionActivity.this.refreshLabelView(ThreadExpressionActivity.this.expressionModel.isEditState());
                    // The delete button stays disabled until at least one label is selected, for
                    // example it is enabled after one tap and disabled again after a second tap on
                    // the same label.
                    if (ThreadExpressionActivity.this.expressionModel.getSelectedCount() == 0) {
                        ThreadExpressionActivity.this.expressionView.setDeleteButtonDisabled(true);
                        return;
                    } else {
                        ThreadExpressionActivity.this.expressionView.setDeleteButtonDisabled(false);
                        return;
                    }
                }
                TiebaStatic.log("c10216");
                // Outside edit state the tapped label is highlighted at once; the highlight is
                // cleared again if updateLabelListener gets an error.
                if (ThreadExpressionActivity.this.expressionView.getLabelContainer() != null) {
                    ThreadExpressionActivity.this.expressionView.getLabelContainer().setSelectedLabelId(labelData.getLabelId());
                }
                ThreadExpressionActivity.this.expressionModel.setLabelId(labelData.getLabelId());
                // Sends the support request; the result arrives in updateLabelListener.
                ThreadExpressionActivity.this.expressionModel.updateLabel();
            }
        }
    };
    private final View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // hasNoLabels is read here at click time, so its field being declared below does not
            // matter.
            if (ThreadExpressionActivity.this.hasNoLabels) {
                TiebaStatic.log("c10203");
            } else {
                TiebaStatic.log("c10205");
            }
            // The limit dialog applies only when labels already exist. Example: leftNum 0 and
            // hasNoLabels false shows the limit dialog, while leftNum 0 and hasNoLabels true goes
            // on to the host and liked checks.
            if ((ThreadExpressionActivity.this.expressionModel.getLeftNum() == 0 || ThreadExpressionActivity.this.expressionModel.getAvailableNum() == 0) && !ThreadExpressionActivity.this.hasNoLabels) {
                ThreadExpressionActivity.this.showAddLimitDialog();
            } else if (ThreadExpressionActivity.this.expressionModel.isHost()) {
                ThreadExpressionActivity.this.showAddExpressionDialog();
            } else if (ThreadExpressionActivity.this.expressionModel.isLiked()) {
                ThreadExpressionActivity.this.showAddExpressionDialog();
            } else {
                ThreadExpressionActivity.this.showConfirmDialog(ThreadExpressionActivity.this.getResources().getString(R.string.not_attention_msg), R.string.no_attention_no_button, R.string.attention_and_add, ThreadExpressionActivity.this.attentionConfirmListener);
            }
        }
    };
    /**
     * Sends the follow request and closes the prompt; the add dialog opens later from
     * mAttentionListener if the follow succeeds.
     */
    private final TbAlertDialog.OnButtonClickListener attentionConfirmListener = new TbAlertDialog.OnButtonClickListener() {
        @Override
        public void onClick(TbAlertDialog dialog) {
            ThreadExpressionActivity.this.requestAttention();
            dialog.dismiss();
        }
    };
    /**
     * Set on the whole input view, so tapping anywhere in it shows or hides the soft keyboard.
     */
    private final View.OnClickListener toggleKeyboardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((InputMethodManager) ThreadExpressionActivity.this.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };
    /**
     * True after a query with no labels or with an error, false after a query that returned labels
     * or a successful add; addClickListener uses it for statistics and to skip the limit check.
     */
    private boolean hasNoLabels = false;
    /**
     * Handles every label query: the initial one from initData, the one after a delete, and the
     * ones run when the network comes back.
     */
    private final SocketMessageListener queryLabelListener = new SocketMessageListener(107163) {
        @Override
        public void onMessage(SocketResponsedMessage responseMessage) {
            // The loading view is hidden for any response, even one of an unexpected type.
            ThreadExpressionActivity.this.hideLoadingView(ThreadExpressionActivity.this.expressionView.getRootView());
            if (responseMessage != null && (responseMessage instanceof QueryLabelForLivePostResponseMessage)) {
                QueryLabelForLivePostResponseMessage msg = (QueryLabelForLivePostResponseMessage) responseMessage;
                if (!msg.hasError() && msg.getLabelInfoList() != null && msg.getLabelInfoList().size() != 0) {
                    ThreadExpressionActivity.this.expressionView.setContainerTitleVisible(true);
                    ThreadExpressionActivity.this.expressionView.setNoDataViewVisible(false);
                    ThreadExpressionActivity.this.expressionModel.setData(msg.getLabelInfoList());
                    ThreadExpressionActivity.this.expressionModel.setAvailableNum(msg.getAvailableNum());
                    ThreadExpressionActivity.this.expressionModel.setLeftNum(msg.getLeftNum());
                    // The edit button is shown only to the host and only when labels exist.
                    ThreadExpressionActivity.this.setEditModeEnabled(ThreadExpressionActivity.this.expressionModel.isHost());
                    ThreadExpressionActivity.this.refreshLabelView(false);
                    ThreadExpressionActivity.this.resultReady = true;
                    ThreadExpressionActivity.this.hasNoLabels = false;
                } else {
                    ThreadExpressionActivity.this.expressionView.setContainerTitleVisible(false);
                    ThreadExpressionActivity.this.setContainerParentVisible(false);
                    ThreadExpressionActivity.this.expressionView.setNoDataViewVisible(true);
                    // Counts are taken from an empty or failed response only when the network is
                    // available, so offline responses leave the previous counts in place.
                    if (ScreenUtils.isNetworkAvailable()) {
                        ThreadExpressionActivity.this.expressionModel.setAvailableNum(msg.getAvailableNum());
                        ThreadExpressionActivity.this.expressionModel.setLeftNum(msg.getLeftNum());
                    }
                    // An error leaves resultReady unchanged, while an error-free empty list sets
                    // it so the caller still gets an empty result.
                    if (!msg.hasError() && (msg.getLabelInfoList() == null || msg.getLabelInfoList().size() == 0)) {
                        ThreadExpressionActivity.this.resultReady = true;
                    }
                    ThreadExpressionActivity.this.hasNoLabels = true;
                }
            }
        }
    };
    /**
     * Handles the reply to addLabel, sent from the add dialog's confirm button.
     */
    private final SocketMessageListener addLabelListener = new SocketMessageListener(107161) {
        @Override
        public void onMessage(SocketResponsedMessage responseMessage) {
            // Hides the waiting dialog that the add dialog showed before sending the request.
            ThreadExpressionActivity.this.setWaitingDialogShown(false);
            if (responseMessage != null && (responseMessage instanceof AddLabelForLivePostResponseMessage)) {
                com.baidu.tbadk.core.view.ResultToast toast = new com.baidu.tbadk.core.view.ResultToast();
                AddLabelForLivePostResponseMessage msg = (AddLabelForLivePostResponseMessage) responseMessage;
                if (msg.hasError()) {
                    // For error 3200010 the user is offered a dialog whose positive button reopens
                    // the add dialog through renameDialogListener.
                    if (3200010 == msg.getError()) {
                        TiebaStatic.log("c10196");
                        ThreadExpressionActivity.this.showConfirmDialog(msg.getErrorString(), R.string.quit_confirm, R.string.rename, ThreadExpressionActivity.this.renameDialogListener);
                        ThreadExpressionActivity.this.markFirstAddIfNeeded();
                    } else if (3200006 == msg.getError()) {
                        TiebaStatic.log("c10196");
                        ThreadExpressionActivity.this.expressionModel.selectLabelByName();
                        if (ThreadExpressionActivity.this.expressionView.getLabelContainer() != null) {
                            ThreadExpressionActivity.this.expressionView.getLabelContainer().setSelectedLabelId(ThreadExpressionActivity.this.expressionModel.getLabelId());
                        }
                        ThreadExpressionActivity.this.markFirstAddIfNeeded();
                        ThreadExpressionActivity.this.refreshLabelView(false);
                    } else {
                        toast.showFailure(ThreadExpressionActivity.this.getResources().getString(R.string.net_error_text));
                    }
                } else {
                    TiebaStatic.log("c10196");
                    ThreadExpressionActivity.this.markFirstAddIfNeeded();
                    toast.showSuccess(ThreadExpressionActivity.this.getResources().getString(R.string.succeed_text));
                    // After a successful add the counts are lowered locally instead of querying
                    // again. Example: availableNum 3 and leftNum 1 become 2 and 0, so the next add
                    // tap shows the limit dialog.
                    ThreadExpressionActivity.this.expressionModel.setLabelId(msg.getLabelInfo().labelId);
                    ThreadExpressionActivity.this.expressionModel.addNewLabel();
                    ThreadExpressionActivity.this.expressionModel.setAvailableNum(ThreadExpressionActivity.this.expressionModel.getAvailableNum() - 1);
                    ThreadExpressionActivity.this.expressionModel.setLeftNum(ThreadExpressionActivity.this.expressionModel.getLeftNum() - 1);
                    ThreadExpressionActivity.this.refreshLabelView(false);
                    ThreadExpressionActivity.this.setEditModeEnabled(ThreadExpressionActivity.this.expressionModel.isHost());
                    ThreadExpressionActivity.this.expressionView.setContainerTitleVisible(true);
                    ThreadExpressionActivity.this.hasNoLabels = false;
                }
            }
        }
    };
    /**
     * Handles the reply to updateLabel, sent when a label is tapped outside edit state.
     */
    private final SocketMessageListener updateLabelListener = new SocketMessageListener(107164) {
        @Override
        public void onMessage(SocketResponsedMessage responseMessage) {
            UpdateLabelForLivePostResponseMessage msg;
            if (responseMessage != null && (responseMessage instanceof UpdateLabelForLivePostResponseMessage) && (msg = (UpdateLabelForLivePostResponseMessage) responseMessage) != null) {
                if (msg.hasError()) {
                    if (ThreadExpressionActivity.this.expressionView.getLabelContainer() != null) {
                        ThreadExpressionActivity.this.expressionView.getLabelContainer().setSelectedLabelId("");
                    }
                    ThreadExpressionActivity.this.showToast(msg.getErrorString());
                    return;
                }
                TiebaStatic.log("c10197");
                // Posts an empty what 1 message after one second, the same delay used for the
                // popup removal.
                ThreadExpressionActivity.this.mHandler.sendEmptyMessageDelayed(1, 1000L);
                // The model marks its current label as selected before the container is rebuilt
                // from the model's data.
                ThreadExpressionActivity.this.expressionModel.markCurrentLabelSelected();
                ThreadExpressionActivity.this.refreshLabelView(false);
            }
        }
    };
    /**
     * Handles the reply to deleteLabel; on error it shows the message and the page stays in edit
     * state with its selection.
     */
    private final SocketMessageListener deleteLabelListener = new SocketMessageListener(107162) {
        @Override
        public void onMessage(SocketResponsedMessage responseMessage) {
            DelLabelForLivePostResponseMessage msg;
            if (responseMessage != null && (responseMessage instanceof DelLabelForLivePostResponseMessage) && (msg = (DelLabelForLivePostResponseMessage) responseMessage) != null) {
                if (msg.hasError()) {
                    ThreadExpressionActivity.this.showToast(msg.getErrorString());
                    return;
                }
                // Removes the labels locally and leaves edit state, then queries again so the list
                // and counts match the server.
                ThreadExpressionActivity.this.expressionModel.removeSelectedLabels();
                ThreadExpressionActivity.this.expressionModel.clearSelectedLabels();
                ThreadExpressionActivity.this.expressionModel.setEditState(false);
                ThreadExpressionActivity.this.expressionView.setDeleteButtonDisabled(true);
                ThreadExpressionActivity.this.expressionView.setDeleteLayoutVisible(false);
                ThreadExpressionActivity.this.expressionModel.queryLabels();
            }
        }
    };
    /**
     * Reopens the add dialog so a new name can be entered.
     */
    TbAlertDialog.OnButtonClickListener renameDialogListener = new TbAlertDialog.OnButtonClickListener() {
        @Override
        public void onClick(TbAlertDialog dialog) {
            ThreadExpressionActivity.this.showAddExpressionDialog();
            dialog.dismiss();
        }
    };
    private TbAlertDialog.OnButtonClickListener deleteConfirmListener = new TbAlertDialog.OnButtonClickListener() {
        @Override
        public void onClick(TbAlertDialog dialog) {
            // getSelectedLabelsString joins the selected ids into a single string; an empty string
            // means nothing is selected.
            String labelId = ThreadExpressionActivity.this.expressionModel.getSelectedLabelsString();
            // With no network the confirm dialog stays open so the user can retry once online.
            if (!ScreenUtils.isNetworkAvailable()) {
                ThreadExpressionActivity.this.showToast(R.string.neterror);
            } else {
                // With nothing selected no request is sent, but the dialog still closes.
                if (labelId.length() > 0) {
                    ThreadExpressionActivity.this.expressionModel.deleteLabel(labelId);
                }
                dialog.dismiss();
            }
        }
    };
    private final NoNetworkView.NetworkChangeListener noNetworkListener = new NoNetworkView.NetworkChangeListener() {
        @Override
        public void onNetworkChange(boolean hasNetwork) {
            // Queries again when the network comes back, but not in edit state, because a query
            // would rebuild the list while the user is selecting.
            if (!ThreadExpressionActivity.this.expressionModel.isEditState() && hasNetwork) {
                ThreadExpressionActivity.this.expressionModel.queryLabels();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnabled(false);
        // initUI must come first because initData shows the loading view on expressionView, and
        // the model must exist before showEmptyView reads isHost.
        initUI();
        initData();
        this.expressionView.showEmptyView(this.expressionModel.isHost());
        // The four socket listeners stay registered through BaseActivity, unlike the attention
        // listener, which follows onResume and onPause.
        registerListener(this.queryLabelListener);
        registerListener(this.addLabelListener);
        registerListener(this.updateLabelListener);
        registerListener(this.deleteLabelListener);
    }

    private void initUI() {
        this.expressionView = new ThreadExpressionView(this);
        this.expressionView.setAddExpressionClickListener(this.addClickListener);
        this.expressionView.setOnItemClickListener(this.labelItemClickListener);
        this.expressionView.setNoNetworkRefreshListener(this.noNetworkListener);
        this.expressionView.setShowAddHotIconCallback(this);
    }

    /**
     * Does nothing if the model is missing; the follow result comes back through
     * mAttentionListener.
     */
    public void requestAttention() {
        if (this.expressionModel != null) {
            if (this.attentionModel == null) {
                this.attentionModel = new com.baidu.tbadk.coreExtra.model.AttentionModel(null);
            }
            this.attentionModel.updateAttention(true, this.expressionModel.getPortrait(), this.expressionModel.getUserId());
        }
    }

    /**
     * Adds the "+1" image as a panel window over the top-right corner of the clicked label and
     * schedules its removal one second later.
     */
    private void showAddHotIconPopup(RelativeLayout expressionView) {
        if (expressionView != null && (expressionView.getTag() instanceof ExpressionData)) {
            this.anchorView = expressionView;
            int viewWidth = expressionView.getWidth();
            int rightMargin = (int) getResources().getDimension(R.dimen.ds20);
            int[] location = new int[2];
            expressionView.getLocationOnScreen(location);
            this.windowManager = (WindowManager) getApplicationContext().getSystemService("window");
            WindowManager.LayoutParams param = new WindowManager.LayoutParams();
            // A panel window needs the parent window's token set just below. With top-left
            // gravity, x and y are screen offsets.
            param.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            param.token = expressionView.getWindowToken();
            param.format = PixelFormat.TRANSLUCENT;
            param.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            param.width = WindowManager.LayoutParams.WRAP_CONTENT;
            param.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The icon is placed one margin inside the label's right edge and one margin above its
            // top. Example: a label at screen (100, 500), 200 wide, with a margin of 20 gives x =
            // 280 and y = 480.
            param.x = (location[0] + viewWidth) - rightMargin;
            param.y = location[1] - rightMargin;
            param.gravity = Gravity.TOP | Gravity.LEFT;
            ImageView frameImageView = (ImageView) LayoutInflater.from(getPageContext().getPageActivity()).inflate(R.layout.thread_expression_clicked, null);
            DrawableHelper.setImageResource(frameImageView, R.drawable.pic_addone_orange);
            // The icon stays hidden until it is added. When the anchor has no window token it is
            // never added, so no removal message is posted.
            frameImageView.setVisibility(View.GONE);
            if (expressionView.getWindowToken() != null) {
                this.windowManager.addView(frameImageView, param);
                frameImageView.setVisibility(View.VISIBLE);
                Message msg = this.mHandler.obtainMessage(1, frameImageView);
                this.mHandler.sendMessageDelayed(msg, 1000L);
            }
        }
    }

    /**
     * Explains why no more labels can be added, choosing the text from the counts; the only button
     * just closes it.
     */
    private void showAddLimitDialog() {
        TbAlertDialog dialog = new TbAlertDialog(getPageContext().getPageActivity());
        String addMsg = getResources().getString(R.string.limit_msg_default);
        // Host: leftNum at or below 0 picks limit_msg_host_more, else availableNum at or below 0
        // picks limit_msg_host_num. Non-host: leftNum at or below 0 picks limit_msg_normal. Any
        // other case keeps limit_msg_default.
        if (this.expressionModel.isHost()) {
            if (this.expressionModel.getLeftNum() <= 0) {
                addMsg = getResources().getString(R.string.limit_msg_host_more);
            } else if (this.expressionModel.getAvailableNum() <= 0) {
                addMsg = getResources().getString(R.string.limit_msg_host_num);
            }
        } else if (this.expressionModel.getLeftNum() <= 0) {
            addMsg = getResources().getString(R.string.limit_msg_normal);
        }
        dialog.setMessage(addMsg);
        dialog.setNegativeButton(R.string.confirm, new TbAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(TbAlertDialog clickedDialog) {
                clickedDialog.dismiss();
            }
        });
        dialog.create(getPageContext()).show();
    }

    /**
     * Builds the dialog for typing a new label name; the model's isHost value is passed to the
     * input view.
     */
    private void showAddExpressionDialog() {
        final ExpressionInputView expressionView = new ExpressionInputView(getPageContext().getPageActivity(), this.expressionModel.isHost());
        EditText txtName = expressionView.getThreadExpressionNameView();
        expressionView.setOnClickListener(this.toggleKeyboardListener);
        final TbAlertDialog dialog = new TbAlertDialog(getPageContext().getPageActivity());
        txtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the name field gets focus the dialog's window asks for the keyboard to stay
                // visible.
                if (hasFocus) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        dialog.setContentView(expressionView);
        dialog.setPositiveButton(R.string.alert_yes_button, new TbAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(TbAlertDialog clickedDialog) {
                InputMethodManager imm = (InputMethodManager) ThreadExpressionActivity.this.getSystemService("input_method");
                // The keyboard is hidden before the input is checked, so it closes even when the
                // dialog stays open.
                ThreadExpressionActivity.this.HidenSoftKeyPad(imm, expressionView.getThreadExpressionNameView());
                if (expressionView.getExpressionContent() != null) {
                    // The trimmed name must measure from 1 to 10 by TextLengthUtil. Out of range,
                    // a toast is shown and the dialog stays open; a null content does nothing.
                    int length = TextLengthUtil.getTextLength(expressionView.getExpressionContent().trim());
                    if (length == 0) {
                        ThreadExpressionActivity.this.showToast(R.string.expression_null);
                    } else if (length > 10) {
                        ThreadExpressionActivity.this.showToast(R.string.expression_limitation);
                    } else {
                        // Only a valid name shows the waiting dialog, stores the trimmed text in
                        // the model, sends addLabel and closes this dialog.
                        ThreadExpressionActivity.this.setWaitingDialogShown(true);
                        ThreadExpressionActivity.this.expressionModel.setLabelContent(expressionView.getExpressionContent().trim());
                        ThreadExpressionActivity.this.expressionModel.addLabel();
                        clickedDialog.dismiss();
                    }
                }
            }
        });
        dialog.setNegativeButton(R.string.alert_no_button, new TbAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(TbAlertDialog clickedDialog) {
                InputMethodManager imm = (InputMethodManager) ThreadExpressionActivity.this.getSystemService("input_method");
                ThreadExpressionActivity.this.HidenSoftKeyPad(imm, expressionView.getThreadExpressionNameView());
                clickedDialog.dismiss();
            }
        });
        dialog.create(getPageContext()).show();
    }

    /**
     * Reads the thread and user data from the launching intent, hides the list and edit button
     * until labels arrive, and starts the first query.
     */
    private void initData() {
        this.expressionModel = new ThreadExpressionModel();
        this.expressionModel.initWithIntent(getIntent());
        showLoadingView(this.expressionView.getRootView());
        setContainerParentVisible(false);
        setEditModeEnabled(false);
        this.expressionModel.queryLabels();
        // attentionState is copied only after initWithIntent has filled the model's liked flag.
        this.attentionState = this.expressionModel.isLiked();
    }

    private void setContainerParentVisible(boolean value) {
        if (this.expressionView.getContainerParent() != null) {
            if (value) {
                this.expressionView.getContainerParent().setVisibility(View.VISIBLE);
            } else {
                this.expressionView.getContainerParent().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the edit button only when the value is true; callers pass the model's isHost value or
     * false.
     */
    private void setEditModeEnabled(boolean value) {
        if (value) {
            this.expressionView.setEditButtonVisible(true);
        } else {
            this.expressionView.setEditButtonVisible(false);
        }
    }

    /**
     * Reads a per-account preference that defaults to true. It only sets the flag in memory; the
     * preference is cleared in setResultData.
     */
    private void markFirstAddIfNeeded() {
        if (SharedPrefHelper.getInstance().getBoolean("is_first_add_expression" + TbadkCoreApplication.getCurrentAccount(), true)) {
            this.isFirstAddExpression = true;
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.expressionView.onChangeSkinType(skinType);
    }

    /**
     * Rebuilds the label container from the model's list, counts and edit state. The argument only
     * picks the title, delete title in edit mode or the normal title otherwise.
     */
    private void refreshLabelView(boolean isEditState) {
        setContainerParentVisible(true);
        if (this.expressionView.getLabelContainer() != null) {
            LabelViewContainer container = this.expressionView.getLabelContainer();
            container.clear();
            container.setData(this.expressionModel.getDataList());
            container.setAvailableNum(this.expressionModel.getAvailableNum());
            container.setLeftNum(this.expressionModel.getLeftNum());
            // The container's edit state comes from the model, not the argument, so callers must
            // update the model first.
            container.setEditState(this.expressionModel.isEditState());
            container.initView();
            if (isEditState) {
                this.expressionView.setTitleName(getResources().getString(R.string.delete_label_title));
            } else {
                this.expressionView.setTitleName(getResources().getString(R.string.thread_expression_container_title));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped here and in onStop, so no queued message reaches the page
        // after it has stopped.
        this.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Creates the waiting dialog on first use and then only toggles its visibility.
     */
    public void setWaitingDialogShown(boolean value) {
        if (this.mWaitingDialog == null) {
            createWaitingDialog();
        }
        this.mWaitingDialog.setDialogVisible(value);
    }

    private void createWaitingDialog() {
        this.mWaitingDialog = new com.baidu.tbadk.core.view.WaitingDialog(getPageContext());
        this.mWaitingDialog.setTipString(R.string.adding);
    }

    /**
     * The negative button only closes the dialog. The positive listener is supplied by the caller
     * and must close the dialog itself, as the listeners above do.
     */
    private void showConfirmDialog(String msg, int negativeId, int positiveId, TbAlertDialog.OnButtonClickListener confirmListener) {
        TbAlertDialog dialog = new TbAlertDialog(getPageContext().getPageActivity());
        dialog.setMessage(msg);
        dialog.setNegativeButton(negativeId, new TbAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(TbAlertDialog clickedDialog) {
                clickedDialog.dismiss();
            }
        });
        dialog.setPositiveButton(positiveId, confirmListener);
        dialog.create(getPageContext()).show();
    }

    @Override
    public void onClick(View v) {
        // Entering edit mode swaps the edit button for the delete bar, with delete disabled until
        // a label is selected.
        if (v == this.expressionView.getEditButton()) {
            this.expressionView.setEditButtonVisible(false);
            this.expressionView.setDeleteLayoutVisible(true);
            this.expressionView.setDeleteButtonDisabled(true);
            this.expressionModel.setEditState(true);
            refreshLabelView(true);
        } else if (v == this.expressionView.getBackButton()) {
            // In edit mode back only leaves edit mode; the checks are reset before the rebuild so
            // no label still appears selected, and the page stays open.
            if (this.expressionModel.isEditState()) {
                this.expressionView.setEditButtonVisible(true);
                this.expressionView.setDeleteLayoutVisible(false);
                this.expressionModel.setEditState(false);
                this.expressionModel.resetLabelChecks();
                refreshLabelView(this.expressionModel.isEditState());
                this.expressionModel.clearSelectedLabels();
                return;
            }
            // Outside edit mode back returns the result and closes the page, like onBackPressed.
            setResultData();
            finish();
        } else if (v == this.expressionView.getDeleteButton()) {
            showConfirmDialog(getResources().getString(R.string.delete_selected_expressions), R.string.alert_no_button, 2131690965, this.deleteConfirmListener);
        }
    }

    @Override
    public void showAddHotIconCallback(View clickedView) {
        if (clickedView != null && (clickedView instanceof RelativeLayout)) {
            showAddHotIconPopup((RelativeLayout) clickedView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume because onPause removes it each time.
        registerListener(this.mAttentionListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MessageManager.getInstance().unRegisterListener(this.mAttentionListener);
    }

    /**
     * Collects label names in list order, skipping null entries in the same way as collectHotNums.
     */
    private ArrayList<String> collectLabelNames() {
        ArrayList<String> labelNumName = new ArrayList<>();
        int count = this.expressionModel.getDataList().size();
        for (int i = 0; i < count; i++) {
            if (this.expressionModel.getDataList().get(i) != null) {
                labelNumName.add(this.expressionModel.getDataList().get(i).getLabelName());
            }
        }
        return labelNumName;
    }

    // Hot counts below 50 are reported as 0
    private ArrayList<Integer> collectHotNums() {
        // Skipping the same null entries keeps hot counts in step with collectLabelNames. Example:
        // hot values 12, 50 and 73 give 0, 50 and 73.
        ArrayList<Integer> labelHotNums = new ArrayList<>();
        int count = this.expressionModel.getDataList().size();
        for (int i = 0; i < count; i++) {
            if (this.expressionModel.getDataList().get(i) != null) {
                int hotNum = this.expressionModel.getDataList().get(i).getLabelHot();
                if (hotNum < 50) {
                    hotNum = 0;
                }
                labelHotNums.add(Integer.valueOf(hotNum));
            }
        }
        return labelHotNums;
    }

    @Override
    public void onBackPressed() {
        // The result is set before the superclass finishes the page.
        setResultData();
        super.onBackPressed();
    }

    private void setResultData() {
        // With no successful query the caller gets no result at all.
        if (this.resultReady) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("name_show", collectLabelNames());
            bundle.putIntegerArrayList("hot_num", collectHotNums());
            bundle.putBoolean("attention_state", this.attentionState);
            // Clearing the preference here means the first-add flag is reported as true only once
            // per account.
            if (this.isFirstAddExpression) {
                SharedPrefHelper.getInstance().putBoolean("is_first_add_expression" + TbadkCoreApplication.getCurrentAccount(), false);
            }
            bundle.putBoolean("is_first_add_expression", this.isFirstAddExpression);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
    }
}
