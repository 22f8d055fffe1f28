package mz.decoration

// Written for the k4d part (issue 15): the landing filters name app.decoration.DividerDecoration (k4b: a line
// under each row except the positions to skip) under this name.
typealias ListDividerDecoration = app.decoration.DividerDecoration
