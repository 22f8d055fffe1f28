/*
 * Two values in declaration order, so STARTED's ordinal is 0 and FINISHED's is 1.
 */
package modules.loading

/** The step an account-creation loading screen is in. */
enum class LoadingStage {
    STARTED,
    FINISHED
}
