/*
 * Plays the host app's part in Robolectric runs. Construction resets LocalServer and loads the
 * plug-in's static classes; login sets the current account; open sends the start message and then
 * builds the started activity through its lifecycle. Opened pages are kept so that close can
 * destroy the ones still alive and log out. The static helpers read visible texts, click by text
 * and run the main looper, which is where queued answers reach the pages.
 */
package com.baidu.tieba.pluginPhotoLive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/**
 * Does the host's part in a run: loads the plug-in, sets the account, opens pages by their config
 * message, and reads what a page shows.
 */
public class Host {
    /**
     * Every controller that launch builds, in opening order, so close can end them all.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    /** Loads every static class the plug-in names, as the host does. */
    public static void loadPlugin() {
        // Class.forName initializes each named class and so runs its static blocks; a name that is
        // not on the classpath stops the run with IllegalStateException.
        for (String name : PluginStaticClassesArray.getStaticClasses()) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public Host() {
        // The reset comes first so that answers and recorded requests left by a former test are
        // gone before the plug-in loads.
        LocalServer.reset();
        loadPlugin();
    }

    public Host login(String userId, String userName) {
        // The portrait is derived from the id, e.g. 1001 gives portrait_1001.
        TbadkCoreApplication.setCurrentAccount(new AccountData(userId, userName, "portrait_" + userId, 0));
        return this;
    }

    /** Sends CustomMessage(2002001, config) and runs the page that it starts. */
    public <A extends Activity> A open(IntentConfig config) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
        // getNextStartedActivity takes the oldest start the application recorded, so the page
        // returned is the one this message started only if no earlier start was still pending.
        return launch(shadowOf(TbadkCoreApplication.getInst()).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public <A extends Activity> A launch(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name an explicit
            // class.
            Class<A> pageClass = (Class<A>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible; idle then delivers what
            // the page posted while starting, such as the answer to its first request.
            ActivityController<A> page = Robolectric.buildActivity(pageClass, intent).setup();
            this.pages.add(page);
            idle();
            return page.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper deliver what is due (the server's answers among it). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the pages that are still open, as leaving them would. */
    public void close() {
        for (ActivityController<?> page : this.pages) {
            // Only pages not yet destroyed go through pause, stop and destroy.
            if (!page.get().isDestroyed()) {
                page.pause().stop().destroy();
            }
        }
        // Clears the account so that the next run starts logged out.
        TbadkCoreApplication.setCurrentAccount(null);
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The texts of each row that the list's adapter makes, in order. */
    public static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView gets no convertView, so every row is built fresh from the adapter, including
            // rows that are off screen.
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** Scrolls the list to its last row, as a user would, and lets the scroll end there. */
    public static void scrollToBottom(ListView list) {
        // A fixed 480 by 800 layout gives the list a size so that setSelection can act; the second
        // measure and layout place the last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The listener gets SCROLL_STATE_IDLE directly, as at the end of a real scroll, and idle
        // then delivers whatever that sets off.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    /** Clicks the first text view under the view that shows the text; false when there is none. */
    public static boolean clickText(View view, String text) {
        // Depth-first in child order, matching only the exact text. The result is performClick's,
        // so a matching view with no click listener gives false and the search goes on.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List<String> texts(Activity page) {
        return texts(page.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree; empty texts are
        // left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
