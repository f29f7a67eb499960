// Stands in for the uploader that isn't part of this program: it takes each upload job and ends it.
package scheduling

import android.app.job.JobParameters
import android.app.job.JobService

class UploadJobService : JobService() {
    override fun onStartJob(params: JobParameters?) = false

    override fun onStopJob(params: JobParameters?) = false
}
