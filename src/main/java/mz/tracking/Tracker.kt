package mz.tracking

// The screens' tracker under the name some screens inject it by.
typealias Tracker = TrackerManager
