/*
 * Shows the streaming host's task list, with their progress, and runs the steps that complete each
 * task. A details request goes out from onCreate, and detailsListener fills the model and view
 * from the reply. Item clicks either send a network request or open another page. Replies from the
 * attention and guide-description listeners, and activity results for the host trick and great
 * call pages, all end in onTaskDone. That method updates the progress and asks for a level upgrade
 * once every task is done. finish() returns whether an upgrade succeeded and any fans name to the
 * caller.
 */
package com.baidu.tieba.photolive.photolive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.atomData.EditHeadActivityConfig;
import com.baidu.tbadk.core.atomData.GotoLiveGuideActivityConfig;
import com.baidu.tbadk.core.atomData.HostPKListActivityConfig;
import com.baidu.tbadk.core.atomData.MyLiveActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.atomData.WriteActivityConfig;
import com.baidu.tbadk.core.data.ProfitData;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tbadk.levelup.LevelUpChecker;
import com.baidu.tbadk.levelup.LevelUpManager;
import com.baidu.tieba.photolive.adapter.MissionDetailsAdapter;
import com.baidu.tieba.photolive.hosttrick.LiveHostTrickActivityConfig;
import com.baidu.tieba.photolive.message.MissonDetailsHttpResponseMessage;
import com.baidu.tieba.photolive.message.MissonDetailsOneKeyAttentionSocketMessage;
import com.baidu.tieba.photolive.message.MissonDetailsOneKeyAttentionResponseMessage;
import com.baidu.tieba.photolive.message.MissonDetailsSocketResponseMessage;
import com.baidu.tieba.photolive.message.SetTWGuideDescResponseMessage;
import com.baidu.tieba.photolive.message.SetTWGuideDescSocketMessage;
import com.baidu.tieba.photolive.model.MissonDetailsModel;
import com.baidu.tieba.photolive.view.MissionDetailsView;
import com.baidu.tieba.pluginPhotoLive.R;

/**
 * Handles the header buttons and, through LevelUpChecker, gets told when a level upgrade finishes.
 */
public class MissonDetailsActivity extends BaseActivity<MissonDetailsActivity> implements View.OnClickListener, LevelUpChecker.OnLevelUpListener {
    private MissonDetailsModel model;
    private MissionDetailsView detailsView;

    /**
     * Number of tasks still counted as open. detailsListener resets it from the model's progress
     * on each details reply, and each completed great call task lowers it by one.
     */
    private int taskCount;

    /**
     * Set only by a successful onLevelUp and reported to the caller from finish().
     */
    private boolean upgradeSuccess;
    /**
     * Taken from the host trick page's result. It stays null if that page never returned data.
     */
    private String fansName;

    /**
     * Thread id handed to the photo live page that the action button opens.
     */
    private String photoLiveId = "4251725883";
    /**
     * Whether the other-level profits panel should show as expanded. Clicks on the arrow layout
     * flip it, and each details reply uses it and then resets it to false.
     */
    private boolean profitsShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData(savedInstanceState);

        // Read after initData has already sent the details request. The value is saved per
        // account, and false is written back once a details reply has been shown, so only the
        // first visit opens with the panel expanded.
        profitsShown = SharedPrefHelper.getInstance().getBoolean("misson_details_profits_shown_state" + TbadkCoreApplication.getCurrentAccount(), true);
    }

    /**
     * Registers the three response listeners before the first details request, so the details
     * response has a handler when it arrives.
     */
    private void initData(Bundle savedInstanceState) {
        model = new MissonDetailsModel(this);
        model.initWithIntent(getIntent());
        registerListener(detailsListener);
        registerListener(guideDescListener);
        registerListener(attentionListener);
        // Keeps the no-network state on until a successful details reply calls
        // showNoNetwork(false).
        detailsView.showNoNetwork(true);
        showLoadingView(detailsView.getRootView());
        model.requestMissonDetails();

        // The outcome of this level check comes back through onLevelUp.
        LevelUpManager.with((BaseActivity)this).check(false, true, true, this);
    }

    private void initUI() {
        detailsView = new MissionDetailsView(this);
        detailsView.setItemClickListener(clickListener);
    }

    /**
     * Records one finished task. Type 7 only lowers taskCount, and every other type is marked in
     * the model. If the model then reports every task done and taskCount has reached 0, an upgrade
     * is requested instead of refreshing the list. Example: with taskCount 1 and all other tasks
     * complete, onTaskDone(7) brings taskCount to 0 and triggers requestUpgrade.
     */
    private void onTaskDone(int type) {
        // type 7 (great call) is tracked by the remaining task counter only
        if (type == 7) {
            taskCount--;
            detailsView.setAdapterLevel(taskCount);
        } else {
            // Types passed in are 3 (one-key attention), 4 (guide description) and 5 (host trick).
            // Each also adds its id to the set the view highlights.
            model.markTaskComplete(type);
            model.addTaskId(type);
            detailsView.setLevelIds(model.getTaskIds());
        }

        if (model.isAllTasksComplete() && taskCount == 0) {
            // no task left: try to upgrade the level
            model.requestUpgrade();
        } else {
            detailsView.notifyAdapterChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == detailsView.getNavBackButton() || v == detailsView.getNoNetworkBackButton()) {
            finish();
        } else if (v == detailsView.getActionButton()) {
            TiebaStatic.log("c10775");
            openPhotoLive();
        } else if (v == detailsView.getArrowInfoLayout()) {
            // The log event depends on the state before the toggle below: one event for expanding,
            // the other for collapsing.
            if (!profitsShown) {
                TiebaStatic.log("c10781");
            } else {
                TiebaStatic.log("c10790");
            }
            boolean showInfo = !profitsShown;
            detailsView.setOtherLevelExpanded(showInfo);
            profitsShown = !profitsShown;
        }
    }

    public void openPhotoLive() {
        PhotoLiveActivityConfig config = new PhotoLiveActivityConfig.Builder(getPageContext().getPageActivity(), photoLiveId).build();
        sendMessage(new CustomMessage(2002001, config));
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        detailsView.onChangeSkinType(skinType);
    }

    /**
     * When the page was opened from the person page, level 5 opens the host trick page and every
     * other level opens My Live. No task is started in that case. Otherwise each level opens its
     * own task page, and unknown levels do nothing.
     */
    private void onItemAction(int levelId) {
        if ("from_person".equals(model.getFrom())) {
            if (5 == levelId) {
                openHostTrick();
            } else {
                openMyLive();
            }
            return;
        }
        switch (levelId) {
            case 1:
                openWriteActivity();
                // The page closes right after opening the write page, so the caller gets its
                // result immediately.
                finish();
                break;
            case 5:
                openHostTrick();
                break;
            case 6:
                openAlbum();
                break;
            case 7:
                // Clears the per-account great call flag before the page opens.
                SharedPrefHelper.getInstance().putBoolean("moreview_great_call" + TbadkCoreApplication.getCurrentAccount(), false);
                openGreatCall();
                break;
            default:
                break;
        }
    }

    private void openHostTrick() {
        // Request code 23016 sends the result back to onActivityResult, which completes task 5 and
        // picks up the fans nickname.
        LiveHostTrickActivityConfig hostTrickConfig = new LiveHostTrickActivityConfig(getPageContext().getPageActivity(), true, model.getFansName(), 23016);
        sendMessage(new CustomMessage(2002001, hostTrickConfig));
    }

    private void openGreatCall() {
        // An unparsable thread id is passed to the parser with 0L as its default. Request code
        // 23017 routes the result to onActivityResult, which completes task 7 only when the page
        // reports success.
        LiveHostTrickActivityConfig config = new LiveHostTrickActivityConfig(getPageContext().getPageActivity(), model.getPortrait(), model.getUserName(), NumberParser.toLong(model.getThreadId(), 0L), model.getThreadTitle(), model.getForumName(), true, "", 23017);
        sendMessage(new CustomMessage(2002001, config));
    }

    private void openMyLive() {
        MyLiveActivityConfig config = new MyLiveActivityConfig(getPageContext().getPageActivity());
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
    }

    private void openWriteActivity() {
        WriteActivityConfig writeActivityConfig = new WriteActivityConfig(getPageContext().getPageActivity(),
                5, String.valueOf(model.getForumId()), model.getForumName(), model.getThreadId(), null, model.getFloorNum(), model.getAntiData(),
                13009, false, false, null, false, false, null, null, null, model.getIsMember(), "from_add_photo_live_in_misson");
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, writeActivityConfig));
    }

    private void openAlbum() {
        AlbumActivityConfig config = new AlbumActivityConfig(getPageContext().getPageActivity(), "", 1);
        // 12002 is the code onActivityResult uses to choose between the camera path and the
        // picked-image path.
        config.setRequestCode(12002);
        sendMessage(new CustomMessage(2002001, config));
    }

    @Override
    public void onLevelUp(boolean success, int level, int count, ProfitData profitData) {
        if (success) {
            model.setCurrentLevel(level);
            model.requestMissonDetails();
            upgradeSuccess = true;
        }
    }

    protected void onNetRefreshButtonClicked() {
        // Swaps the refresh view for the loading view before resending the same details request
        // that initData makes.
        hideNetRefreshView(detailsView.getRootView());
        showLoadingView(detailsView.getRootView());
        model.requestMissonDetails();
    }

    @Override
    public void finish() {
        // The result code is always RESULT_OK, whether or not any task was completed.
        LevelUpManager.release();
        Intent resultData = new Intent();
        resultData.putExtra("is_upgrade_success", upgradeSuccess);
        resultData.putExtra("fans_name", fansName);
        setResult(RESULT_OK, resultData);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12002:
                    if (data != null) {
                        boolean openCamera = data.getBooleanExtra("camera_result", false);
                        if (openCamera) {
                            openCoverEditor();
                        } else {
                            handleAlbumResult(data);
                        }
                    }
                    break;
                case 23016:
                    onTaskDone(5);
                    if (data != null) {
                        fansName = data.getStringExtra("fans_nickname");
                    }
                    TiebaStatic.log("c10865");
                    break;
                case 23017:
                    // A missing intent counts as failure, so the great call task is not completed.
                    boolean success = data != null ? data.getBooleanExtra("greate_call_success", false) : false;
                    if (success) {
                        onTaskDone(7);
                        TiebaStatic.log("c10864");
                    }
                    break;
                case 24003:
                    // Result of the live guide page opened for item 4. Only a guide read to the
                    // end sends the description request, and guideDescListener answers that
                    // request by completing task 4.
                    boolean isScanAll = data != null && data.getBooleanExtra("scan_all", false);
                    if (isScanAll) {
                        model.requestSetGuideDesc();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Does nothing when there is no current account object. The page closes only when the editor
     * was actually opened.
     */
    private void openCoverEditor() {
        if(TbadkCoreApplication.getCurrentAccountObj() != null){
            sendMessage(new CustomMessage(2002001, new EditHeadActivityConfig(
                    getPageContext().getPageActivity(), 12001,
                    12010, null, TbadkCoreApplication.getCurrentAccountObj(),
                    1,
                    0.67f, "from_misson_set_cover")));
            finish();
        }

    }

    /**
     * Reused for every album result and cleared after each parse, so choices do not carry over.
     */
    private WriteImagesInfo chosenImages = new WriteImagesInfo();

    /**
     * Only the first chosen file is sent to the cover editor. The page closes whenever an intent
     * came back, even if it carried no album result or no files.
     */
    private void handleAlbumResult(Intent data) {
        if (data != null) {
            final String albumResult = data.getStringExtra("album_result");
            if (albumResult != null) {
                chosenImages.parseJson(albumResult);
                chosenImages.updateQuality();
                if (chosenImages.getChosedFiles() != null && chosenImages.getChosedFiles().size() > 0) {
                    String filePath = chosenImages.getChosedFiles().get(0).getFilePath();
                    sendMessage(new CustomMessage(2002001, new EditHeadActivityConfig(
                            getPageContext().getPageActivity(), 12002,
                            12009, null, TbadkCoreApplication.getCurrentAccountObj(),
                            1, filePath, 0.67f, "from_misson_set_cover")));
                }
                chosenImages.clear();
            }
            finish();
        }
    }

    public String getCurrentPageKey() {
        return "a019";
    }

    /**
     * The HTTP and socket ids match the guide description tasks registered in
     * MissonDetailsActivityStatic. Either transport ends in the same path. A reply of any other
     * type skips the error check and counts as success. A null reply is ignored.
     */
    private NetMessageListener guideDescListener = new NetMessageListener(1004110, 309284) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            if (responsedMessage != null) {
                if (responsedMessage instanceof SetTWGuideDescResponseMessage) {
                    SetTWGuideDescResponseMessage httpMessage = (SetTWGuideDescResponseMessage) responsedMessage;
                    if (httpMessage.getError() != 0) {
                        showToast(httpMessage.getErrorString());
                        return;
                    }
                } else if (responsedMessage instanceof SetTWGuideDescSocketMessage) {
                    SetTWGuideDescSocketMessage socketMessage = (SetTWGuideDescSocketMessage) responsedMessage;
                    if (socketMessage.getError() != 0) {
                        showToast(socketMessage.getErrorString());
                        return;
                    }
                }
                showToast(R.string.misson_post_success);
                onTaskDone(4);
            }
        }
    };

    /**
     * Same shape as guideDescListener, but for the one-key attention request. A reply without an
     * error completes task 3.
     */
    private NetMessageListener attentionListener = new NetMessageListener(1004109, 309286) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            if (responsedMessage != null) {
                if (responsedMessage instanceof MissonDetailsOneKeyAttentionResponseMessage) {
                    MissonDetailsOneKeyAttentionResponseMessage httpMessage = (MissonDetailsOneKeyAttentionResponseMessage)responsedMessage;
                    if (httpMessage.getError() != 0) {
                        showToast(httpMessage.getErrorString());
                        return;
                    }
                } else if (responsedMessage instanceof MissonDetailsOneKeyAttentionSocketMessage) {
                    MissonDetailsOneKeyAttentionSocketMessage socketMessage = (MissonDetailsOneKeyAttentionSocketMessage)responsedMessage;
                    if (socketMessage.getError() != 0) {
                        showToast(socketMessage.getErrorString());
                        return;
                    }
                }
                showToast(R.string.misson_post_success);
                onTaskDone(3);
            }
        }
    };

    /**
     * Handles details replies for both transports. The loading view is hidden first, even for a
     * null reply. An error switches to the refresh view with the server message and leaves the
     * model as it was. On success, a null data object keeps the previous level and task items,
     * though the model's data is still replaced.
     */
    private NetMessageListener detailsListener = new NetMessageListener(1004108, 309282) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            hideLoadingView(detailsView.getRootView());
            if (responsedMessage != null) {
                if (responsedMessage instanceof MissonDetailsHttpResponseMessage) {
                    MissonDetailsHttpResponseMessage httpMessage = (MissonDetailsHttpResponseMessage) responsedMessage;
                    if (httpMessage.getError() != 0) {
                        detailsView.showNoNetwork(true);
                        showNetRefreshView(detailsView.getRootView(), httpMessage.getErrorString());
                        return;
                    }
                    detailsView.showNoNetwork(false);
                    model.setMissonDetailsData(httpMessage.getMissonDetailsData());
                    if (httpMessage.getMissonDetailsData() != null) {
                        model.setCurrentLevel(httpMessage.getMissonDetailsData().getCurrentLevel());
                        model.setTaskItems(httpMessage.getMissonDetailsData().getTaskItems());
                    }
                } else if (responsedMessage instanceof MissonDetailsSocketResponseMessage) {
                    MissonDetailsSocketResponseMessage socketMessage = (MissonDetailsSocketResponseMessage) responsedMessage;
                    if (socketMessage.getError() != 0) {
                        detailsView.showNoNetwork(true);
                        showNetRefreshView(detailsView.getRootView(), socketMessage.getErrorString());
                        return;
                    }
                    detailsView.showNoNetwork(false);
                    model.setMissonDetailsData(socketMessage.getMissonDetailsData());
                    if (socketMessage.getMissonDetailsData() != null) {
                        model.setCurrentLevel(socketMessage.getMissonDetailsData().getCurrentLevel());
                        model.setTaskItems(socketMessage.getMissonDetailsData().getTaskItems());
                    }
                }

                detailsView.loadPortrait(model.getPortrait());
                // Applies the saved expand state once. The two lines below then make every later
                // reply, and every later visit, start collapsed.
                detailsView.setOtherLevelExpanded(profitsShown);

                // the profits panel is expanded only once; store the collapsed state
                profitsShown = false;
                SharedPrefHelper.getInstance().putBoolean("misson_details_profits_shown_state" + TbadkCoreApplication.getCurrentAccount(), false);
                detailsView.bindData(model.getMissonDetailsData(), model.getUserName());

                // 根据返回数据尝试进行等级是否合格，如果当前等级合格，先尝试完成等级任务
                if (model.isAllTasksComplete() && model.getCurrentLevel() != 16) {
                    model.requestUpgrade();
                }
                // taskCount is reset here, so a reply that arrives after onLevelUp's refresh
                // replaces any counting done locally.
                taskCount = model.getTaskProgress();
                detailsView.setAdapterLevel(taskCount);
            }
        }
    };

    /**
     * Routes list clicks by the Integer tag on the view. Tags 9 and 4 open the PK list and the
     * live guide, and tag 3 sends the one-key attention request. Tags 1, 5, 6 and 7 go through
     * onItemAction, and any other tag or non-Integer tag is ignored.
     */
    private final MissionDetailsAdapter.ItemClickListener clickListener = new MissionDetailsAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View v) {
            if (v != null && v.getTag() instanceof Integer) {
                int index = (Integer) v.getTag();
                if (index == 9) {
                    TiebaStatic.log("c10779");
                    HostPKListActivityConfig hpkConfig = new HostPKListActivityConfig(getPageContext().getPageActivity()).create(model.getCurrentLevel());
                    sendMessage(new CustomMessage(2002001, hpkConfig));
                } else if (index == 4) {
                    TiebaStatic.log("c10786");
                    // Clears the per-account guide flag. Request code 24003 brings the guide's
                    // result back to onActivityResult.
                    SharedPrefHelper.getInstance().putBoolean("moreview_live_guide" + TbadkCoreApplication.getCurrentAccount(), false);
                    GotoLiveGuideActivityConfig guideActivityConfig = new GotoLiveGuideActivityConfig(getActivity(), 24003, "from_misson_details");
                    sendMessage(new CustomMessage(2002001, guideActivityConfig));
                } else if (index == 3) {
                    TiebaStatic.log("c10778");
                    model.requestOneKeyAttention();
                } else if (index == 1) {
                    onItemAction(1);
                } else if (index == 5) {
                    onItemAction(5);
                } else if (index == 6) {
                    onItemAction(6);
                } else if (index == 7) {
                    onItemAction(7);
                }
            }
        }
    };
}
