/*
 * These are aliases, not new types, so each name is interchangeable with its play-services type;
 * TaskResult fixes the completion source's result type to Any?.
 */
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** The project's names for play-services-tasks' types. */
typealias TaskResult = TaskCompletionSource<Any?>
typealias PendingTask<T> = Task<T>
typealias CompletionListener<T> = OnCompleteListener<T>
typealias FailureListener = OnFailureListener
typealias SuccessListener<T> = OnSuccessListener<T>
