package refresh;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout (not served) under the relocated package name
 * that the app imports: the layout that a refresh or load-more listener is told about.
 */
public interface RefreshLayout {
}
