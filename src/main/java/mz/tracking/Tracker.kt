package mz.tracking

// Written for the k4h part (issue 15): the screens' tracker under the name some screens inject it by.
typealias Tracker = TrackerManager
