package app.download.resolver

typealias TaskAlreadyFinishedResolver = task.TaskAlreadyFinishedResolver
