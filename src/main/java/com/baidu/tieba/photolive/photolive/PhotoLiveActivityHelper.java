/*
 * Backs the photo live page with helpers its activity calls: three bus listeners refresh post
 * comments, the host level tip and the remind bar; LiveManager calls are wrapped; images that pass
 * a size check are picked out of post rich text and given scaled URLs; posts become comment items
 * and replies become WriteData; and the exit and level dialogs are built here. The host level is
 * stored per account under the account id plus "photolive_hostLevel", default -1, and most readers
 * fetch it fresh. Fields such as reachedTarget, hostLevel, isHost and pausedByLive carry state
 * between calls, so the activity sets them through their setters before the methods that read
 * them.
 */
package com.baidu.tieba.photolive.photolive;

import android.text.TextUtils;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.util.NetworkUtil;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MyLiveActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.data.ForumData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.dialog.TbAlertDialog;
import com.baidu.tbadk.core.message.SendGiftSuccessMessage;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.coreExtra.view.ImageUrlData;
import com.baidu.tbadk.live.LiveManager;
import com.baidu.tbadk.live.callback.LiveCallback;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;
import com.baidu.tieba.pb.PbResponseData;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.pb.data.PbData;
import com.baidu.tieba.photolive.comment.model.CommentItem;
import com.baidu.tieba.photolive.util.SendUpgradeTimer;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.data.PostData;
import com.baidu.tieba.tbadkCore.writeModel.NewWriteModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import tbclient.PbContent;

public class PhotoLiveActivityHelper
{
  private TbPageContext<?> pageContext = null;
  /**
   * Position inside the matched post's rich text data list (counting non-image entries too), set
   * by findImageInPosts only on a successful match.
   */
  private int imageIndex = 0;
  /**
   * Shared across successive collectImageUrls calls; once set, later images stop adding to the
   * count until setReachedTarget(false) resets it for a new pass.
   */
  boolean reachedTarget = false;
  /**
   * Volatile so a check made on one thread is seen by others; once true, autoStartLevelTask does
   * nothing.
   */
  private volatile boolean hostLevelChecked = false;
  /**
   * Level last applied to the tip, -1 until known; showLevelDialog picks its title from it, so it
   * can differ from the freshly stored level.
   */
  private int hostLevel = -1;
  public String noCallRightMsg = "";
  private boolean pausedByLive = false;
  private PhotoLiveActivity liveActivity;
  /**
   * Only responses of type 0 update comments; any other type is ignored.
   */
  private CustomMessageListener pbDataListener = new CustomMessageListener(2004501)
  {
    @Override
    public void onMessage(CustomResponsedMessage<?> message)
    {
      if ((message == null) || (message.getData() == null)) {
        return;
      }
      PbResponseData data = (PbResponseData)message.getData();
      switch (data.getType())
      {
      case 0: 
        PhotoLiveActivityHelper.this.updatePostComments(data.getData());
        break;
      default: 
        break;
      }
    }
  };
  private CustomMessageListener hostLevelListener = new CustomMessageListener(2004507)
  {
    @Override
    public void onMessage(CustomResponsedMessage<?> message)
    {
      if (message == null) {
        return;
      }
      // The stored level is read again instead of using the message payload; a missing level (-1)
      // or a non-host viewer leaves the tip and hostLevel unchanged.
      int level = SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1);
      if ((level == -1) || (!PhotoLiveActivityHelper.this.isHost)) {
        return;
      }
      PhotoLiveActivityHelper.this.liveActivity.setTipState(level);
      PhotoLiveActivityHelper.this.hostLevel = level;
    }
  };
  private CustomMessageListener liveEnableListener = new CustomMessageListener(2004508)
  {
    @Override
    public void onMessage(CustomResponsedMessage<?> message)
    {
      // The remind bar is shown only once a positive level has been stored; it is never hidden
      // here.
      if ((message != null) && (SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1) > 0)) {
        PhotoLiveActivityHelper.this.liveActivity.updateRemindBar(true);
      }
    }
  };
  private boolean isHost;
  
  public PhotoLiveActivityHelper(PhotoLiveActivity liveActivity)
  {
    this.liveActivity = liveActivity;
    this.pageContext = liveActivity.getPageContext();
  }
  
  public void setPausedByLive(boolean pausedByLive)
  {
    this.pausedByLive = pausedByLive;
  }
  
  public boolean isPausedByLive()
  {
    return this.pausedByLive;
  }
  
  public void setHostLevelChecked(boolean hostLevelChecked)
  {
    this.hostLevelChecked = hostLevelChecked;
  }
  
  public void registerListeners()
  {
    // LiveManager is initialized before the listeners are attached, so their callbacks can rely on
    // it.
    LiveManager.getInstance((BaseActivity)this.liveActivity).initialize(true, true, true, this.liveActivity);
    this.liveActivity.registerListener(this.pbDataListener);
    this.liveActivity.registerListener(this.hostLevelListener);
    this.liveActivity.registerListener(this.liveEnableListener);
  }
  
  /**
   * Finds the main post of the response in the activity's current post list by id and replaces its
   * sub posts; the view is refreshed even when no post matches.
   */
  public void updatePostComments(PbData pbData)
  {
    if (pbData.getMainPost() == null) {
      return;
    }
    String postId = pbData.getMainPost().getId();
    ArrayList postList = this.liveActivity.getPbData().getPostList();
    int size = postList.size();
    for (int i = 0; i < size; i++)
    {
      PostData post = (PostData)postList.get(i);
      if ((post.getId() != null) && (post.getId().equals(postId)))
      {
        ArrayList subPosts = pbData.getPostList();
        post.setTotalCount(pbData.getTotalCount());
        if (post.getSubPosts() != null)
        {
          // Sub posts are replaced, not merged, and only when the list already exists; a post with
          // a null list keeps it null but still gets the new total.
          post.getSubPosts().clear();
          // keep only the latest 30 sub posts
          int start = subPosts.size() - 30;
          List shownPosts = subPosts.subList(start <= 0 ? 0 : start, subPosts.size());
          post.getSubPosts().addAll(shownPosts);
        }
        break;
      }
    }
    this.liveActivity.refreshPbView();
  }
  
  public boolean isTopLevelHost()
  {
    // True only when the stored level equals 8; a missing level reads as -1.
    return SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1) == 8;
  }
  
  public void startLiveTask(int taskType)
  {
    LiveManager.getInstance((BaseActivity)this.liveActivity).startTask(taskType, this.liveActivity);
  }
  
  public void setLiveMuted(boolean muted)
  {
    LiveManager.getInstance((BaseActivity)this.liveActivity).setMuted(muted);
  }
  
  public boolean isLiveMuted()
  {
    return LiveManager.getInstance((BaseActivity)this.liveActivity).isMuted();
  }
  
  public void registerLiveListener()
  {
    if (TbadkCoreApplication.isLogin()) {
      // Logged-out users get no live callbacks.
      LiveManager.getInstance((BaseActivity)this.liveActivity).registerListener((LiveCallback)this.liveActivity);
    }
  }
  
  public String getCurrentPortrait()
  {
    AccountData accountData = TbadkCoreApplication.getCurrentAccountObj();
    if (accountData != null) {
      return accountData.getPortrait();
    }
    return null;
  }
  
  public boolean isCurrentMember()
  {
    AccountData accountData = TbadkCoreApplication.getCurrentAccountObj();
    return (accountData != null) && (accountData.getMemberType() > 0);
  }
  
  public int getImageIndex()
  {
    return this.imageIndex;
  }
  
  public TbRichText findImageText(PbPageData pageData, String url, int maxIndex)
  {
    if ((pageData == null) || (url == null) || (maxIndex < 0)) {
      return null;
    }
    return findImageInPosts(pageData.getPostList(), url, maxIndex);
  }
  
  /**
   * Returns the first post whose rich text holds an image with the given URL, if that image passes
   * the size check (at least 80 by 80 pixels and 10000 square pixels); a matching URL on a smaller
   * image returns null at once without searching later posts.
   */
  public TbRichText findImageInPosts(ArrayList<PostData> postList, String url, int maxIndex)
  {
    if ((postList == null) || (postList.isEmpty())) {
      return null;
    }
    for (int i = 0; i < postList.size(); i++)
    {
      TbRichText richText = postList.get(i).getRichText();
      if (richText != null)
      {
        ArrayList dataList = richText.getDataList();
        if (dataList != null)
        {
          int size = dataList.size();
          // Starts at -1 so the first image gets index 0.
          int imageCount = -1;
          for (int j = 0; j < size; j++)
          {
            if ((dataList.get(j) != null) && (((TbRichTextData)dataList.get(j)).getType() == TbRichTextData.TYPE_IMAGE))
            {
              imageCount += 1;
              if (((TbRichTextData)dataList.get(j)).getImageInfo().getImageUrl().equals(url))
              {
                int width = ((TbRichTextData)dataList.get(j)).getImageInfo().getWidth();
                int height = ((TbRichTextData)dataList.get(j)).getImageInfo().getHeight();
                if ((width >= 80) && (height >= 80) && (height * width >= 10000))
                {
                  this.imageIndex = j;
                  return richText;
                }
                return null;
              }
              // Checked only after a URL mismatch: with maxIndex 2, scanning a post stops after
              // its fourth image (index 3) fails to match, then the next post is tried.
              if (imageCount > maxIndex) {
                break;
              }
            }
          }
        }
      }
    }
    return null;
  }
  
  /**
   * Prefers the big image URL; otherwise builds a query of width, height and the URL-encoded
   * source, sized to the area of a square whose side is the thread image max width.
   */
  public String getImageUrl(TbRichTextData richTextData)
  {
    if (richTextData == null) {
      return null;
    }
    StringBuilder builder = new StringBuilder(150);
    TbRichTextData.ImageInfo info = richTextData.getImageInfo();
    if (info == null) {
      return null;
    }
    if (!StringUtils.isNull(info.getBigImageUrl())) {
      return info.getBigImageUrl();
    }
    // scale the requested size down to the thread image limit
    if (info.getHeight() * info.getWidth() > TbConfig.getThreadImageMaxWidth() * TbConfig.getThreadImageMaxWidth())
    {
      double scale = Math.sqrt((double)(TbConfig.getThreadImageMaxWidth() * TbConfig.getThreadImageMaxWidth()) / (info.getHeight() * info.getWidth()));
      builder.append("width=");
      builder.append(String.valueOf((int)(info.getWidth() * scale)));
      builder.append("&height=");
      builder.append(String.valueOf((int)(scale * info.getHeight())));
    }
    else
    {
      // Smaller images are scaled up to the same area, keeping aspect: with a limit of 400, a 200
      // by 100 image has ratio 2.0, height sqrt(80000) ≈ 282.8 becomes 282 and width 565.
      float ratio = (float)info.getWidth() / info.getHeight();
      double height = Math.sqrt((double)(TbConfig.getThreadImageMaxWidth() * TbConfig.getThreadImageMaxWidth()) / ratio);
      builder.append("width=");
      builder.append(String.valueOf((int)(ratio * height)));
      builder.append("&height=");
      builder.append(String.valueOf((int)height));
    }
    return builder.append("&src=").append(StringHelper.urlEncode(info.getSourceUrl())).toString();
  }
  
  /**
   * Walks one post's images, adding the URL of each image that passes the size check and is
   * displayable to urlList, and, when the URL is non-empty and urlMap is given, a map entry keyed
   * by that URL holding the original URL. Returns count adjusted by this post: plus one per added
   * image while the target has not been reached, and, inside the target text, minus one per
   * skipped image at or before targetIndex.
   */
  public int collectImageUrls(TbRichText richText, TbRichText targetText, int count, int targetIndex, ArrayList<String> urlList, ConcurrentHashMap<String, ImageUrlData> urlMap, boolean primaryType)
  {
    if (richText == targetText) {
      // Set before the loop, so images inside the target text itself no longer add to count.
      this.reachedTarget = true;
    }
    if ((richText != null) && (richText.getDataList() != null))
    {
      int size = richText.getDataList().size();
      int imageCount = -1;
      for (int i = 0; i < size; i++)
      {
        if ((richText.getDataList().get(i) != null) && (richText.getDataList().get(i).getType() == TbRichTextData.TYPE_IMAGE))
        {
          imageCount += 1;
          int width = richText.getDataList().get(i).getImageInfo().getWidth();
          int height = richText.getDataList().get(i).getImageInfo().getHeight();
          if ((width >= 80) && (height >= 80) && (height * width >= 10000) && (richText.getDataList().get(i).getImageInfo().isDisplayable()))
          {
            TbRichTextData data = richText.getDataList().get(i);
            String url = getImageUrl(data);
            // Added even when getImageUrl returns null, while the map entry below needs a
            // non-empty URL.
            urlList.add(url);
            if ((!TextUtils.isEmpty(url)) && (data != null))
            {
              TbRichTextData.ImageInfo info = data.getImageInfo();
              if (info != null)
              {
                String originalUrl = info.getImageUrl();
                ImageUrlData imageUrlData = new ImageUrlData();
                imageUrlData.imageUrl = originalUrl;
                // Type 17 when primaryType is set, otherwise 18.
                int urlType = 18;
                if (primaryType) {
                  urlType = 17;
                }
                imageUrlData.urlType = urlType;
                imageUrlData.urlType = urlType;
                if (urlMap != null) {
                  urlMap.put(url, imageUrlData);
                }
              }
            }
            if (!this.reachedTarget) {
              count += 1;
            }
          }
          else if ((richText == targetText) && (imageCount <= targetIndex))
          {
            // Example: arriving with count 5 at the target text whose image 0 is too small and
            // whose target is image 1, count leaves as 4.
            count -= 1;
          }
        }
      }
    }
    return count;
  }
  
  public void setReachedTarget(boolean reachedTarget)
  {
    this.reachedTarget = reachedTarget;
  }
  
  /**
   * One item per post in order; gift posts get type 1, others 0, and an author with member flag
   * above zero is highlighted. A post without author gets a null portrait and no highlight.
   */
  public ArrayList<CommentItem> buildPhotoItems(ArrayList<PostData> postList)
  {
    ArrayList<CommentItem> items = new ArrayList<CommentItem>();
    if (postList != null)
    {
      for (int i = 0; i < postList.size(); i++)
      {
        PostData post = postList.get(i);
        TbRichText richText = post.getRichText();
        CommentItem item = new CommentItem(richText);
        item.setType(post.isGiftPost() ? 1 : 0);
        item.setPostId(post.getId());
        String portrait = null;
        boolean isMember;
        if (post.getAuthor() != null)
        {
          portrait = post.getAuthor().getPortrait();
          isMember = post.getAuthor().getIsMem() > 0;
        }
        else
        {
          isMember = false;
        }
        item.setPortrait(portrait);
        item.setHighlighted(isMember);
        items.add(item);
      }
    }
    return items;
  }
  
  /**
   * Returns null unless page data, a post with the given id, its forum and its thread are all
   * present; the reply is written with type 2 against that post's id and floor number.
   */
  public WriteData buildWriteData(PbPageData pageData, String postId, String content, boolean isGiftPost)
  {
    WriteData writeData = null;
    if (pageData != null)
    {
      PostData post = findPostById(postId, pageData.getPostList());
      ForumData forumData = pageData.getForum();
      ThreadData threadData = pageData.getThread();
      if ((post != null) && (forumData != null) && (threadData != null))
      {
        writeData = new WriteData();
        writeData.setForumName(forumData.getName());
        writeData.setForumId(forumData.getId());
        writeData.setFloor(post.getId());
        writeData.setFloorNum(post.getFloorNum());
        writeData.setType(2);
        writeData.setThreadId(threadData.getId());
        writeData.setIsGiftPost(isGiftPost);
        writeData.setContent(content);
      }
    }
    return writeData;
  }
  
  /**
   * Two entries: a text entry of type 0 with the formatted gift name and count, then an entry of
   * type 3 whose src is the gift URL.
   */
  public List<PbContent> buildGiftContents(SendGiftSuccessMessage.GiftInfo giftInfo)
  {
    ArrayList<PbContent> contents = new ArrayList<PbContent>();
    PbContent.Builder builder = new PbContent.Builder();
    builder.type = Integer.valueOf(0);
    builder.text = getGiftText(giftInfo);
    contents.add(builder.build(true));
    builder = new PbContent.Builder();
    builder.type = Integer.valueOf(3);
    builder.src = giftInfo.getUrl();
    contents.add(builder.build(true));
    return contents;
  }
  
  public String getGiftText(SendGiftSuccessMessage.GiftInfo giftInfo)
  {
    return String.format(this.liveActivity.getResources().getString(R.string.live_comment_gift_info), new Object[] { giftInfo.getName(), Integer.valueOf(giftInfo.getCount()) });
  }
  
  /**
   * Null entries and entries with a null id are skipped; a null postId never matches, so null is
   * returned.
   */
  public PostData findPostById(String postId, ArrayList<PostData> postList)
  {
    if (postList != null)
    {
      int size = postList.size();
      int i = 0;
      while (i < size)
      {
        PostData post = postList.get(i);
        if ((post != null) && (post.getId() != null) && (post.getId().equals(postId))) {
          return post;
        }
        i += 1;
      }
      return null;
    }
    return null;
  }
  
  public void sendReply(PbPageData pageData, String postId, String content, boolean isGiftPost)
  {
    // No request is sent when the write data cannot be built.
    WriteData writeData = buildWriteData(pageData, postId, content, isGiftPost);
    if (writeData != null)
    {
      NewWriteModel writeModel = new NewWriteModel(this.liveActivity);
      writeModel.setWriteData(writeData);
      writeModel.startPostWrite();
    }
  }
  
  /**
   * A host's first exit per account shows the dialog instead of finishing; the flag is cleared
   * before showing it, so later exits finish directly. Non-hosts always finish.
   */
  public void handleExit()
  {
    if (this.liveActivity.isHost())
    {
      if (SharedPrefHelper.getInstance().getBoolean("first_exit_photo_live_activity" + TbadkCoreApplication.getCurrentAccount(), true))
      {
        SharedPrefHelper.getInstance().putBoolean("first_exit_photo_live_activity" + TbadkCoreApplication.getCurrentAccount(), false);
        showExitDialog();
        // Dispatched right after the dialog is shown, whichever button is later chosen.
        dispatchExitMessage();
        return;
      }
      this.liveActivity.finish();
      return;
    }
    this.liveActivity.finish();
  }
  
  private void showExitDialog()
  {
    TbAlertDialog dialog = new TbAlertDialog(this.liveActivity.getPageContext().getPageActivity());
    dialog.setMessage(this.liveActivity.getResources().getString(2131691871));
    // Confirming finishes the activity.
    dialog.setPositiveButton(2131692246, new TbAlertDialog.OnButtonClickListener()
    {
      public void onClick(TbAlertDialog alertDialog)
      {
        alertDialog.dismiss();
        PhotoLiveActivityHelper.this.liveActivity.finish();
      }
    });
    // The other button dismisses and sends a message carrying a MyLiveActivityConfig without
    // finishing.
    dialog.setNegativeButton(2131691872, new TbAlertDialog.OnButtonClickListener()
    {
      public void onClick(TbAlertDialog alertDialog)
      {
        alertDialog.dismiss();
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new MyLiveActivityConfig(PhotoLiveActivityHelper.this.liveActivity.getPageContext().getPageActivity())));
      }
    });
    dialog.create(this.liveActivity.getPageContext()).show();
  }
  
  private void dispatchExitMessage()
  {
    MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2016305));
  }
  
  /**
   * With showTask set, a task button appears unless hostLevel is 8; without it, the task button
   * appears only when no positive level is stored. Both paths start task 9 after a login check and
   * log different events.
   */
  public void showLevelDialog(final boolean showTask)
  {
    TbAlertDialog dialog = new TbAlertDialog(this.liveActivity.getPageContext().getPageActivity());
    final int savedLevel = SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1);
    String title = "";
    String message = "";
    String taskText = "";
    String confirmText = this.liveActivity.getResources().getString(2131690697);
    if (showTask)
    {
      taskText = this.liveActivity.getResources().getString(R.string.privilage_task);
      // hostLevel 8 with showTask, or a stored positive level without it, switches the close label
      // to the alternate string plus "~".
      if (this.hostLevel == 8) {
        confirmText = this.liveActivity.getResources().getString(2131692246) + "~";
      }
    }
    else if (savedLevel <= 0)
    {
      taskText = this.liveActivity.getResources().getString(2131693983);
    }
    else
    {
      confirmText = this.liveActivity.getResources().getString(2131692246) + "~";
    }
    // Title and message are set only for hostLevel 2, 4 or 8 (Lv1 to Lv3); any other level leaves
    // both empty.
    if (this.hostLevel == 2)
    {
      title = this.liveActivity.getResources().getString(R.string.level_icon_click_title, new Object[] { "Lv1" });
      message = this.liveActivity.getResources().getString(R.string.level_one_icon_cilck_msg);
    }
    else if (this.hostLevel == 4)
    {
      title = this.liveActivity.getResources().getString(R.string.level_icon_click_title, new Object[] { "Lv2" });
      message = this.liveActivity.getResources().getString(R.string.level_two_icon_cilck_msg);
    }
    else if (this.hostLevel == 8)
    {
      title = this.liveActivity.getResources().getString(R.string.level_icon_click_title, new Object[] { "Lv3" });
      message = this.liveActivity.getResources().getString(R.string.level_three_icon_cilck_msg);
    }
    // Same condition under which a task label was chosen above, so the button never gets an empty
    // label.
    if (((showTask) && (this.hostLevel != 8)) || ((!showTask) && (savedLevel <= 0))) {
      dialog.setPositiveButton(taskText, new TbAlertDialog.OnButtonClickListener()
      {
        public void onClick(TbAlertDialog alertDialog)
        {
          alertDialog.dismiss();
          if (!PhotoLiveActivityHelper.this.liveActivity.checkUpIsLogin()) {
            return;
          }
          if (showTask)
          {
            TiebaStatic.log("c10683");
            PhotoLiveActivityHelper.this.startLiveTask(9);
            return;
          }
          if (savedLevel <= 0)
          {
            TiebaStatic.log("c10672");
            PhotoLiveActivityHelper.this.startLiveTask(9);
          }
        }
      });
    }
    dialog.setTitle(title);
    dialog.setMessage(message);
    dialog.setNegativeButton(confirmText, new TbAlertDialog.OnButtonClickListener()
    {
      public void onClick(TbAlertDialog alertDialog)
      {
        TiebaStatic.log("c10678");
        alertDialog.dismiss();
      }
    });
    dialog.create(this.liveActivity.getPageContext()).show();
  }
  
  public void setHostLevel(int hostLevel)
  {
    this.hostLevel = hostLevel;
  }
  
  public void autoStartLevelTask()
  {
    // Skips when already checked, logged out or offline.
    if ((this.hostLevelChecked) || (!this.liveActivity.isLogin()) || (!NetworkUtil.isNetAvailable())) {
      return;
    }
    String key = TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel";
    int level = SharedPrefHelper.getInstance().getInt(key, -1);
    // Runs only for a stored level from 1 to 12 and when SendUpgradeTimer asks for an upgrade
    // request.
    if ((level >= 0) && (level != 0) && (level <= 12) && (SendUpgradeTimer.getInstance().needsUpgradeRequest()))
    {
      if (isLiveMuted())
      {
        // Unmutes before the task and records it in pausedByLive, read back through
        // isPausedByLive.
        setLiveMuted(false);
        this.pausedByLive = true;
      }
      startLiveTask(7);
      // Set only after the task starts, so a skipped attempt can be retried on a later call.
      this.hostLevelChecked = true;
    }
  }
  
  public void setIsHost(boolean isHost)
  {
    this.isHost = isHost;
  }
  
  public void bindLivePage(TbPageContext context)
  {
    LiveManager.getInstance((BaseActivity)this.liveActivity).bindPage(context, null, null, null);
  }
}
