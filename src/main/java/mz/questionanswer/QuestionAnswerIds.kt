package mz.questionanswer

/** The app's id resources, as the questionanswerids of this part of the app name them. */
typealias QuestionAnswerIds = mz.resources.R.id
