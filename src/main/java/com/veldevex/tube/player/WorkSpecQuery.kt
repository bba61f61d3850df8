package com.veldevex.tube.player

import androidx.datastore.preferences.core.MutablePreferences
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.NetworkRequestCompat
import datautil.MeItem
import dbutil.MediaItemHolder
import prefs.PreferenceKeys

/**
 * Function object whose work is picked by [mode]: rate-limiter timestamp checks (0-8),
 * storing [sinceTime] in preferences (9), or loading the work specs enqueued since [sinceTime].
 */
class WorkSpecQuery(@JvmField val sinceTime: Long, @JvmField val mode: Int) : kotlin.jvm.functions.Function1<kotlin.Any, kotlin.Any?> {
    /**
     * Dispatches on mode: modes 0 to 8 cast input to Long (a Map.Entry for mode 8) and return
     * whatever the ExtractionRateLimiter call gives, mode 9 writes to preferences and returns
     * null, and every other mode runs the work spec query with input as the connection. Passing an
     * input of the wrong type for the chosen mode throws ClassCastException at the cast.
     */
    override fun invoke(input: kotlin.Any): kotlin.Any? {
        when (mode) {
            // sinceTime always goes in as the first argument and input as the second, so the
            // reference time is fixed per instance while the compared value comes from each call.
            0 -> return ExtractionRateLimiter.isExpiredTimestamp(sinceTime, input as Long)
            1 -> return ExtractionRateLimiter.isRecentTimestamp(sinceTime, input as Long)
            2 -> return ExtractionRateLimiter.isExpiredRequest(sinceTime, input as Long)
            3 -> return ExtractionRateLimiter.isRecentRequest(sinceTime, input as Long)
            4 -> return ExtractionRateLimiter.isExpiredAttempt(sinceTime, input as Long)
            5 -> return ExtractionRateLimiter.isRecentAttempt(sinceTime, input as Long)
            6 -> return ExtractionRateLimiter.isExpiredFailure(sinceTime, input as Long)
            7 -> return ExtractionRateLimiter.isRecentFailure(sinceTime, input as Long)
            // This mode takes a whole map entry rather than a Long, so it can be used where
            // entries of a map are filtered or tested one at a time.
            8 -> return ExtractionRateLimiter.isExpiredEntry(sinceTime, input as Map.Entry<*, *>)
            9 -> {
                // The cast also smart-casts input for the set call below; a value of another type
                // fails here before anything is written.
                input as MutablePreferences
                // Overwrites any value already stored under PreferenceKeys.TIMESTAMP with
                // sinceTime; the only effect of this mode is this mutation of the passed-in
                // preferences.
                input.set(PreferenceKeys.TIMESTAMP, sinceTime)
                return null
            }
        }
        // Reached by any mode outside 0 to 9, including negative values, since the when has no
        // else branch.
        val _connection = input as SQLiteConnection
        // The comparison is inclusive and newest rows come first: with sinceTime 1000 and rows
        // enqueued at 999, 1000 and 1500, the result holds the 1500 row then the 1000 row. Only
        // rows whose integer state code is 2, 3 or 5 are kept.
        val _sql: String = "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN " +
                "(2, 3, 5) ORDER BY last_enqueue_time DESC"
        // The prepared statement holds native resources, so everything after this point runs
        // inside try and the finally block closes it on both success and failure.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Bind positions start at 1, and the query has a single placeholder, for the lower bound
          // on last_enqueue_time.
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, sinceTime)
          // SELECT * gives columns in table order, so each index is looked up by name once before
          // stepping; a missing column throws here, before any row is read.
          val _columnIndexOfId: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfState: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "state")
          val _columnIndexOfWorkerClassName: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "worker_class_name")
          val _columnIndexOfInputMergerClassName: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "input_merger_class_name")
          val _columnIndexOfInput: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "input")
          val _columnIndexOfOutput: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "output")
          val _columnIndexOfInitialDelay: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "initial_delay")
          val _columnIndexOfIntervalDuration: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "interval_duration")
          val _columnIndexOfFlexDuration: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "flex_duration")
          val _columnIndexOfRunAttemptCount: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "run_attempt_count")
          val _columnIndexOfBackoffPolicy: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "backoff_policy")
          val _columnIndexOfBackoffDelayDuration: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "backoff_delay_duration")
          val _columnIndexOfLastEnqueueTime: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "last_enqueue_time")
          val _columnIndexOfMinimumRetentionDuration: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "minimum_retention_duration")
          val _columnIndexOfScheduleRequestedAt: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "schedule_requested_at")
          val _columnIndexOfRunInForeground: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "run_in_foreground")
          val _columnIndexOfOutOfQuotaPolicy: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
          val _columnIndexOfPeriodCount: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "period_count")
          val _columnIndexOfGeneration: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "generation")
          val _columnIndexOfNextScheduleTimeOverride: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "next_schedule_time_override")
          val _columnIndexOfNextScheduleTimeOverrideGeneration: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "next_schedule_time_override_generation")
          val _columnIndexOfStopReason: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "stop_reason")
          val _columnIndexOfTraceTag: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "trace_tag")
          val _columnIndexOfBackoffOnSystemInterruptions: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "backoff_on_system_interruptions")
          val _columnIndexOfRequiredNetworkType: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "required_network_type")
          val _columnIndexOfRequiredNetworkRequest: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "required_network_request")
          val _columnIndexOfRequiresCharging: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt, "requires_charging")
          val _columnIndexOfRequiresDeviceIdle: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "requires_device_idle")
          val _columnIndexOfRequiresBatteryNotLow: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "requires_battery_not_low")
          val _columnIndexOfRequiresStorageNotLow: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "requires_storage_not_low")
          val _columnIndexOfTriggerContentUpdateDelay: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "trigger_content_update_delay")
          val _columnIndexOfTriggerMaxContentDelay: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "trigger_max_content_delay")
          val _columnIndexOfContentUriTriggers: Int = MediaItemHolder.getColumnIndexOrThrow(_stmt,
              "content_uri_triggers")
          val _result: MutableList<WorkSpec> = mutableListOf()
          // step returns false once rows run out; with no matching rows the loop body never runs
          // and an empty list, not null, is returned.
          while (_stmt.step()) {
            val _item: WorkSpec
            val _tmpId: kotlin.String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpState: androidx.work.WorkInfo.State
            // State is stored as an integer; the Long read is narrowed to Int and mapped back to
            // the enum by MediaItemHolder.intToState.
            _tmpState = MediaItemHolder.intToState(_stmt.getLong(_columnIndexOfState).toInt())
            val _tmpWorkerClassName: kotlin.String
            _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
            val _tmpInputMergerClassName: kotlin.String
            _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
            val _tmp_val0: kotlin.ByteArray
            _tmp_val0 = _stmt.getBlob(_columnIndexOfInput)
            val _tmpInput: androidx.work.Data
            // Input and output are stored as blobs and turned back into Data by
            // MeItem.byteArrayToData.
            _tmpInput = MeItem.byteArrayToData(_tmp_val0)
            val _tmpOutput: androidx.work.Data
            val _tmp_val1: kotlin.ByteArray
            _tmp_val1 = _stmt.getBlob(_columnIndexOfOutput)
            _tmpOutput = MeItem.byteArrayToData(_tmp_val1)
            val _tmpInitialDelay: kotlin.Long
            _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
            val _tmpIntervalDuration: kotlin.Long
            _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
            val _tmpFlexDuration: kotlin.Long
            _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
            // Declared here but assigned only after every constraint column is read further down,
            // since the Constraints constructor needs all of them at once.
            val _tmpConstraints: androidx.work.Constraints
            val _tmpRunAttemptCount: kotlin.Int
            // Integer columns are read through getLong and narrowed with toInt; a stored value
            // beyond the Int range would wrap.
            _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
            val _tmpBackoffPolicy: androidx.work.BackoffPolicy
            _tmpBackoffPolicy = MediaItemHolder.intToBackoffPolicy(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
            val _tmpBackoffDelayDuration: kotlin.Long
            _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
            val _tmpLastEnqueueTime: kotlin.Long
            _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
            val _tmpMinimumRetentionDuration: kotlin.Long
            _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
            val _tmpScheduleRequestedAt: kotlin.Long
            _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
            val _tmpRunInForeground: kotlin.Boolean
            // Booleans are stored as integers: 0 reads as false and any other value, not just 1,
            // reads as true.
            _tmpRunInForeground = _stmt.getLong(_columnIndexOfRunInForeground).toInt() != 0
            val _tmpOutOfQuotaPolicy: androidx.work.OutOfQuotaPolicy
            _tmpOutOfQuotaPolicy = MediaItemHolder.intToOutOfQuotaPolicy(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
            val _tmpPeriodCount: kotlin.Int
            _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
            val _tmpGeneration: kotlin.Int
            _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
            val _tmpNextScheduleTimeOverride: kotlin.Long
            _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
            val _tmpNextScheduleTimeOverrideGeneration: kotlin.Int
            _tmpNextScheduleTimeOverrideGeneration =
                _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
            val _tmpStopReason: kotlin.Int
            _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
            val _tmpTraceTag: kotlin.String?
            if (_stmt.isNull(_columnIndexOfTraceTag)) {
              _tmpTraceTag = null
            } else {
              _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
            }
            val _tmpBackoffOnSystemInterruptions: kotlin.Boolean?
            val _tmp: kotlin.Int?
            if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
            }
            _tmpBackoffOnSystemInterruptions = _tmp?.let { it != 0 }
            val _tmpRequiredNetworkType: androidx.work.NetworkType
            _tmpRequiredNetworkType = MediaItemHolder.intToNetworkType(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
            val _tmpRequiredNetworkRequest: NetworkRequestCompat
            val _tmp_val6: kotlin.ByteArray
            _tmp_val6 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
            // The network request is kept as a blob and rebuilt by
            // MediaItemHolder.toNetworkRequest, alongside the separately stored network type enum.
            _tmpRequiredNetworkRequest = MediaItemHolder.toNetworkRequest(_tmp_val6)
            val _tmpRequiresCharging: kotlin.Boolean
            _tmpRequiresCharging = _stmt.getLong(_columnIndexOfRequiresCharging).toInt() != 0
            val _tmpRequiresDeviceIdle: kotlin.Boolean
            _tmpRequiresDeviceIdle = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt() != 0
            val _tmpRequiresBatteryNotLow: kotlin.Boolean
            _tmpRequiresBatteryNotLow = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt() != 0
            val _tmpRequiresStorageNotLow: kotlin.Boolean
            _tmpRequiresStorageNotLow = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt() != 0
            val _tmpTriggerContentUpdateDelay: kotlin.Long
            _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
            val _tmpTriggerMaxContentDelay: kotlin.Long
            _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
            val _tmpContentUriTriggers: Set<androidx.work.Constraints.ContentUriTrigger>
            // Content URI triggers are kept as one serialized blob and rebuilt into a set by
            // MediaItemHolder.byteArrayToSetOfTriggers.
            _tmpContentUriTriggers = MediaItemHolder.byteArrayToSetOfTriggers(_stmt.getBlob(_columnIndexOfContentUriTriggers))
            // Arguments are positional, so their order must match the Constraints constructor
            // parameter order; swapping two of the Boolean flags would still compile but would set
            // the wrong constraints.
            _tmpConstraints =
                Constraints(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers
            )
            // WorkSpec is also built positionally from all the values read above, with the
            // assembled constraints in the tenth slot; adding or moving a column means keeping
            // this argument order in step with the constructor.
            _item =
                WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions
            )
            // Rows are appended in cursor order, so the list keeps the descending
            // last_enqueue_time order from the query.
            _result.add(_item)
          }
          // The list is returned from inside try, so the finally block still runs and closes the
          // statement before the caller receives the list.
          return _result
        } finally {
          // Runs after a normal return and after any exception from column lookup or value
          // conversion; in the failure case the partly built list is dropped and the exception
          // propagates.
          _stmt.close()
        }
    }
}
