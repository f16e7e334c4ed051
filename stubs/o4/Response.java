// Stand-in for Volley's Response inside the Google Mobile Ads SDK: a result, an error and
// whether it is intermediate.
package o4;

public class Response {

    public final Object result;
    public final Object error;
    public final boolean intermediate;

    /**
     * This stub builds a Response with a public constructor, but Volley builds one only through
     * Response.success or Response.error and also keeps a cache entry.
     */
    public Response(Object result, Object error, boolean intermediate) {
        this.result = result;
        this.error = error;
        this.intermediate = intermediate;
    }
}
