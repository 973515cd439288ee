/*
 * Merges two requests, benefit rules from PhotoLiveHeadlineIntroModel and the hot live list from
 * PhotoLiveHotListModel, into one item list built by HeadlineItemBuilder for the ResultListener.
 * Both submodels call back into this class. checkLoadResult reports success once both flags are
 * true, and when the request that just answered failed, it cancels both. After a success, a
 * CountDownTimer counts down to the next hot list update and reports each tick to the
 * TickListener, and onStop and onRestart stop and resume it. The ids come from an intent or a
 * bundle and are saved back under the same keys.
 */
package com.baidu.tieba.photolive.headlines;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.baidu.adp.base.BdBaseActivity;
import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;

import java.util.ArrayList;
import java.util.List;

import protobuf.GetTWHotBenefitRule.BenefitInfo;
import protobuf.ZhiBoInfoTW;

public class PhotoLiveGrabHeadlineModel extends BdBaseModel<BaseActivity> implements PhotoLiveHeadlineIntroModel.IntroCallback, PhotoLiveHotListModel.HotListCallback {

    PhotoLiveHeadlineIntroModel introModel;
    PhotoLiveHotListModel hotListModel;

    /**
     * Counted in seconds. It comes from the hot list result, is lowered on every tick and set to 0
     * on finish. When it is 0 or less, no countdown starts.
     */
    private int nextUpdateTime;
    private int updateInterval;
    private CountDownHelper countDown;
    /**
     * Set true after the first full success and never cleared, which lets onRestart restart the
     * countdown.
     */
    private boolean countDownEnabled;

    /**
     * Overwritten by every callback, successful ones included, so a failure reports the error of
     * the most recent callback.
     */
    private String errorString;

    private List<BenefitInfo> benefitInfos;
    private List<ZhiBoInfoTW> hotLiveList;
    private ZhiBoInfoTW curLive;
    private ArrayList<String> ruleList;

    private String mForumId;
    private String mThreadId;
    private String mUserId;
    private String mPortrait;
    private int mFrom;

    private ResultListener resultListener;
    private TickListener tickListener;

    /**
     * Each flag holds the latest outcome of its request and is not reset before a new load.
     */
    private boolean benefitLoaded;
    private boolean hotLoaded;

    public PhotoLiveGrabHeadlineModel(BdBaseActivity activity) {
        super(activity.getPageContext());
        introModel = new PhotoLiveHeadlineIntroModel(activity);
        hotListModel = new PhotoLiveHotListModel(activity);
        introModel.setCallback(this);
        hotListModel.setCallback(this);
    }

    public void initWithIntent(Intent intent) {
        if (intent != null) {
            // A missing extra gives -1 here, while a bundle restore gives 0 through getInt.
            mFrom = intent.getIntExtra("from", -1);
            mThreadId = intent.getStringExtra("thread_id");
            mForumId = intent.getStringExtra("forum_id");
            mUserId = intent.getStringExtra("user_id");
            mPortrait = intent.getStringExtra("portrait");
            hotListModel.initWithIntent(intent);
            introModel.initWithIntent(intent);
        }

    }

    public void initWithBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mFrom = savedInstanceState.getInt("from");
            mThreadId = savedInstanceState.getString("thread_id");
            mForumId = savedInstanceState.getString("forum_id");
            mUserId = savedInstanceState.getString("user_id");
            mPortrait = savedInstanceState.getString("portrait");
            hotListModel.initWithBundle(savedInstanceState);
            introModel.initWithBundle(savedInstanceState);
        }
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putInt("from", mFrom);
            outState.putString("thread_id", mThreadId);
            outState.putString("forum_id", mForumId);
            outState.putString("user_id", mUserId);
            outState.putString("portrait", mPortrait);
            hotListModel.saveToBundle(outState);
            introModel.saveToBundle(outState);
        }
    }

    public void loadAll() {
        introModel.requestBenefitRules();
        hotListModel.refreshPage(PhotoLiveHotListModel.HEADLINE_PAGE_SIZE);
    }

    /**
     * Because benefitLoaded is not reset, a successful refresh of the hot list alone makes
     * checkLoadResult report success again and restart the countdown.
     */
    public boolean requestHotList() {
        return hotListModel.refreshPage(PhotoLiveHotListModel.HEADLINE_PAGE_SIZE);
    }

    @Override
    protected boolean LoadData() {
        //do nothing,we loaded data when initialized.
        return false;
    }

    /**
     * Cancels this model's messages, both submodels and the countdown, and always returns true.
     */
    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        if (introModel != null) {
            introModel.cancelLoadData();
        }
        if (hotListModel != null) {
            hotListModel.cancelLoadData();
        }
        stopCountDown();
        return true;
    }

    @Override
    public void onResult(boolean success, String error, List<ZhiBoInfoTW> hotList) {
        hotLoaded = success;
        if (success) {
            hotLiveList = hotList;
            curLive = hotListModel.getCurLive();
            nextUpdateTime = hotListModel.getNextUpdateTime();
            updateInterval = hotListModel.getUpdateInterval();
        }
        errorString = error;
        checkLoadResult(true);

    }

    @Override
    public void onResult(boolean success, String error, List<BenefitInfo> infoList, ArrayList<String> ruleList) {
        benefitLoaded = success;
        if (success) {
            benefitInfos = infoList;
            this.ruleList = ruleList;
        }
        errorString = error;
        checkLoadResult(false);
    }

    // Reports success once both requests succeeded; the request that just failed cancels both.
    private void checkLoadResult(boolean isHotList) {
        if (hotLoaded && benefitLoaded) {
            countDownEnabled = true;
            startCountDown();
            notifyResult(true);
        } else if (isHotList && !hotLoaded || !isHotList && !benefitLoaded){
            introModel.cancelLoadData();
            hotListModel.cancelLoadData();
            notifyResult(false);
        }
    }

    private void notifyResult(boolean success) {
        if (resultListener != null) {
            if (success) {
                // The items are built from the stored lists on every report, using mFrom and the
                // current nextUpdateTime.
                List<HeadlineItem> items = HeadlineItemBuilder
                        .buildItems(benefitInfos, hotLiveList, mFrom, nextUpdateTime);
                resultListener.onResult(true, null, items);
            } else {
                resultListener.onResult(false, errorString, null);
            }
        }
    }


    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void setTickListener(TickListener listener) {
        this.tickListener = listener;
    }

    public int getFrom() {
        return mFrom;
    }

    public String getThreadId() {
        return mThreadId;
    }

    public String getForumId() {
        return mForumId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getPortrait() {
        return mPortrait;
    }

    public HeadlineItem.HotItem getCurrentHotItem() {
        // Never returns null. With no current live, the item wraps null with rank -1; otherwise
        // the rank is read from curLive.rank.
        int rank = curLive == null ? -1 : curLive.rank.intValue();
        return new HeadlineItem.HotItem(curLive, rank);
    }

    public ArrayList<String> getRuleList() {
        return ruleList;
    }

    public boolean isHost() {
        // False when the user id is missing; otherwise true only when it equals the current
        // account.
        return !StringUtils.isNull(mUserId) && mUserId.equals(TbadkCoreApplication.getCurrentAccount());
    }

    public void destory() {
        cancelLoadData();
    }

    public void onStop() {
        stopCountDown();
    }

    public void onRestart() {
        if (countDownEnabled) {
            startCountDown();
        }
    }

    private void startCountDown() {
        // Any running timer is cancelled first, so at most one countdown is active. For example,
        // nextUpdateTime 300 gives a 300000 ms timer that ticks every 60000 ms.
        stopCountDown();
        if (nextUpdateTime > 0 ) {
            countDown = new CountDownHelper(nextUpdateTime, 60);
            countDown.start();
        }
    }

    private void stopCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }

    public interface ResultListener {
        void onResult(boolean success, String error, List<HeadlineItem> items);
    }

    private class CountDownHelper extends CountDownTimer {

        public CountDownHelper(long seconds, long interval) {
            // Both arguments are in seconds and are converted to milliseconds for CountDownTimer.
            super(seconds * 1000, 1000 * interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tickListener != null) {
                tickListener.onTick(millisUntilFinished);
            }
            // Stores the remaining seconds, so a later startCountDown resumes from this point
            // instead of from the original value.
            nextUpdateTime = (int) (millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            if (tickListener != null) {
                tickListener.onFinish();
            }
            nextUpdateTime = 0;
        }
    }
}
