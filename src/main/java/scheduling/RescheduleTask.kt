/*
 * Pairs the event store with a scheduler that turns one event context into one JobScheduler job.
 * The job carries the backend name, stored priority and attempt number as extras.
 */
package scheduling

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle

import eventstore.EventStore

import events.EventContext

import java.util.Objects

import priorities.PriorityMapping

/** What it takes to schedule the upload of every stored context again: the store and the scheduler. */
class RescheduleTask(val store: EventStore, val scheduler: Scheduler) {

    /** Hands uploads to Android's JobScheduler: one job per context, run by [UploadJobService]. */
    class Scheduler(private val context: Context) {

        fun schedule(eventContext: EventContext, attempt: Int) {
            // The priority is stored as PriorityMapping's number, the same value loadEvents
            // queries with.
            val priority = PriorityMapping.toValue(eventContext.priority)
            val extras = PersistableBundle()
            extras.putString("backendName", eventContext.backendName)
            extras.putInt("priority", priority)
            extras.putInt("attemptNumber", attempt)
            // The same context keeps the same job id, so a new schedule replaces its pending job.
            val jobId = Objects.hash(eventContext.backendName, priority, eventContext.extras.contentHashCode())
            // contentHashCode gives 0 for null extras. The job runs once any network is available,
            // and its bundle holds only the backend name, priority and attempt, not the context's
            // extras bytes.
            val job = JobInfo.Builder(jobId, ComponentName(context, UploadJobService::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(extras)
                .build()
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
        }
    }
}
