/*
 * Runs a two-step panel for one of two tricks, chosen by trick_type in the launch intent: setting
 * a fans nickname or sending a great call. onCreate reads the intent and a per-account host level
 * from shared preferences, then initViews wires only that type's input, counter and texts, and
 * initData decides whether step 0 (guide only) is skipped. In step 1, submitInput checks the
 * weighted length kept in remainingCount by updateCounter, then sends HTTP command 1003040 or
 * socket command 107166 behind a loading dialog. The two listeners set the activity result and
 * call closeActivity, which finishes only after the exit animation ends.
 */
package com.baidu.tieba.photolive.hosttrick;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.NetworkUtil;
import com.baidu.adp.lib.util.SoftKeyboardUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.ActivityPendingTransitionFactory;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tieba.pluginPhotoLive.R;

public class LiveHostTrickActivity extends BaseActivity<LiveHostTrickActivity> {
    /**
     * TYPE_FANS_NICK_NAME selects the nickname views; any other value takes the great-call branch
     * in initViews and elsewhere.
     */
    private int trickType = 0;
    /**
     * 0 means only the guide is shown and 1 means the input area is visible; submitInput, onResume
     * and updateConfirmButton all branch on it.
     */
    private int trickStep = 0;
    private View rootView = null;
    private ScrollView scrollView;
    private View scrollViewInner;
    private ImageView closeButton = null;
    private TextView operationGuide = null;
    private TextView operationButton = null;
    private View trickPanel = null;
    private View titleLayout = null;
    private TextView trickTitle = null;
    private TextView trickSubtitle = null;
    private View fansContainer = null;
    private EditText fansInput = null;
    private TextView fansInputNum = null;
    private View callContainer = null;
    private EditText callInput = null;
    private TextView callInputNum = null;
    private TextView vipHint = null;
    private TextView noRightGuide = null;
    /**
     * Weighted characters left under getMaxLength. A negative value means over the limit, and a
     * value equal to the limit means the input is empty.
     */
    private long remainingCount = 0;
    /**
     * Set by playEnterAnimation so later window-focus gains don't replay the enter animation.
     */
    private boolean animationPlayed = false;
    private String newFansNickname = "";
    private String fansNickname = "";
    private boolean hasSetFansNameRight = true;
    private String portrait = null;
    private String userName = null;
    private long threadId = 0;
    private String threadTitle = null;
    private String forumName = null;
    private boolean isAnchorUpgrade = false;
    private String noRightsMsg = "";
    /**
     * Stays -1 unless the intent is present and the per-account preference holds a level. Values
     * below 8 block the great call in initViews, initData, needsFirstSetup and onClick.
     */
    private int hostLevel = -1;
    /**
     * Set only by a successful great-call response, so closeActivity can add the success extra to
     * the result.
     */
    private boolean greatCallSuccess = false;
    /**
     * If the user cancels the loading dialog, the pending HTTP message for this page is removed
     * and the button is re-enabled so the input can be sent again.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            MessageManager.getInstance().removeHttpMessage(LiveHostTrickActivity.this.getUniqueId());
            LiveHostTrickActivity.this.destroyWaitingDialog();
            LiveHostTrickActivity.this.enableConfirmButton();
        }
    };
    /**
     * Pressing the keyboard's send key acts like the operation button.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEND:
                    LiveHostTrickActivity.this.submitInput();
                    return true;
                default:
                    return false;
            }
        }
    };
    /**
     * Handles the reply to the 1003040 request from sendFansNickname. On success it returns the
     * sent nickname under NEW_FANS_NICKNAME with RESULT_OK and closes. Otherwise it shows the
     * server message, or a fallback string when that message is empty, and re-enables the button.
     */
    private HttpMessageListener setFansNickNameListener = new HttpMessageListener(1003040) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            LiveHostTrickActivity.this.closeLoadingDialog();
            if (responsedMessage instanceof SetFansNickNameResponsedMessage) {
                SetFansNickNameResponsedMessage resultSet = (SetFansNickNameResponsedMessage) responsedMessage;
                // The request only counts as done when there is no transport error and the server
                // error code is 0.
                if (!resultSet.hasError() && resultSet.getError() == 0) {
                    LiveHostTrickActivity.this.showToast(R.string.set_nick_name_success);
                    Intent resultData = new Intent();
                    resultData.putExtra(LiveHostTrickActivityConfig.NEW_FANS_NICKNAME, LiveHostTrickActivity.this.newFansNickname);
                    LiveHostTrickActivity.this.setResult(RESULT_OK, resultData);
                    LiveHostTrickActivity.this.closeActivity();
                    return;
                }
                String errMsg = resultSet.getErrorString();
                LiveHostTrickActivity.this.showToast(TextUtils.isEmpty(errMsg) ? LiveHostTrickActivity.this.getResources().getString(2131692583) : errMsg);
                LiveHostTrickActivity.this.enableConfirmButton();
            }
        }
    };
    /**
     * Handles the reply to the 107166 socket request from sendGreatCall. A reply of another class
     * only shows the fallback toast. An error reply shows the server message or the fallback and
     * re-enables the button.
     */
    private final SocketMessageListener greatCallListener = new SocketMessageListener(107166) {
        @Override
        public void onMessage(SocketResponsedMessage responsedMessage) {
            LiveHostTrickActivity.this.closeLoadingDialog();
            if (!(responsedMessage instanceof SendGreatCallResponseMessage)) {
                LiveHostTrickActivity.this.showToast(LiveHostTrickActivity.this.getActivity().getString(2131692583));
                return;
            }
            SendGreatCallResponseMessage resultSet = (SendGreatCallResponseMessage) responsedMessage;
            if (resultSet.hasError() || resultSet.getError() != 0) {
                String errMsg = resultSet.getErrorString();
                LiveHostTrickActivity.this.showToast(TextUtils.isEmpty(errMsg) ? LiveHostTrickActivity.this.getResources().getString(2131692583) : errMsg);
                LiveHostTrickActivity.this.enableConfirmButton();
                return;
            }
            LiveHostTrickActivity.this.showToast(R.string.call_success);
            Intent resultData = new Intent();
            // The flag must be set before closeActivity. For hosts at level 8 or above,
            // closeActivity replaces the result set just below with one that carries the success
            // extra.
            LiveHostTrickActivity.this.greatCallSuccess = true;
            LiveHostTrickActivity.this.setResult(RESULT_OK, resultData);
            LiveHostTrickActivity.this.closeActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, which is why this comes
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setSwipeBackEnabled(false);
        setActivityBgTransparent();
        Intent intent = getIntent();
        if (intent != null) {
            this.trickType = intent.getIntExtra("trick_type", 0);
            this.fansNickname = intent.getStringExtra("fans_nickname");
            this.hasSetFansNameRight = intent.getBooleanExtra("has_set_fans_name_right", true);
            this.portrait = intent.getStringExtra("portrait");
            this.userName = intent.getStringExtra("name_show");
            this.threadId = intent.getLongExtra("thread_id", 0L);
            this.threadTitle = intent.getStringExtra("thread_title");
            this.forumName = intent.getStringExtra("forum_name");
            this.isAnchorUpgrade = intent.getBooleanExtra("is_anchor_upgrade", false);
            // The key joins the current account id with a fixed suffix, so each account keeps its
            // own level.
            this.hostLevel = SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1);
            this.noRightsMsg = intent.getStringExtra("no_rights_msg");
        }
        setContentView(R.layout.activity_host_trick);
        // Starting at the full limit marks the input as empty, so the button stays disabled in
        // step 1 until text is typed.
        this.remainingCount = getMaxLength();
        initViews();
        initData();
        adjustResizeForSoftInput(2131427524, true);
        // In the immersive style, the scroll view and the close button are pushed down by top
        // margins taken from dimension resources.
        if (UtilHelper.canUseStyleImmersiveSticky()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.scrollView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = getResources().getDimensionPixelSize(2131165359);
            }
            FrameLayout.LayoutParams closeButtonParams = (FrameLayout.LayoutParams) this.closeButton.getLayoutParams();
            if (closeButtonParams != null) {
                closeButtonParams.topMargin = getResources().getDimensionPixelSize(2131165410);
            }
        }
    }

    private void initViews() {
        this.rootView = findViewById(R.id.host_trick_root);
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.closeButton.setOnClickListener(this);
        this.scrollView = (ScrollView) findViewById(R.id.scroll_view);
        this.scrollViewInner = findViewById(R.id.scroll_view_inner);
        this.operationButton = (TextView) findViewById(R.id.tv_operation_btn);
        this.operationButton.setOnClickListener(this);
        this.operationGuide = (TextView) findViewById(R.id.tv_operation_guide);
        this.titleLayout = findViewById(R.id.ll_trick_title);
        this.trickTitle = (TextView) findViewById(R.id.trick_title);
        this.trickSubtitle = (TextView) findViewById(R.id.trick_subtitle);
        this.trickPanel = findViewById(R.id.host_trick_panel);
        this.trickPanel.setOnClickListener(this);
        this.vipHint = (TextView) findViewById(R.id.tv_vip_hint);
        // Only the current type's input views are looked up, so the other type's fields stay null.
        // Any code that touches them must check trickType first.
        if (this.trickType == LiveHostTrickActivityConfig.TYPE_FANS_NICK_NAME) {
            this.fansContainer = findViewById(R.id.rl_fans_container);
            this.fansInput = (EditText) findViewById(R.id.et_fans_input);
            this.fansInput.addTextChangedListener(createTextWatcher());
            this.fansInput.setOnEditorActionListener(this.editorActionListener);
            // Reject blank input at the start or the end of the text
            this.fansInput.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Input that isn't blank is accepted (null). Blank input is rejected ("") when
                    // it would land at the start or at the trimmed end of the text. With dest
                    // "ab", a space at 2 (dstart 2, trimmed length 2) is dropped, while a space at
                    // 1 is kept.
                    return (source == null || dest == null || source == null || source.toString().trim().length() != 0) ? null : (dstart != 0 && dend != dest.toString().trim().length()) ? null : "";
                }
            }});
            this.fansInput.setOnClickListener(this);
            this.fansInputNum = (TextView) findViewById(R.id.tv_fans_input_num);
            // The counter starts at 4, the nickname limit from getMaxLength. A preset nickname is
            // then counted straight away so the label and remainingCount match it.
            this.fansInputNum.setText(String.valueOf(4));
            if (!StringUtils.isNull(this.fansNickname)) {
                this.fansInput.setText(this.fansNickname);
                updateCounter(this.fansInputNum, this.fansInput);
            }
            DrawableHelper.setBackgroundResource(this.trickPanel, R.drawable.bg_fans_pink);
            DrawableHelper.setBackgroundResource(this.titleLayout, R.drawable.pic_fans_round);
            this.trickTitle.setText(R.string.fans_nickname);
            this.trickSubtitle.setText(R.string.fans_nickname_warning);
            this.operationGuide.setText(R.string.fans_nickname_guide);
            this.vipHint.setText(R.string.fans_nickname_hint_bottom);
            return;
        }
        this.callContainer = findViewById(R.id.rl_call_container);
        this.callInput = (EditText) findViewById(R.id.et_call_input);
        this.callInput.addTextChangedListener(createTextWatcher());
        this.callInput.setOnEditorActionListener(this.editorActionListener);
        this.callInput.setOnClickListener(this);
        this.callInputNum = (TextView) findViewById(R.id.tv_call_input_num);
        this.callInputNum.setText(String.valueOf(20));
        // This runs on the empty call input so remainingCount and the label colour are set from
        // the start.
        updateCounter(this.callInputNum, this.callInput);
        this.noRightGuide = (TextView) findViewById(R.id.tv_no_right_guide);
        DrawableHelper.setBackgroundResource(this.trickPanel, R.drawable.bg_zhaohuan_blue);
        DrawableHelper.setBackgroundResource(this.titleLayout, R.drawable.pic_zhaohuan_star);
        this.trickTitle.setText(2131691910);
        this.trickSubtitle.setText(R.string.great_call_guide);
        this.operationGuide.setText(R.string.great_call_warning);
        this.vipHint.setText(R.string.great_call_hint_bottom);
        // Great calls from hosts below level 8 always count as first setup. They get the no-rights
        // message, padded with spaces, and a guide text in place of the warning; onClick then
        // makes the operation button close the activity.
        if (this.hostLevel < 8 && needsFirstSetup()) {
            TiebaStatic.log("c10665");
            this.noRightGuide.setVisibility(View.VISIBLE);
            if (StringHelper.isEmpty(this.noRightsMsg)) {
                this.noRightsMsg = getResources().getString(R.string.great_call_no_rights);
            }
            this.noRightGuide.setText("    " + this.noRightsMsg + "    ");
            this.operationGuide.setText(R.string.great_call_level_not_privilge);
        }
    }

    /**
     * Both listeners are registered whatever the type. On first setup the guide step stays, and
     * the first-time flag is cleared at once, except for great calls from hosts below level 8, who
     * see the guide on every launch. Otherwise the activity opens straight on the input step.
     */
    private void initData() {
        registerListener(this.setFansNickNameListener);
        registerListener(this.greatCallListener);
        if (needsFirstSetup()) {
            this.trickStep = 0;
            if (this.trickType != LiveHostTrickActivityConfig.TYPE_GREAT_CALL || this.hostLevel >= 8) {
                markFirstSetDone();
                return;
            }
            return;
        }
        this.trickStep = 1;
        showInputArea();
        this.vipHint.setVisibility(View.VISIBLE);
    }

    /**
     * For nicknames this is the per-account preference, which defaults to true. For great calls it
     * is false only when that preference is false and hostLevel is at least 8; for example, level
     * 5 with the preference false still gives true.
     */
    private boolean needsFirstSetup() {
        if (this.trickType == LiveHostTrickActivityConfig.TYPE_FANS_NICK_NAME) {
            return SharedPrefHelper.getInstance().getBoolean("first_set_nick_name" + TbadkCoreApplication.getCurrentAccount(), true);
        }
        boolean isFirstSet = SharedPrefHelper.getInstance().getBoolean("first_set_great_call" + TbadkCoreApplication.getCurrentAccount(), true);
        if (!isFirstSet && this.hostLevel >= 8) {
            isFirstSet = false;
        } else {
            isFirstSet = true;
        }
        return isFirstSet;
    }

    /**
     * Writes false under the same per-account keys that needsFirstSetup reads, so the next launch
     * skips the guide step.
     */
    private void markFirstSetDone() {
        if (this.trickType == LiveHostTrickActivityConfig.TYPE_FANS_NICK_NAME) {
            SharedPrefHelper.getInstance().putBoolean("first_set_nick_name" + TbadkCoreApplication.getCurrentAccount(), false);
            return;
        }
        SharedPrefHelper.getInstance().putBoolean("first_set_great_call" + TbadkCoreApplication.getCurrentAccount(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button state is only refreshed once the input area is in use; in step 0 the button
        // has to stay tappable to move on.
        if (this.trickStep == 1) {
            updateConfirmButton();
        }
    }

    /**
     * Great calls from hosts at level 8 or above always get RESULT_OK with the upgrade flag, plus
     * the success extra after a successful send. The activity finishes only when the exit
     * animation ends.
     */
    protected void closeActivity() {
        if (this.trickType == LiveHostTrickActivityConfig.TYPE_GREAT_CALL && this.hostLevel >= 8) {
            Intent resultData = new Intent();
            if (this.greatCallSuccess) {
                resultData.putExtra("greate_call_success", true);
            }
            resultData.putExtra(LiveHostTrickActivityConfig.IS_ANCHOR_UPGRADE, this.isAnchorUpgrade);
            setResult(RESULT_OK, resultData);
        }
        playExitAnimation();
        // The loading dialog is closed here as well, so closing during a request leaves no dialog
        // behind.
        closeLoadingDialog();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        boolean isNight = TbadkCoreApplication.getInst().getSkinType() == 1;
        getLayoutMode().setNightMode(isNight);
        getLayoutMode().onModeChanged(this.rootView);
    }

    @Override
    public void onClick(View v) {
        if (v == this.closeButton) {
            closeActivity();
        } else if (v == this.operationButton) {
            // Hosts below level 8 can't send a great call, so for them this button only closes the
            // panel.
            if (this.trickType == LiveHostTrickActivityConfig.TYPE_GREAT_CALL && this.hostLevel < 8) {
                closeActivity();
            } else {
                submitInput();
            }
        } else if (v == this.trickPanel) {
            hideKeyboard();
        } else if (v == this.fansInput || v == this.callInput) {
            // Tapping an input scrolls the panel to its bottom after 250 ms, keeping the field in
            // view once the keyboard has opened.
            scrollToBottomDelayed(250L);
        }
    }

    private void scrollToBottomDelayed(long delay) {
        this.scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // smoothScrollBy is relative. With an inner height of 1200 and a scroll view of
                // 800, it scrolls by 400 pixels, and ScrollView clamps at the end.
                LiveHostTrickActivity.this.scrollView.smoothScrollBy(0, LiveHostTrickActivity.this.scrollViewInner.getHeight() - LiveHostTrickActivity.this.scrollView.getHeight());
            }
        }, delay);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closeActivity so the exit animation and
        // result handling also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideKeyboard() {
        SoftKeyboardUtils.hideSoftKeyPad(getActivity(), getCurrentFocus());
    }

    /**
     * Called by the operation button and by the keyboard's send key. Step 0 only reveals the
     * input, focuses it and shows the hint. Step 1 sends the trimmed text, or does nothing beyond
     * hiding the keyboard when the text is blank.
     */
    private void submitInput() {
        switch (this.trickStep) {
            case 0:
                this.trickStep = 1;
                showInputArea();
                if (this.trickType == LiveHostTrickActivityConfig.TYPE_FANS_NICK_NAME) {
                    TiebaStatic.log("c10172");
                    this.fansInput.requestFocus();
                } else {
                    TiebaStatic.log("c10174");
                    this.callInput.requestFocus();
                }
                this.vipHint.setVisibility(View.VISIBLE);
                return;
            case 1:
                // Input over the limit is refused with a toast before anything is logged or sent.
                if (this.remainingCount < 0) {
                    showToast(R.string.text_num_beyond_limit);
                    return;
                } else if (this.trickType == LiveHostTrickActivityConfig.TYPE_FANS_NICK_NAME) {
                    TiebaStatic.log("c10173");
                    String nickname = this.fansInput.getText().toString();
                    SoftKeyboardUtils.hideSoftKeyPad(getPageContext().getPageActivity(), this.fansInput);
                    if (!StringHelper.isBlank(nickname)) {
                        sendFansNickname(nickname.trim());
                        return;
                    }
                    return;
                } else {
                    TiebaStatic.log("c10175");
                    String callContent = this.callInput.getText().toString();
                    SoftKeyboardUtils.hideSoftKeyPad(getPageContext().getPageActivity(), this.callInput);
                    if (!StringHelper.isBlank(callContent)) {
                        sendGreatCall(callContent.trim());
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Works out the remaining weighted length, stores it in remainingCount and refreshes the
     * button. Any value below -9 is shown as "-∞" so the label stays short; for example, 15
     * non-ASCII characters against the limit of 4 give -11.
     */
    private void updateCounter(TextView counterLabel, EditText inputArea) {
        if (counterLabel != null && inputArea != null) {
            long current = getMaxLength() - countLength(inputArea);
            String value = String.valueOf(current);
            if (current < 0) {
                if (current < -9) {
                    value = "-∞";
                }
                counterLabel.setTextColor(DrawableHelper.getColor(2131427696));
            } else {
                counterLabel.setTextColor(DrawableHelper.getColor(2131427992));
            }
            this.remainingCount = current;
            updateConfirmButton();
            counterLabel.setText(value);
        }
    }

    /**
     * Both inputs use this watcher. It binds to the input and counter of the current trickType in
     * beforeTextChanged, not to the view that fired. afterTextChanged does nothing until that
     * first binding has happened.
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            private EditText editText = null;
            private TextView counter = null;
            private int selection;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (LiveHostTrickActivity.this.trickType == LiveHostTrickActivityConfig.TYPE_FANS_NICK_NAME) {
                    if (this.editText != LiveHostTrickActivity.this.fansInput || this.counter != LiveHostTrickActivity.this.fansInputNum) {
                        this.editText = LiveHostTrickActivity.this.fansInput;
                        this.counter = LiveHostTrickActivity.this.fansInputNum;
                        return;
                    }
                    return;
                }
                if (this.editText != LiveHostTrickActivity.this.callInput || this.counter != LiveHostTrickActivity.this.callInputNum) {
                    this.editText = LiveHostTrickActivity.this.callInput;
                    this.counter = LiveHostTrickActivity.this.callInputNum;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (this.editText != null && this.counter != null) {
                    // Setting the selection to its own start collapses any selected range to a
                    // plain cursor before the counter is updated.
                    this.selection = this.editText.getSelectionStart();
                    this.editText.setSelection(this.selection);
                    LiveHostTrickActivity.this.updateCounter(this.counter, this.editText);
                }
            }
        };
    }

    /**
     * Both limits are in the weighted units of countLength, so 4 allows up to 8 ASCII characters.
     */
    private int getMaxLength() {
        return this.trickType == LiveHostTrickActivityConfig.TYPE_FANS_NICK_NAME ? 4 : 20;
    }

    // ASCII characters count as half a character, everything else as one
    private long countLength(EditText content) {
        String contentText = content.getText().toString();
        double valueLength = 0.0d;
        for (int i = 0; i < contentText.length(); i++) {
            char c = contentText.charAt(i);
            if (c > 0 && c < 127) {
                valueLength += 0.5d;
            } else {
                valueLength += 1.0d;
            }
        }
        return Math.round(valueLength);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The animation waits for the first window focus, so it starts once the window is actually
        // on screen.
        if (hasFocus && !this.animationPlayed) {
            playEnterAnimation();
        }
    }

    public void enterExitAnimation() {
        ActivityPendingTransitionFactory.enterExitAnimation(getPageContext(), 0);
    }

    public void closeAnimation() {
        ActivityPendingTransitionFactory.closeAnimation(getPageContext(), 0);
    }

    /**
     * Slides in the trick panel over 300 ms and keeps the final frame. The panel is made visible
     * when the animation ends.
     */
    private void playEnterAnimation() {
        Animation enterAnimation = AnimationUtils.loadAnimation(getPageContext().getPageActivity(), 2130968609);
        enterAnimation.setDuration(300L);
        enterAnimation.setFillAfter(true);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LiveHostTrickActivity.this.trickPanel.setVisibility(View.VISIBLE);
            }
        });
        this.trickPanel.startAnimation(enterAnimation);
        this.animationPlayed = true;
    }

    /**
     * finish is called from the animation's end callback, so the activity closes only after the
     * 300 ms exit animation.
     */
    private void playExitAnimation() {
        Animation exitAnimation = AnimationUtils.loadAnimation(getPageContext().getPageActivity(), 2130968608);
        exitAnimation.setDuration(300L);
        exitAnimation.setFillAfter(true);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LiveHostTrickActivity.this.finish();
            }
        });
        this.trickPanel.startAnimation(exitAnimation);
    }

    /**
     * Switches the page to the input step. It hides the guide, relabels the button, shows the
     * type's input container and refreshes the button state.
     */
    private void showInputArea() {
        this.operationGuide.setVisibility(View.GONE);
        if (this.trickType == LiveHostTrickActivityConfig.TYPE_FANS_NICK_NAME) {
            this.operationButton.setText(2131693506);
            this.fansContainer.setVisibility(View.VISIBLE);
        } else {
            this.operationButton.setText(R.string.call);
            this.callContainer.setVisibility(View.VISIBLE);
        }
        updateConfirmButton();
    }

    /**
     * Only in step 1: the button is disabled when the input is empty (remaining equals the limit)
     * or over the limit. A single ASCII letter rounds to 1, leaving 3 of 4, so it enables the
     * button.
     */
    private void updateConfirmButton() {
        if (this.trickStep == 1) {
            if (this.remainingCount == getMaxLength() || this.remainingCount < 0) {
                disableConfirmButton();
            } else {
                enableConfirmButton();
            }
        }
    }

    /**
     * Restores full background opacity and the enabled text colour, and makes the button clickable
     * again.
     */
    private void enableConfirmButton() {
        if (this.operationButton != null) {
            this.operationButton.setClickable(true);
            Drawable background = this.operationButton.getBackground();
            if (background != null) {
                background.setAlpha(255);
            }
            DrawableHelper.setViewTextColor(this.operationButton, 2131428007, 1);
        }
    }

    private void disableConfirmButton() {
        if (this.operationButton != null) {
            this.operationButton.setClickable(false);
            Drawable background = this.operationButton.getBackground();
            if (background != null) {
                // 76 of 255 is about 30 percent opacity, which shows the button as disabled.
                background.setAlpha(76);
            }
            DrawableHelper.setViewTextColor(this.operationButton, 2131427701, 1);
        }
    }

    /**
     * Without a network it only shows a toast and leaves the button as it is. The value is kept in
     * newFansNickname so the listener can return it. The request carries type "2" and the
     * nickname, and the button stays disabled until a reply comes or the dialog is cancelled.
     */
    private void sendFansNickname(String value) {
        if (!NetworkUtil.isNetAvailable()) {
            showToast(2131692583);
            return;
        }
        this.newFansNickname = value;
        HttpMessage httpMessage = new HttpMessage(1003040);
        httpMessage.addParam("type", "2");
        httpMessage.addParam("type_val", value);
        sendMessage(httpMessage);
        showLoadingDialog(null, this.cancelListener);
        disableConfirmButton();
    }

    /**
     * Without a network it only shows a toast. Otherwise it sends message type 1 with the sender's
     * portrait and name, the thread details from the intent, the text and the current time in
     * milliseconds. The button is then disabled behind the loading dialog.
     */
    private void sendGreatCall(String content) {
        if (!NetworkUtil.isNetAvailable()) {
            showToast(2131692583);
            return;
        }
        SendGreatCallRequestMessage sendMessage = new SendGreatCallRequestMessage();
        sendMessage.msgType = 1;
        sendMessage.headUrl = this.portrait;
        sendMessage.nickName = this.userName;
        sendMessage.threadId = this.threadId;
        sendMessage.callerTime = System.currentTimeMillis();
        sendMessage.callerContent = content;
        sendMessage.threadTitle = this.threadTitle;
        sendMessage.forumName = this.forumName;
        sendMessage(sendMessage);
        showLoadingDialog(null, this.cancelListener);
        disableConfirmButton();
    }
}
