package com.veldevex.tube.data.me.work;

import app.work3.WorkerCreator;

/** Assisted factory of RefreshSubscriptionsWorker; WorkManager's factory looks it up by class name. */
public interface RefreshSubscriptionsWorker_AssistedFactory extends WorkerCreator {
}
