// Stand-in for the host's LiveManager: the host's live tasks for an anchor (plain: the tasks it
// is asked to start are kept; only the level check, task 7, runs, through the level manager).
package com.baidu.tbadk.live;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.levelup.LevelUpManager;
import com.baidu.tbadk.live.callback.LiveCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class LiveManager {
    private static final WeakHashMap<BaseActivity, LiveManager> MANAGERS = new WeakHashMap<>();
    private final WeakReference<BaseActivity> activity;
    private final List<Integer> startedTasks = new ArrayList<>();
    private boolean muted;

    public static LiveManager getInstance(BaseActivity activity) {
        return MANAGERS.computeIfAbsent(activity, LiveManager::new);
    }

    private LiveManager(BaseActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void initialize(boolean a, boolean b, boolean c, LiveCallback callback) {
    }

    public void startTask(int taskType, LiveCallback callback) {
        this.startedTasks.add(taskType);
        if (taskType == 7) {
            LevelUpManager.with(this.activity.get()).check(true, false, false, (success, level, from, profitData) -> callback.onFloorAnti(success, 0, from, profitData));
        }
    }

    /** The tasks asked for, in order. */
    public List<Integer> getStartedTasks() {
        return this.startedTasks;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public void registerListener(LiveCallback callback) {
    }

    public void bindPage(TbPageContext<?> pageContext, Object a, Object b, Object c) {
    }
}
