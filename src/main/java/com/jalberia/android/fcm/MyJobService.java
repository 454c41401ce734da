/*
 * Scheduled-job service whose start only logs. Returning false from both callbacks reports no
 * pending work and asks for no retry when stopped.
 */
package com.jalberia.android.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobService;

import com.firebase.jobdispatcher.JobParameters;

public class MyJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
