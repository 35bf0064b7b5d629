package app.parcel.model;

/**
 * A page part that handles back itself; onBackPressed returns true when it used the click.
 */
public interface WebBackInterceptor extends WebProvider, BackInterceptor {
    /**
     * Returning false lets the click fall through to the WebView's history.
     */
    boolean onBackPressed();
}
