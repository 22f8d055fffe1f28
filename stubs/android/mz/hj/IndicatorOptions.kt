// Stand-in for the page-indicator library's options (the library is not served here): the sizes (px),
// colours and pages that its drawer lays the dots out from.
package mz.hj

class IndicatorOptions {
    /** Height of a dot, and width of an unselected one. */
    var radius: Float = 0f
    /** Space between two dots. */
    var spacing: Float = 0f
    /** Width of the selected dot. */
    var width: Float = 0f
    var selectedColor: Int = 0
    var unselectedColor: Int = 0
    var pageSize: Int = 0
    var currentPosition: Int = 0
    /** Where the selected dot is drawn, between pages while it moves (a page index, fractional). */
    var slidePosition: Float = 0f
}
