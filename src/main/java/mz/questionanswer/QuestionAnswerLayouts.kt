package mz.questionanswer

/** The app's layout resources, as the questionanswerlayouts of this part of the app name them. */
typealias QuestionAnswerLayouts = mz.resources.R.layout
