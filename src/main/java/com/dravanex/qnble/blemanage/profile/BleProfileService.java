/*
 * Turns enqueued work into a plain started service: each intent becomes its own start,
 * onStartCommand hands it to the subclass and then stops that start. Nothing binds to it.
 */
package com.dravanex.qnble.blemanage.profile;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

/**
 * The shape of JobIntentService: enqueueWork starts the service, and each start runs onHandleWork
 * on the main thread, in the order the work was enqueued, then stops that start.
 */
public abstract class BleProfileService extends Service {

    /**
     * jobId is kept for the JobIntentService shape; the work goes through startService.
     */
    public static void enqueueWork(@NonNull Context context, @NonNull Class<?> cls, int jobId, @NonNull Intent work) {
        context.startService(new Intent(work).setClass(context, cls));
    }

    protected abstract void onHandleWork(@NonNull Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start with a null intent carries no work and is only stopped.
        if (intent != null) {
            onHandleWork(intent);
        }
        // stopSelf with this id stops the service only if no newer start has arrived, so work that
        // is still pending keeps it alive.
        stopSelf(startId);
        // Not sticky, so a killed service is not restarted, and a restart never brings a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
