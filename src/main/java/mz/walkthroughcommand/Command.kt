package mz.walkthroughcommand

/** What the walkthrough reports: a page came into view (its title), or the user finished it (the last page's action). */
sealed class Command {
    data class PageSelected(val title: String) : Command()
    data class Finish(val action: String?) : Command()
}
