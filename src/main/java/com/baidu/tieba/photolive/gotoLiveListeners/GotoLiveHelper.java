/*
 * Drives the photo-live host level flow. It asks the server for the current user's host level,
 * asks it to upgrade that level, and shows the resulting dialogs or toasts. Callers register the
 * check or upgrade listener and then send the matching request; those methods build the listener
 * objects on first use, and release or unregisterListeners drops them. Both network listeners
 * write the level into the static hostLevel and into shared preferences under a per-account key,
 * then report to the optional callback. Dialog button handlers read targetUrl and upgradeParts
 * left by the upgrade reply, open the target, then clear that state with resetState before calling
 * finishFlow.
 */
package com.baidu.tieba.photolive.gotoLiveListeners;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.adp.lib.util.NetworkUtil;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.ProfitData;
import com.baidu.tbadk.core.dialog.TbAlertDialog;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UrlDispatcher;
import com.baidu.tbadk.core.util.UrlSchemeDispatcher;
import com.baidu.tbadk.gotolive.BaseGotoLiveHelper;
import com.baidu.tieba.photolive.message.HostLevelCheckHttpResponseMessage;
import com.baidu.tieba.photolive.message.HostLevelCheckRequestNetMessage;
import com.baidu.tieba.photolive.message.HostLevelCheckResponseMessage;
import com.baidu.tieba.photolive.message.LiveHostUpgradeHttpResponseMessage;
import com.baidu.tieba.photolive.message.LiveHostUpgradeRequestNetMessage;
import com.baidu.tieba.photolive.message.LiveHostUpgradeResponseMessage;
import com.baidu.tieba.photolive.util.PhotoLiveDialogUtil;
import com.baidu.tieba.photolive.util.LevelUpgradeDialog;
import com.baidu.tieba.photolive.util.SendUpgradeTimer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tbclient.TwZhiBoUser;

public class GotoLiveHelper extends BaseGotoLiveHelper {
    /**
     * Static, so every helper instance sees the last level fetched; -1 means not yet known. Both
     * network listeners set it, and the upgrade listener first reloads it from shared preferences.
     */
    public static volatile int hostLevel = -1;
    /**
     * True only when the last check reply reported level 8; the upgrade listener never updates it.
     */
    public static volatile boolean isTopHostLevel = false;
    private DialogInterface.OnCancelListener cancelListener;
    private BaseGotoLiveHelper.Callback callback;
    private DialogInterface.OnClickListener confirmListener;
    private String contentText = "";
    private TbAlertDialog dialog;
    private boolean isUpgradeSuccess = false;
    private TbAlertDialog.OnButtonClickListener openUrlListener;
    /**
     * Link or scheme opened by the dialog buttons; overwritten from the third part of an upgrade
     * reply and emptied by resetState.
     */
    private String targetUrl = "183322726";
    /**
     * Underscore-separated pieces of an upgrade reply after targetUrl is taken out; passed whole
     * to the confirm dialog and read by index for the tip dialog.
     */
    private transient List<String> upgradeParts = new ArrayList<>(5);
    private String title = "";
    private String msg = "";
    private BaseActivity<?> baseActivity = null;
    /**
     * When true, the check listener only re-dispatches the raw reply under code 2004504 and does
     * no other work.
     */
    private boolean forwardMessages = false;
    /**
     * Source passed to requestUpgrade; value 3 forces the confirm dialog even after a successful
     * upgrade and enables extra statistics.
     */
    private int upgradeFrom = -1;
    private NetMessageListener checkListener = null;
    private NetMessageListener upgradeListener = null;
    /**
     * Means the listener objects have been built, not that they are registered with
     * MessageManager.
     */
    private boolean listenersRegistered = false;
    /**
     * Positive button handler chosen per reply: guideClickListener for gotoliveguide targets,
     * openUrlListener otherwise.
     */
    private TbAlertDialog.OnButtonClickListener selectedClickListener = null;
    private TbAlertDialog.OnButtonClickListener defaultNegativeListener = null;
    private TbAlertDialog.OnButtonClickListener guideClickListener = null;

    public GotoLiveHelper() {
    }

    /**
     * Holds only a weak reference to the page context, replacing any existing one. Unlike the
     * fragment-activity constructor it builds no listeners; the first request or register call
     * does that.
     */
    public GotoLiveHelper(BaseActivity<?> baseActivity) {
        if (this.pageContextRef == null) {
            this.pageContextRef = new WeakReference<>(baseActivity.getPageContext());
        } else {
            this.pageContextRef.clear();
            this.pageContextRef = null;
            this.pageContextRef = new WeakReference<>(baseActivity.getPageContext());
        }
        this.baseActivity = baseActivity;
    }

    /**
     * Builds both listener groups up front, so listenersRegistered is already true when register
     * calls follow.
     */
    public GotoLiveHelper(BaseFragmentActivity baseFragmentActivity) {
        if (this.pageContextRef == null) {
            this.pageContextRef = new WeakReference<>(baseFragmentActivity.getPageContext());
        } else {
            this.pageContextRef.clear();
            this.pageContextRef = null;
            this.pageContextRef = new WeakReference<>(baseFragmentActivity.getPageContext());
        }
        initListeners();
        initDialogListeners();
    }

    public void initListeners() {
        // Handles host level check replies on the same channel pair that requestHostLevel sends
        // on. It only receives messages after registerCheckListener.
        this.checkListener = new NetMessageListener(1004105, 309108) {
            @Override
            public void onMessage(ResponsedMessage<?> responsedMessage) {
                ProfitData profitData = null;
                boolean isUnexpectedType = false;
                if (GotoLiveHelper.this.forwardMessages) {
                    CustomResponsedMessage<?> customResponsedMessage = new CustomResponsedMessage<>(2004504, responsedMessage);
                    MessageManager.getInstance().dispatchResponsedMessage(customResponsedMessage);
                    return;
                }
                TwZhiBoUser twZhiBoUser = null;
                // A non-null reply of another type counts as a failure, the same as a null reply
                // or no network.
                if (responsedMessage != null && !(responsedMessage instanceof HostLevelCheckResponseMessage) && !(responsedMessage instanceof HostLevelCheckHttpResponseMessage)) {
                    isUnexpectedType = true;
                }
                // Failure path: toast a string resource if the page is still alive, and report
                // failure to the callback with the cached level and source 100.
                if (responsedMessage == null || isUnexpectedType || !NetworkUtil.isNetAvailable()) {
                    if (GotoLiveHelper.this.pageContextRef != null && GotoLiveHelper.this.pageContextRef.get() != null) {
                        ScreenUtils.showToast(TbadkCoreApplication.getInst(), ((TbPageContext) GotoLiveHelper.this.pageContextRef.get()).getString(2131692583));
                    }
                    if (GotoLiveHelper.this.callback != null) {
                        GotoLiveHelper.this.callback.onResult(false, GotoLiveHelper.hostLevel, 100, null);
                        return;
                    }
                    return;
                }
                if (responsedMessage instanceof HostLevelCheckResponseMessage) {
                    HostLevelCheckResponseMessage hostLevelCheckResponseMessage = (HostLevelCheckResponseMessage) responsedMessage;
                    twZhiBoUser = hostLevelCheckResponseMessage.mTwZhiBoUser;
                    profitData = hostLevelCheckResponseMessage.profitData;
                } else if (responsedMessage instanceof HostLevelCheckHttpResponseMessage) {
                    HostLevelCheckHttpResponseMessage hostLevelCheckHttpResponseMessage = (HostLevelCheckHttpResponseMessage) responsedMessage;
                    twZhiBoUser = hostLevelCheckHttpResponseMessage.mTwZhiBoUser;
                    profitData = hostLevelCheckHttpResponseMessage.profitData;
                }
                // A valid reply without user data ends silently, with no callback.
                if (twZhiBoUser == null) {
                    return;
                }
                GotoLiveHelper.hostLevel = twZhiBoUser.anchor_level;
                if (GotoLiveHelper.hostLevel == 8) {
                    GotoLiveHelper.isTopHostLevel = true;
                } else {
                    GotoLiveHelper.isTopHostLevel = false;
                }
                SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
                // Keyed by the current account so a level cached for one account is not read for
                // another; the upgrade listener reads this key back.
                sharedPrefHelper.putInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", GotoLiveHelper.hostLevel);
                if (GotoLiveHelper.this.callback != null) {
                    GotoLiveHelper.this.callback.onResult(true, GotoLiveHelper.hostLevel, 100, profitData);
                }
            }
        };
        // Handles upgrade replies and only receives them after registerUpgradeListener; it relies
        // on upgradeFrom set by requestUpgrade.
        this.upgradeListener = new NetMessageListener(1004106, 309111) {
            @Override
            public void onMessage(ResponsedMessage<?> responsedMessage) {
                int type = 0;
                String content = "";
                // Starts from the cached level so previousHostLevel holds the level before this
                // reply, used below to pick a statistics key.
                GotoLiveHelper.hostLevel = SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1);
                int previousHostLevel = GotoLiveHelper.hostLevel;
                boolean isUpgradeMessage = (responsedMessage instanceof LiveHostUpgradeResponseMessage) || (responsedMessage instanceof LiveHostUpgradeHttpResponseMessage);
                // Any null, wrong-typed or offline reply toasts and ends the flow without calling
                // the callback.
                if (responsedMessage == null || !isUpgradeMessage || !NetworkUtil.isNetAvailable()) {
                    if (GotoLiveHelper.this.pageContextRef != null && GotoLiveHelper.this.pageContextRef.get() != null) {
                        ScreenUtils.showToast(TbadkCoreApplication.getInst(), ((TbPageContext) GotoLiveHelper.this.pageContextRef.get()).getString(2131692583));
                    }
                    GotoLiveHelper.this.finishFlow();
                    return;
                }
                if (responsedMessage instanceof LiveHostUpgradeHttpResponseMessage) {
                    type = ((LiveHostUpgradeHttpResponseMessage) responsedMessage).type;
                    content = ((LiveHostUpgradeHttpResponseMessage) responsedMessage).content;
                    GotoLiveHelper.hostLevel = ((LiveHostUpgradeHttpResponseMessage) responsedMessage).hostLevel;
                    GotoLiveHelper.this.isUpgradeSuccess = ((LiveHostUpgradeHttpResponseMessage) responsedMessage).isUpgradeSuccess;
                } else if (responsedMessage instanceof LiveHostUpgradeResponseMessage) {
                    type = ((LiveHostUpgradeResponseMessage) responsedMessage).type;
                    content = ((LiveHostUpgradeResponseMessage) responsedMessage).content;
                    GotoLiveHelper.hostLevel = ((LiveHostUpgradeResponseMessage) responsedMessage).hostLevel;
                    GotoLiveHelper.this.isUpgradeSuccess = ((LiveHostUpgradeResponseMessage) responsedMessage).isUpgradeSuccess;
                }
                SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
                sharedPrefHelper.putInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", GotoLiveHelper.hostLevel);
                // Recorded on every parsed reply, including the empty-content case below.
                SendUpgradeTimer.getInstance().markSendTime();
                // With empty content the flow ends here, and the callback and the 2004507
                // broadcast below are skipped.
                if (TextUtils.isEmpty(content)) {
                    if (GotoLiveHelper.this.pageContextRef != null && GotoLiveHelper.this.pageContextRef.get() != null) {
                        ScreenUtils.showToast(TbadkCoreApplication.getInst(), ((TbPageContext) GotoLiveHelper.this.pageContextRef.get()).getString(2131692583));
                    }
                    GotoLiveHelper.this.finishFlow();
                } else {
                    // Type 0: the content itself is the toast text and no dialog is shown.
                    if (type == 0) {
                        if (GotoLiveHelper.this.pageContextRef != null && GotoLiveHelper.this.pageContextRef.get() != null) {
                            ScreenUtils.showToast(((TbPageContext) GotoLiveHelper.this.pageContextRef.get()).getPageActivity(), content);
                        }
                    } else if (type == 1) {
                        // Type 1: content must hold at least five underscore-separated parts.
                        // Example: a_b_c_d_e gives targetUrl c, and upgradeParts goes from
                        // [a,b,d,e] to [a,b,e,d] after the swap.
                        String[] parts = content.split("_");
                        boolean fromSourceThree = GotoLiveHelper.this.upgradeFrom == 3;
                        if (parts != null) {
                            GotoLiveHelper.this.upgradeParts.clear();
                            // Fewer than five parts is treated as a failure; parts beyond five are
                            // kept in upgradeParts.
                            if (parts.length >= 5) {
                                for (int index = 0; index < parts.length; index++) {
                                    GotoLiveHelper.this.upgradeParts.add(parts[index]);
                                }
                                GotoLiveHelper.this.targetUrl = GotoLiveHelper.this.upgradeParts.get(2);
                                GotoLiveHelper.this.upgradeParts.remove(2);
                                GotoLiveHelper.this.swapUpgradeParts();
                                // An empty targetUrl keeps whatever selectedClickListener held
                                // before.
                                if (!TextUtils.isEmpty(GotoLiveHelper.this.targetUrl)) {
                                    if (GotoLiveHelper.this.targetUrl.startsWith("gotoliveguide")) {
                                        GotoLiveHelper.this.selectedClickListener = GotoLiveHelper.this.guideClickListener;
                                    } else {
                                        GotoLiveHelper.this.selectedClickListener = GotoLiveHelper.this.openUrlListener;
                                    }
                                }
                                // A failed upgrade, or any reply for source 3, gets the confirm
                                // dialog built from upgradeParts; only a successful upgrade from
                                // another source gets the level tip.
                                if (!GotoLiveHelper.this.isUpgradeSuccess || fromSourceThree) {
                                    if (GotoLiveHelper.this.canShowDialog) {
                                        if (GotoLiveHelper.this.pageContextRef != null) {
                                            GotoLiveHelper.this.showUpgradeDialog(GotoLiveHelper.this.selectedClickListener, GotoLiveHelper.this.defaultNegativeListener, (TbPageContext) GotoLiveHelper.this.pageContextRef.get());
                                        }
                                        if (GotoLiveHelper.this.upgradeFrom == 3) {
                                            // A previous level of 0 or below, including the -1
                                            // default, logs one key; a positive level logs the
                                            // other.
                                            if (previousHostLevel <= 0) {
                                                TiebaStatic.log("c10684");
                                            } else {
                                                TiebaStatic.log("c10681");
                                            }
                                        }
                                    }
                                } else {
                                    // With the example above, title is a, msg is b and contentText
                                    // is e, the element the swap moved into index 2.
                                    GotoLiveHelper.this.title = GotoLiveHelper.this.upgradeParts.get(0);
                                    GotoLiveHelper.this.msg = GotoLiveHelper.this.upgradeParts.get(1);
                                    GotoLiveHelper.this.contentText = GotoLiveHelper.this.upgradeParts.get(2);
                                    if (GotoLiveHelper.this.pageContextRef != null) {
                                        GotoLiveHelper.this.showUpgradeTip((TbPageContext) GotoLiveHelper.this.pageContextRef.get(), GotoLiveHelper.this.title, GotoLiveHelper.this.msg, GotoLiveHelper.this.contentText);
                                    }
                                }
                            } else {
                                if (GotoLiveHelper.this.pageContextRef != null && GotoLiveHelper.this.pageContextRef.get() != null) {
                                    ScreenUtils.showToast(TbadkCoreApplication.getInst(), ((TbPageContext) GotoLiveHelper.this.pageContextRef.get()).getString(2131692583));
                                }
                                GotoLiveHelper.this.finishFlow();
                            }
                        } else {
                            if (GotoLiveHelper.this.pageContextRef != null && GotoLiveHelper.this.pageContextRef.get() != null) {
                                ScreenUtils.showToast(TbadkCoreApplication.getInst(), ((TbPageContext) GotoLiveHelper.this.pageContextRef.get()).getString(2131692583));
                            }
                            GotoLiveHelper.this.finishFlow();
                        }
                    }
                    // Runs for every reply with non-empty content, even one that already ended the
                    // flow through a failure toast.
                    if (GotoLiveHelper.this.callback != null) {
                        GotoLiveHelper.this.callback.onResult(GotoLiveHelper.this.isUpgradeSuccess, GotoLiveHelper.hostLevel, GotoLiveHelper.this.upgradeFrom, null);
                    }
                    if (!GotoLiveHelper.this.canShowDialog) {
                        GotoLiveHelper.this.finishFlow();
                    }
                    // Broadcasts a custom message with no payload whenever the resulting level is
                    // positive, whether or not the upgrade succeeded.
                    if (GotoLiveHelper.hostLevel > 0) {
                        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2004507));
                    }
                }
            }
        };
        this.listenersRegistered = true;
    }

    private void initDialogListeners() {
        // Every dialog handler here ends the same way: dismiss, resetState, finishFlow.
        this.cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    GotoLiveHelper.this.resetState();
                    GotoLiveHelper.this.finishFlow();
                }
            }
        };
        this.guideClickListener = new TbAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(TbAlertDialog alertDialog) {
                // Acts only while the dialog is still showing, so a repeated tap does nothing.
                if (alertDialog != null && alertDialog.isShowing()) {
                    if (GotoLiveHelper.this.pageContextRef != null) {
                        // Must run before resetState, which empties targetUrl.
                        UrlSchemeDispatcher.getInstance().dispatch((TbPageContext) GotoLiveHelper.this.pageContextRef.get(), new String[]{GotoLiveHelper.this.targetUrl});
                    }
                    alertDialog.dismiss();
                    GotoLiveHelper.this.resetState();
                    GotoLiveHelper.this.finishFlow();
                }
            }
        };
        this.openUrlListener = new TbAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(TbAlertDialog alertDialog) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    if (GotoLiveHelper.this.pageContextRef != null) {
                        UrlDispatcher.getInstance().openLink((TbPageContext) GotoLiveHelper.this.pageContextRef.get(), new String[]{GotoLiveHelper.this.targetUrl});
                    }
                    alertDialog.dismiss();
                    GotoLiveHelper.this.resetState();
                    GotoLiveHelper.this.finishFlow();
                }
            }
        };
        this.defaultNegativeListener = new TbAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(TbAlertDialog alertDialog) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    GotoLiveHelper.this.resetState();
                    GotoLiveHelper.this.finishFlow();
                }
            }
        };
        // Positive handler for the level tip dialog; unlike the TbAlertDialog handlers it chooses
        // scheme dispatch or link opening from targetUrl at click time.
        this.confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (dialogInterface != null) {
                    if (!TextUtils.isEmpty(GotoLiveHelper.this.targetUrl) && GotoLiveHelper.this.targetUrl.startsWith("gotoliveguide")) {
                        if (GotoLiveHelper.this.pageContextRef != null) {
                            UrlSchemeDispatcher.getInstance().dispatch((TbPageContext) GotoLiveHelper.this.pageContextRef.get(), new String[]{GotoLiveHelper.this.targetUrl});
                        }
                    } else {
                        if (GotoLiveHelper.this.pageContextRef != null) {
                            UrlDispatcher.getInstance().openLink((TbPageContext) GotoLiveHelper.this.pageContextRef.get(), new String[]{GotoLiveHelper.this.targetUrl});
                        }
                        if (GotoLiveHelper.this.pageContextRef != null && GotoLiveHelper.this.pageContextRef.get() != null) {
                            // Only the link branch shows this extra toast.
                            ScreenUtils.showToast(((TbPageContext) GotoLiveHelper.this.pageContextRef.get()).getPageActivity(), 2131690910);
                        }
                    }
                    dialogInterface.dismiss();
                    GotoLiveHelper.this.resetState();
                    GotoLiveHelper.this.finishFlow();
                    // Logged after the flow ends, for either branch.
                    TiebaStatic.log("c10669");
                }
            }
        };
    }

    // Swaps the entries at index 2 and 3.
    private void swapUpgradeParts() {
        if (this.upgradeParts != null && this.upgradeParts.size() > 3) {
            String removed = this.upgradeParts.get(2);
            this.upgradeParts.remove(2);
            this.upgradeParts.add(2, this.upgradeParts.get(2));
            this.upgradeParts.remove(3);
            this.upgradeParts.add(3, removed);
        }
    }

    /**
     * Levels 0 to 3 log one key, and levels below 0 or from 4 to 7 log another; level 8 or above
     * logs nothing. The confirm dialog appears only if upgradeParts has at least two entries and
     * the first or second is non-empty; otherwise it toasts and ends the flow. Null arguments fall
     * back to the stored page context and listeners.
     */
    public void showUpgradeDialog(TbAlertDialog.OnButtonClickListener positiveListener, TbAlertDialog.OnButtonClickListener negativeListener, TbPageContext tbPageContext) {
        if (hostLevel >= 0 && hostLevel < 4) {
            TiebaStatic.log("c10680");
        } else if (hostLevel < 8) {
            TiebaStatic.log("c10682");
        }
        if (this.upgradeParts != null && this.upgradeParts.size() >= 2 && (!TextUtils.isEmpty(this.upgradeParts.get(0)) || !TextUtils.isEmpty(this.upgradeParts.get(1)))) {
            if (tbPageContext == null && this.pageContextRef != null) {
                tbPageContext = (TbPageContext) this.pageContextRef.get();
            }
            if (positiveListener == null) {
                positiveListener = this.selectedClickListener;
            }
            if (negativeListener == null) {
                negativeListener = this.defaultNegativeListener;
            }
            // Stored so that resetState can drop it.
            this.dialog = PhotoLiveDialogUtil.showConfirmDialog(tbPageContext, positiveListener, negativeListener, this.cancelListener, this.upgradeParts);
        } else {
            if (this.pageContextRef != null && this.pageContextRef.get() != null) {
                ScreenUtils.showToast(TbadkCoreApplication.getInst(), ((TbPageContext) this.pageContextRef.get()).getString(2131692583));
            }
            finishFlow();
        }
    }

    /**
     * Does nothing unless canShowDialog is set. Empty arguments fall back to the title, msg and
     * contentText fields, and statistics are logged even when no page context is found and no
     * dialog appears.
     */
    public void showUpgradeTip(TbPageContext tbPageContext, String tipTitle, String tipMessage, String tipContent) {
        if (this.canShowDialog) {
            if (tbPageContext == null && this.pageContextRef != null) {
                tbPageContext = (TbPageContext) this.pageContextRef.get();
            }
            if (TextUtils.isEmpty(tipTitle)) {
                tipTitle = this.title;
            }
            if (TextUtils.isEmpty(tipMessage)) {
                tipMessage = this.msg;
            }
            if (TextUtils.isEmpty(tipContent)) {
                tipContent = this.contentText;
            }
            if (tbPageContext != null) {
                LevelUpgradeDialog.showUpgradeDialog(tbPageContext, this.confirmListener, this.cancelListener, tipTitle, tipMessage, tipContent, hostLevel);
            }
            logDialogStatistics();
        }
    }

    /**
     * Maps levels 2, 4 and 8 to their own keys, and any other level logs under an empty key. The
     * source recorded by requestUpgrade is attached as obj_source.
     */
    private void logDialogStatistics() {
        String key;
        if (hostLevel == 2) {
            key = "c10664";
        } else if (hostLevel == 4) {
            key = "c10668";
        } else {
            key = hostLevel == 8 ? "c10666" : "";
        }
        TiebaStatic.log(new StatisticItem(key).addParam("obj_source", this.upgradeFrom));
    }

    /**
     * Sends only when logged in, with the account id parsed as a long (0 if it does not parse). It
     * does not register checkListener, so registerCheckListener must already have been called for
     * the reply to be handled.
     */
    public void requestHostLevel() {
        if (!this.listenersRegistered) {
            initListeners();
            initDialogListeners();
        }
        HostLevelCheckRequestNetMessage hostLevelCheckRequestNetMessage = new HostLevelCheckRequestNetMessage(1004105, 309108);
        if (TbadkCoreApplication.isLogin()) {
            hostLevelCheckRequestNetMessage.setUserId(NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L));
            MessageManager.getInstance().sendMessage(hostLevelCheckRequestNetMessage);
        }
    }

    /**
     * Rebuilds the listeners first if release or unregisterListeners dropped them, so a fresh
     * checkListener exists to register.
     */
    public void registerCheckListener() {
        if (!this.listenersRegistered) {
            initListeners();
            initDialogListeners();
        }
        MessageManager.getInstance().registerListener(this.checkListener);
    }

    /**
     * upgradeFrom is stored before sending because the upgrade listener reads it when the reply
     * arrives. An account id that is missing or does not parse gives 0 and nothing is sent, though
     * upgradeFrom is still updated.
     */
    public void requestUpgrade(int from) {
        if (!this.listenersRegistered) {
            initListeners();
            initDialogListeners();
        }
        this.upgradeFrom = from;
        long userId = NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
        if (userId != 0) {
            LiveHostUpgradeRequestNetMessage liveHostUpgradeRequestNetMessage = new LiveHostUpgradeRequestNetMessage();
            liveHostUpgradeRequestNetMessage.setUserId(userId);
            liveHostUpgradeRequestNetMessage.setFrom(from);
            MessageManager.getInstance().sendMessage(liveHostUpgradeRequestNetMessage);
        }
    }

    /**
     * Like registerCheckListener; call it before requestUpgrade so the listener is in place when
     * the reply arrives.
     */
    public void registerUpgradeListener() {
        if (!this.listenersRegistered) {
            initListeners();
            initDialogListeners();
        }
        MessageManager.getInstance().registerListener(this.upgradeListener);
    }

    /**
     * Clears isReleased, so a helper can be reused after release once a new callback is set.
     */
    public void setCallback(BaseGotoLiveHelper.Callback callback) {
        this.callback = callback;
        this.isReleased = false;
    }

    @Override
    protected void release() {
        this.callback = null;
        this.isReleased = true;
        unregisterListeners();
        clearListeners();
    }

    private void clearListeners() {
        this.cancelListener = null;
        this.defaultNegativeListener = null;
        this.selectedClickListener = null;
        this.openUrlListener = null;
        this.guideClickListener = null;
        this.confirmListener = null;
        this.checkListener = null;
        this.upgradeListener = null;
        this.listenersRegistered = false;
    }

    /**
     * Nulls the network listeners and clears listenersRegistered, so the next register or request
     * call builds new ones and rebuilds the dialog listeners as well.
     */
    public void unregisterListeners() {
        MessageManager.getInstance().unRegisterListener(this.checkListener);
        MessageManager.getInstance().unRegisterListener(this.upgradeListener);
        this.checkListener = null;
        this.upgradeListener = null;
        this.listenersRegistered = false;
    }

    /**
     * Called by every dialog handler after it has used targetUrl. It leaves hostLevel, upgradeFrom
     * and the listeners intact.
     */
    public void resetState() {
        try {
            this.msg = "";
            this.title = "";
            this.targetUrl = "";
            this.contentText = "";
            if (this.upgradeParts != null) {
                this.upgradeParts.clear();
            }
            this.selectedClickListener = null;
            this.isUpgradeSuccess = false;
            this.dialog = null;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
