/*
 * Screen for grabbing the headline spot on a photo live thread. It ties a GrabHeadlineView to a
 * grab model, which loads the rules and the hot list, and to a support model, which sends the
 * support request. initData reads the ids from the saved bundle or the intent, shows a loading
 * view and calls loadAll. The model's onResult fills the list or shows the error, and its
 * TickListener drives the minute countdown. Clicks and MVC events open other screens by sending
 * CustomMessage 2002001 with a config and log a stat with the forum id, while isPaused holds back
 * toasts and dialogs.
 */
package com.baidu.tieba.photolive.headlines;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveHeadlineRulesActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveHotListActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveListActivityConfig;
import com.baidu.tbadk.core.data.ProfitData;
import com.baidu.tbadk.core.dialog.TbAlertDialog;
import com.baidu.tbadk.core.util.LoginChecker;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.coreExtra.model.AttentionModel;
import com.baidu.tbadk.coreExtra.message.UpdateAttentionMessage;
import com.baidu.tbadk.mvc.core.ViewEventCenter;
import com.baidu.tbadk.mvc.event.EventDelegate;
import com.baidu.tbadk.mvc.event.MvcEvent;
import com.baidu.tbadk.permission.PermissionHelper;
import com.baidu.tbadk.permission.listener.PermissionListener;
import com.baidu.tieba.photolive.headlines.view.GrabHeadlineView;
import com.baidu.tieba.photolive.view.PhotoLiveToast;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.List;

public class PhotoLiveGrabHeadlineActivity extends BaseActivity<PhotoLiveGrabHeadlineActivity> implements PermissionListener,
        EventDelegate, PhotoLiveGrabHeadlineModel.ResultListener, PhotoLiveHeadlineSupportModel.SupportCallback {

    /**
     * Events of types 5, 7 and 8 are sent out through this center. The activity adds itself as a
     * delegate in onCreate, and events of types 1, 2, 4 and 6 are handled in onEventDispatched.
     */
    public ViewEventCenter eventCenter;
    /**
     * Set true in onPause and false in onResume. It gates both toast overloads and both dialogs,
     * so none of them is shown while the screen is paused.
     */
    private boolean isPaused;

    private GrabHeadlineView headlineView;

    private PhotoLiveGrabHeadlineModel grabModel;
    private PhotoLiveHeadlineSupportModel supportModel;
    /**
     * Replaced on every initData call. Only the attention dialog's positive button uses it, to
     * follow the host.
     */
    private AttentionModel followHelper = null;

    private TbAlertDialog attentionDialog;
    private TbAlertDialog supportErrorDialog;
    private PhotoLiveToast tipView;

    /**
     * The clicked view is compared by identity with the view's getters, and a view that matches
     * none is ignored. Support is requested only when LoginChecker reports a login.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == headlineView.getBackButton()) {
                finish();
            } else if (view == headlineView.getSupportView()) {
                logStat("c10209");
                if (LoginChecker.checkLogin(getPageContext().getPageActivity())) {
                    supportModel.requestSupport(grabModel.getForumId(), grabModel.getThreadId());
                }
            } else if (view == headlineView.getPublishLiveIcon()) {
                startLoginFlow();
                logStat("c10156");
            } else if (view == headlineView.getHotListItem()){
                // The hot list item carries its HotItem as a tag under R.id.hot_list_item. With a
                // missing tag, or a tag of another type, neither the jump nor the stat happens.
                Object tag = view.getTag(R.id.hot_list_item);
                if (tag instanceof HeadlineItem.HotItem) {
                    jumpToThread((HeadlineItem.HotItem) tag);
                    logStat("c10208");
                }
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions resolve through headlineView.getItem. A null item, or one that is neither
            // a HotItem nor a MoreItem, is ignored. A MoreItem opens the full hot list for this
            // forum and thread.
            HeadlineItem item = headlineView.getItem(position);
            if (item != null) {
                if (item instanceof HeadlineItem.HotItem) {
                    jumpToThread((HeadlineItem.HotItem) item);
                    logStat("c10184");
                } else if (item instanceof HeadlineItem.MoreItem) {
                    PhotoLiveHotListActivityConfig config = new PhotoLiveHotListActivityConfig(getPageContext().getPageActivity())
                            .createConfig(grabModel.getForumId(), grabModel.getThreadId());
                    sendMessage(new CustomMessage(2002001, config));
                    logStat("c10186");
                }
            }
        }
    };

    /**
     * Handles message 2001115. Any successful follow result retries the support request, because a
     * support that fails with ERROR_NO_ATTENTION_HOST leads to the follow dialog. A failure shows
     * its error string only when it is non-empty. The listener is registered only between onResume
     * and onPause.
     */
    private final CustomMessageListener mAttentionListener = new CustomMessageListener(2001115) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage instanceof UpdateAttentionMessage) {
                UpdateAttentionMessage.AttentionResult data = ((UpdateAttentionMessage) customResponsedMessage).getData();
                if (data != null) {
                    if (data.isSuccess) {
                        supportModel.requestSupport(grabModel.getForumId(), grabModel.getThreadId());
                    } else {
                        if (!StringUtils.isNull(data.errorString)) {
                            showToast(data.errorString);
                        }
                    }
                }
            }
        }
    };

    /**
     * Driven by the grab model's countdown. When the countdown finishes, the view shows zero
     * minutes and the hot list is refreshed, because its update time has been reached.
     */
    private PhotoLiveGrabHeadlineModel.TickListener countDownListener = new PhotoLiveGrabHeadlineModel.TickListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            onCountDownTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            onCountDownTick(0L);
            grabModel.requestHotList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventCenter = new ViewEventCenter();
        eventCenter.setDefaultUniqueId(getUniqueId());
        eventCenter.addEventDelegate(this);
        // initView must run before initData, because initData calls setFrom, setIsHost and
        // showLoadingView on headlineView.
        initView();
        initData(savedInstanceState);
        // Registers this activity with PermissionHelper. onPermissionResult then shows or hides
        // the publish entries.
        PermissionHelper.with(this).init(true, true, true, this);
        PermissionHelper.with(this).addListener(this);

        adjustResizeForSoftInput();
    }

    @Override
    public void onPermissionResult(boolean isSignSuccess, int errorCode, int plat, ProfitData hhbRebate) {
        // Any non-zero error code hides the publish entry, the publish icon and the bottom bar, and
        // broadcasts 2004508. A zero code makes them visible.
        if (errorCode != 0) {
            setPageState(View.GONE);
            if (headlineView != null) {
                View bottomFromFrs = headlineView.getBottomFromFrs();
                if (bottomFromFrs != null) {
                    bottomFromFrs.setVisibility(View.GONE);
                }
            }
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2004508));
        } else {
            setPageState(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because initData(null) reads getIntent(). Without it, the ids
        // of the previous intent would be loaded again.
        setIntent(intent);
        initData(null);
    }

    /**
     * A non-null bundle means a restore; otherwise the ids come from the current intent. Both
     * models and followHelper are built anew, with this activity as their listener.
     */
    private void initData(Bundle bundle) {
        // The previous grab model is cancelled first, which stops its requests and its countdown
        // before the replacement takes over.
        if (grabModel != null) {
            grabModel.destory();
        }
        grabModel = new PhotoLiveGrabHeadlineModel(this);
        grabModel.setResultListener(this);
        grabModel.setTickListener(countDownListener);
        supportModel = new PhotoLiveHeadlineSupportModel(this);
        supportModel.setCallback(this);
        followHelper = new AttentionModel(null);
        if (bundle != null) {
            grabModel.initWithBundle(bundle);
        } else {
            Intent intent = getIntent();
            grabModel.initWithIntent(intent);
        }
        headlineView.setFrom(grabModel.getFrom());
        headlineView.setIsHost(grabModel.isHost());
        // The loading view covers the list until the grab model's onResult hides it.
        showLoadingView(headlineView.getListContentLayout());

        grabModel.loadAll();
    }

    private void initView() {
        headlineView = new GrabHeadlineView(this);
        headlineView.setOnItemClickListener(itemClickListener);
        tipView = PhotoLiveToast.create();
    }

    private void jumpToThread(HeadlineItem.HotItem item) {
        // A HotItem without liveInfo opens thread id -1.
        long threadId = item.liveInfo == null ? -1 : item.liveInfo.threadId;
        PhotoLiveActivityConfig config = new PhotoLiveActivityConfig.Builder(getPageContext().
                getPageActivity(), String.valueOf(threadId)).build();
        sendMessage(new CustomMessage(2002001, config));
    }

    /**
     * state is a View visibility constant such as View.VISIBLE or View.GONE. The same value goes
     * to the event listeners, the action item's publish entry and the publish icon.
     */
    public void setPageState(int state) {
        // Event type 8 carries the visibility constant as its extra.
        MvcEvent event = new MvcEvent(8, null, null, null);
        event.setExtra(state);
        eventCenter.dispatchMvcEvent(event);
        headlineView.setActionPublishVisibility(state);
        headlineView.setPublishIconVisibility(state);
    }

    private void onCountDownTick(long millisUntilFinished) {
        // Milliseconds are truncated to whole seconds before HeadlineItemBuilder.ceilMinutes; for
        // example, 90500 ms becomes 90 s. The result goes out as the extra of event type 5 and to
        // the view.
        long remainingMinutes = HeadlineItemBuilder.ceilMinutes(millisUntilFinished / 1000);
        MvcEvent event = new MvcEvent(5, null, null, null);
        event.setExtra(remainingMinutes);
        eventCenter.dispatchMvcEvent(event);
        headlineView.setRemainingMinutes(remainingMinutes);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null && grabModel != null) {
            // Saves the ids, so that after recreation initData restores them from the bundle
            // instead of the intent.
            grabModel.saveState(outState);
        }
    }

    @Override
    protected void onChangeSkinType(int newSkinType) {
        super.onChangeSkinType(newSkinType);
        headlineView.onChangeSkinType(newSkinType);
    }

    /**
     * Type 1 opens the rules screen with the model's rule list. Type 2 opens this forum's live
     * list, and type 4 starts the publish flow. Type 6 refreshes the hot list and turns on loading
     * only when the request was actually sent. Other types are ignored, and the method always
     * returns false.
     */
    @Override
    public boolean onEventDispatched(MvcEvent event) {
        Activity activity = getPageContext().getPageActivity();
        int type = event.getEventType();
        if (type == 1) {
            PhotoLiveHeadlineRulesActivityConfig config = new PhotoLiveHeadlineRulesActivityConfig(activity)
                    .createConfig(grabModel.getRuleList());
            sendMessage(new CustomMessage(2002001, config));
            logStat("c10181");
        } else if (type == 2) {
            PhotoLiveListActivityConfig config = new PhotoLiveListActivityConfig(activity,
                    grabModel.getForumId(), false, 0);
            sendMessage(new CustomMessage(2002001, config));
            logStat("c10182");
        } else if (type == 4) {
            startLoginFlow();
            logStat("c10156");
        } else if (type == 6) {
            boolean success = grabModel.requestHotList();
            if (success) {
                setLoading(true);
            }
            logStat("c10183");
        }
        return false;
    }

    /**
     * Both the publish icon and event type 4 go through here, using request code 1.
     */
    private void startLoginFlow() {
        PermissionHelper.with(this).request(1, this);
    }

    /**
     * Event type 7 carries the loading flag to the delegates, and the view gets the same flag.
     */
    private void setLoading(boolean isLoading) {
        MvcEvent event = new MvcEvent(7, null, null, null);
        event.setExtra(isLoading);
        eventCenter.dispatchMvcEvent(event);
        headlineView.setLoading(isLoading);
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onResult(boolean success, String error, List<HeadlineItem> headLineItems) {
        // Loading is cleared for both outcomes. On failure, the net-error view appears only when
        // the list is empty, so data already shown stays visible.
        hideLoadingView(headlineView.getListContentLayout());
        setLoading(false);
        if (success) {
            // getCurrentHotItem never returns null; it has rank -1 when there is no current live.
            headlineView.setHeadlineData(headLineItems, grabModel.getCurrentHotItem());
        } else {
            showToast(error);
            if (headlineView.isEmpty()) {
                showNetRefreshView(headlineView.getListContentLayout(), getResources().getString(R.string.neterror));
            }
        }
    }

    @Override
    public void onResult(boolean success, int code, String error, int rank, int zanNum) {
        // On success, a toast shows the new rank. When the current live is known, its rank and
        // support count are updated in place and the hot list is refreshed. Two error codes open
        // dialogs: a missing follow offers to follow the host, and a missing cover shows the
        // error. Any other failure shows only the message.
        if (success) {
            View view = createSupportToast(R.drawable.lottery_success, R.string.photo_live_headline_support_success,
                    R.string.photo_live_headline_support_rank_tips, rank);
            tipView.showView(view);
            HeadlineItem.HotItem hotItem = grabModel.getCurrentHotItem();
            if (hotItem != null && hotItem.liveInfo != null) {
                hotItem.rank = rank;
                headlineView.updateHotItem(hotItem, zanNum);
                grabModel.requestHotList();
            }
        } else if (code == PhotoLiveHeadlineSupportModel.ERROR_NO_ATTENTION_HOST) {
            showAttentionDialog();
        } else if (code == PhotoLiveHeadlineSupportModel.ERROR_NO_SET_COVER) {
            showSupportErrorDialog(error);
        } else {
            tipView.showMessage(error);
        }
    }

    /**
     * The dialog is built once and reused. The positive button follows the host by portrait and
     * user id, and the outcome returns through mAttentionListener.
     */
    private void showAttentionDialog() {
        if (!isPaused) {
            if (attentionDialog == null) {
                attentionDialog = new TbAlertDialog(getPageContext().getPageActivity());
                attentionDialog.setCancelable(true);
                attentionDialog.setMessageId(R.string.photo_live_headline_attention_tips);
                attentionDialog.setPositiveButton(R.string.photo_live_headline_attention_btn2, new TbAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(TbAlertDialog dialog) {
                        dialog.dismiss();
                        followHelper.updateAttention(true, grabModel.getPortrait(), grabModel.getUserId());
                    }
                });
                attentionDialog.setNegativeButton(R.string.cancel, new TbAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(TbAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                attentionDialog.setCanceledOnTouchOutside(false);
            }
            attentionDialog.create(getPageContext()).show();
        }
    }

    /**
     * The dialog is built once, but its message is replaced on every call.
     */
    private void showSupportErrorDialog(String error) {
        if (!isPaused) {
            if (supportErrorDialog == null) {
                supportErrorDialog = new TbAlertDialog(getPageContext().getPageActivity());
                supportErrorDialog.setCancelable(true);
                supportErrorDialog.setPositiveButton(R.string.close, new TbAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(TbAlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
            supportErrorDialog.setMessage(error);
            supportErrorDialog.create(getPageContext()).show();
        }
    }

    private View createSupportToast(int image, int title, int tips, int rank) {
        View view = LayoutInflater.from(getPageContext().getPageActivity())
                .inflate(R.layout.photo_live_headline_support_toast, null);
        ImageView tipImage = (ImageView) view.findViewById(R.id.tip_image);
        TextView tipText1 = (TextView) view.findViewById(R.id.tip_text1);
        TextView tipText2 = (TextView) view.findViewById(R.id.tip_text2);
        tipImage.setImageResource(image);
        tipText1.setText(title);
        String tipString = getResources().getString(tips);
        // colour the rank number that replaces the format placeholder
        int index1 = tipString.indexOf("%");
        // The span starts at the '%' index and covers as many characters as the rank has digits.
        // This holds because the text before the placeholder is unchanged by the format. For
        // example, rank 12 with '%' at index 5 colours indexes 5 and 6.
        int index2 = index1 + String.valueOf(rank).length();
        int color = getResources().getColor(R.color.photo_live_toast_rank_color);
        SpannableStringBuilder style = new SpannableStringBuilder(String.format(tipString, rank));
        style.setSpan(new ForegroundColorSpan(color), index1, index2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipText2.setText(style);
        return view;
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        // Retrying reloads both requests, not just the one that failed.
        hideNetRefreshView(headlineView.getListContentLayout());
        showLoadingView(headlineView.getListContentLayout());
        grabModel.loadAll();
    }

    @Override
    public void showToast(int resId) {
        // Toasts requested while the screen is paused are dropped.
        if (!isPaused) {
            super.showToast(resId);
        }
    }

    @Override
    public void showToast(String message) {
        if (!isPaused) {
            super.showToast(message);
        }
    }

    /**
     * Null-safe, so stats can be logged before grabModel exists.
     */
    private String getForumId() {
        return grabModel != null ? grabModel.getForumId() : null;
    }

    private void logStat(String clickString) {
        TiebaStatic.log(new StatisticItem(clickString).param("fid", getForumId()));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered here and registered again in onResume. A follow result that arrives while
        // the screen is paused therefore does not trigger a support request.
        MessageManager.getInstance().unRegisterListener(mAttentionListener);
        tipView.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerListener(mAttentionListener);
        tipView.onResume();
        isPaused = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the countdown that onStop cancelled, but only if a full load has already
        // succeeded.
        grabModel.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        grabModel.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the model's requests and countdown. Errors from PermissionHelper.release are
        // caught and printed.
        grabModel.cancelLoadData();
        try {
            PermissionHelper.release();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
