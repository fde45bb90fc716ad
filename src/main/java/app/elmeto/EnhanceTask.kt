/*
 * Declares a task record with an id, try count and stop flag.
 */
package app.elmeto

abstract class EnhanceTask(
    var taskId: String,
    var tryTimes: Int,
    var stop: Boolean
) : EnhanceTaskClient.EnhanceCallback
