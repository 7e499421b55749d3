// Stand-in for the app's leanback rows fragment of the browse screen: the rows fragment as it is.
package unnamed;

public final class DetailRowsFragment extends ItemRowsFragment {
}
