package com.veldevex.tube.data.me.work

import app.work3.WorkerCreator

/** Builds [RefreshSubscriptionsWorker] with its dependencies for the app's worker factory. */
interface RefreshSubscriptionsWorker_AssistedFactory : WorkerCreator
