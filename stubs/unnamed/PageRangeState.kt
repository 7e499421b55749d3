// Stand-in for an unidentified library's page range settings: a page limit and an allowed-pages filter.
package unnamed

/** Whether the page limit and the page filter are on, and the pages that the filter allows. */
class PageRangeState(val limitEnabled: Boolean, val filterEnabled: Boolean, val allowedPages: Set<Int>)
