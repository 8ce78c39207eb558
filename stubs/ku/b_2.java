package ku;

/**
 * Stand-in for the youth Banner's OnBannerListener (not served) under the short names that the app
 * calls it by: {@code a} is OnBannerClick.
 */
public interface b_2 {
    void a(int position);
}
