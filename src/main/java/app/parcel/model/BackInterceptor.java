package app.parcel.model;

/**
 * Something that may take a back click before the page's history does (see WebBackInterceptor).
 */
public interface BackInterceptor {
}
