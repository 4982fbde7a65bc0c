/*
 * Acts as a Handler that schedules one of three download runnables at a time and cancels the
 * others before each post. The match detail runnable is given this handler, so its completion
 * message 1 is delivered here. Each download method sets the static timer to a short delay for its
 * own post and then to a longer value that the post does not use.
 */
package com.zenlavel.ooredootn.ohandball.tools;

import android.content.Context;
import android.os.Handler;

public class HandlerManager extends Handler {

    private SynchronizeData mSynchronizeData;
    private DownloadDetailMatchThread mDetailMatchThread;
    private Context mContext;
    private SynchronizeData.DetailEquipeRunnable detailEquipeRunnable;
    private SynchronizeData.JSONRunnable jsonRunnable;
    /**
     * Shared static delay in milliseconds; download takes its own timing, so this value is only
     * used by downloadDetailEquipes and downloadDetailMatch.
     */
    public static int timer = 60000;

    public HandlerManager( Context mContext ){
        this.mContext = mContext;
        mSynchronizeData = new SynchronizeData(mContext);
        mDetailMatchThread = new DownloadDetailMatchThread(mContext, this);
        // Both runnables are inner classes of SynchronizeData, so they are built through that
        // instance.
        jsonRunnable = mSynchronizeData.new JSONRunnable(mContext);
        detailEquipeRunnable = mSynchronizeData.new DetailEquipeRunnable(mContext);
    }

    public void download( int timing ){
        this.removeCallbacks(mDetailMatchThread);
        this.removeCallbacks(detailEquipeRunnable);
        // The delay is the caller's value in milliseconds, unlike the other two methods, which use
        // the timer field.
        this.postDelayed(jsonRunnable, timing );
    }
    public void downloadDetailEquipes() {
        this.removeCallbacks(jsonRunnable);
        this.removeCallbacks(mDetailMatchThread);
        // Trace: the post uses 200 ms, and the field is then left at 120000 for later readers.
        timer = 200;
        this.postDelayed(detailEquipeRunnable, timer);
        timer= 120000;
    }
    public void downloadDetailMatch(String idMatch ) {

        this.removeCallbacks(detailEquipeRunnable);
        this.removeCallbacks(jsonRunnable);
        this.removeCallbacks(mDetailMatchThread);
        // Cancels queued work, then posts this match's detail download after 100 ms.
        mDetailMatchThread.setIdMatch(idMatch);
        timer = 100;
        this.postDelayed(mDetailMatchThread, timer);
        timer= 50000;
    }

    /**
     * Returns the same instance that download posts, so callers can refer to it directly.
     */
    public Runnable getDownloadCallback() {
        return jsonRunnable;
    }
}
