/*
 * Aliases the app's permission type and its state under this package's names.
 */
package core.permission

typealias Permission = mz.permission.Permission

typealias PermissionState = mz.permission.PermissionState
