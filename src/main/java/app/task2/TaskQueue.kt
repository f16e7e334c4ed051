package app.task2

/** The queue a [Task] belongs to. */
class TaskQueue
