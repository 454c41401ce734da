/*
 * Stand-in for Firebase JobDispatcher's JobService, which is not served: a Service whose
 * subclasses answer onStartJob and onStopJob. Nothing here schedules jobs.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
