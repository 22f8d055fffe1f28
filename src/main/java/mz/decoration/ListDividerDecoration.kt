package mz.decoration

// The landing filters name app.decoration.DividerDecoration (a line
// under each row except the positions to skip) under this name.
typealias ListDividerDecoration = app.decoration.DividerDecoration
